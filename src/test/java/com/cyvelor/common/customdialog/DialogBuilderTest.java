/*
 * Robolectric tests that build CustomDialogs with DialogBuilder on a real activity and inspect
 * them through their view ids: text, visibility, button backgrounds and colours, listener calls
 * and dismissal, and the slot for a custom view.
 */
package com.cyvelor.common.customdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {
	/**
	 * JUnit creates a new instance for each test, so each test gets its own activity.
	 */
	Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void showsTheMessageHidesUntitledButtonsHighlightsTheChosenOneAndEachButtonCallsAndDismisses() {
		List<Integer> pressed = new ArrayList<Integer>();
		// Both buttons share this listener, so the recorded which values are what tells them
		// apart.
		DialogInterface.OnClickListener listener = (dialog, which) -> pressed.add(which);
		// Highlight 2 is what the checks below expect on the negative button, which gets the green
		// background and green text while the positive button stays white.
		CustomDialog dialog = new DialogBuilder(activity).setMessage(StringRes.common_feedback_prompt)
				.setPositiveButton(StringRes.common_dialog_cancel, listener)
				.setNegativeButton(StringRes.common_dialog_send_email, listener).setHighlightedButton(2).create();
		dialog.show();
		assertEquals(activity.getString(StringRes.common_feedback_prompt),
				((TextView) dialog.findViewById(IdResources.dlg_msg)).getText().toString());
		// No neutral button was set, so its view is removed from the layout, not merely hidden.
		assertEquals(View.GONE, dialog.findViewById(IdResources.neutralButton).getVisibility());
		Button negative = dialog.findViewById(IdResources.negativeButton);
		Button positive = dialog.findViewById(IdResources.positiveButton);
		assertEquals(DrawableResources.common_dlg_btn_green_sel, shadowOf(negative.getBackground()).getCreatedFromResId());
		assertEquals(activity.getResources().getColor(ColorResources.custom_dialog_green_button_color), negative.getCurrentTextColor());
		assertEquals(DrawableResources.common_dlg_btn_white_sel, shadowOf(positive.getBackground()).getCreatedFromResId());

		// A click both calls the listener and dismisses the dialog, so the dialog is shown again
		// before the next click.
		negative.performClick();
		assertFalse(dialog.isShowing());
		dialog.show();
		positive.performClick();
		assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE), pressed);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aCustomViewTakesTheMessagesPlace() {
		TextView custom = new TextView(activity);
		CustomDialog dialog = new DialogBuilder(activity).setView(custom)
				.setPositiveButton(StringRes.common_dialog_ok, null).create();
		LinearLayout content = dialog.findViewById(IdResources.dlg_content);
		assertSame(custom, content.getChildAt(0));
		// A null result means the message view is not in the hierarchy at all.
		assertNull(dialog.findViewById(IdResources.dlg_msg));
	}
}
