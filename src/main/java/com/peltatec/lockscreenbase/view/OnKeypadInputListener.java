/*
 * A callback that gets each digit from a KeypadView as it is pressed.
 */
package com.peltatec.lockscreenbase.view;

/**
 * Receives each digit pressed on a KeypadView. The return value is not used by the keypad.
 */
public interface OnKeypadInputListener {
    int onKeyInput(int digit);
}
