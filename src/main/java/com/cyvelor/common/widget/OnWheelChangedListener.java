/*
 * Callback that WheelView.setCurrentItem calls on each registered listener, and only when the
 * index really changes.
 */
package com.cyvelor.common.widget;

public interface OnWheelChangedListener {
	/**
	 * Called when the wheel's current item changes from old to now.
	 */
	void onChanged(WheelView wheel, int old, int now);
}
