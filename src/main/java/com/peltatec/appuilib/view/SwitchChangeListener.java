package com.peltatec.appuilib.view;

/**
 * Callback that receives a SwitchView and a boolean when the switch changes.
 */
public interface SwitchChangeListener {
	
	public abstract void onSwitchChanged(SwitchView switchview, boolean flag);
}
