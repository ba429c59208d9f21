/*
 * A generic callback that hands one chosen value to its listener and lets each caller pick the
 * return type.
 */
package com.peltatec.appuilib.util;

/**
 * Callback for a chosen item; R is what the callback returns.
 */
public interface OnItemSelectedListener<T, R> {

	R onItemSelected(T item);
}
