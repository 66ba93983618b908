/*
 * Row height, which is the view height divided by visibleItems, is shared by onTouchEvent, which
 * turns drag distance into whole-row steps, and by onDraw, which paints the entries around
 * currentItem. Every change of item goes through setCurrentItem, which checks the range, stores
 * the index, requests a redraw and notifies listeners in the order they were added.
 */
package com.cyvelor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows visibleItems rows of its adapter with the current item marked in the middle. Dragging up
 * by one row's height moves to the next item and dragging down to the previous one; it stops at
 * the first and the last.
 */
public class WheelView extends View {
	private StringArrayWheelAdapter adapter;
	/**
	 * Also sets the row height, so changing it alters both the drag step and the text size.
	 */
	private int visibleItems = 5;
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	/**
	 * Y where the last whole-row step was taken; it only ever moves by whole rows.
	 */
	private float lastTouchY;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		markPaint.setColor(Color.argb(0x60, 0x80, 0x80, 0x80));
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidate();
	}

	public void setAdapter(StringArrayWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * An index outside the adapter's items is ignored.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : changingListeners)
			listener.onChanged(this, old, index);
	}

	private float getRowHeight() {
		return getHeight() / (float) visibleItems;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || getHeight() == 0)
			return false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Positive when dragging up, and truncation counts whole rows only: with 50 px rows,
			// 120 px up gives 2 and 30 px down gives 0.
			int rows = (int) ((lastTouchY - event.getY()) / getRowHeight());
			if (rows != 0) {
				// Only the rows consumed are taken off, so after those 120 px the remaining 20 px
				// count toward the next row.
				lastTouchY -= rows * getRowHeight();
				// At index 8 of 10 items, 3 rows clamp to 9; at an end the clamped index equals
				// currentItem and nothing changes.
				int index = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + rows));
				setCurrentItem(index);
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null)
			return;
		float rowHeight = getRowHeight();
		// Integer division, so 5 rows and 4 rows both give 2.
		int middle = visibleItems / 2;
		canvas.drawRect(0, middle * rowHeight, getWidth(), (middle + 1) * rowHeight, markPaint);
		textPaint.setTextSize(rowHeight / 2);
		for (int row = 0; row < visibleItems; row++) {
			// At item 0 with middle 2, rows 0 and 1 map to -2 and -1 and stay empty.
			int index = currentItem + row - middle;
			if (index < 0 || index >= adapter.getItemsCount())
				continue;
			textPaint.setColor(index == currentItem ? Color.BLACK : Color.DKGRAY);
			canvas.drawText(adapter.getItem(index), getWidth() / 2f, (row + 0.7f) * rowHeight, textPaint);
		}
	}
}
