/*
 * Backs a WheelView with a string array: the view reads getItemsCount to bound its indices and
 * getItem for each row it draws.
 */
package com.cyvelor.common.widget;

/**
 * The items of a WheelView, one string each.
 */
public class StringArrayWheelAdapter {
	private final String[] items;

	public StringArrayWheelAdapter(String[] items) {
		// The array is held as given, not copied, so later changes to its elements appear at the
		// next redraw.
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		// Throws ArrayIndexOutOfBoundsException outside 0 to length minus 1; WheelView checks the
		// range before every call.
		return items[index];
	}
}
