/*
 * Forwards each change of a WheelView's current item to SkinsActivity.onSkinSelected with the new
 * index; the wheel and the old index are not used.
 */
package com.cyvelor.common.skins;

import com.cyvelor.common.widget.OnWheelChangedListener;
import com.cyvelor.common.widget.WheelView;

/**
 * The wheel index is handed to the activity as the chosen skin.
 */
class SkinWheelListener implements OnWheelChangedListener {
	final SkinsActivity activity;

	SkinWheelListener(SkinsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int old, int now) {
		activity.onSkinSelected(now);
	}
}
