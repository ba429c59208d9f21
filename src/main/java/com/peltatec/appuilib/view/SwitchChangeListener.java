/*
 * Callback that reports a SwitchView together with its new checked state.
 */
package com.peltatec.appuilib.view;

public interface SwitchChangeListener {
	
	void onSwitchChanged(SwitchView switchView, boolean checked);
}
