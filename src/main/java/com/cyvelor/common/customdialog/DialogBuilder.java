/*
 * Collects dialog settings through chained setters and turns them into a CustomDialog in create().
 * create() inflates a shared layout, fills or hides each of the three buttons depending on whether
 * its text was set, and puts either the message or a custom view in the body. Each visible button
 * gets a click listener that holds this builder, reads its listener field at tap time and then
 * dismisses the dialog. create() clears the context and texts afterwards, so one builder makes one
 * dialog. The int setters dereference context and would throw NullPointerException if called after
 * create().
 */
package com.cyvelor.common.customdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogBuilder {

	private Context context;
	private String message;
	private String positiveText;
	private String negativeText;
	private String neutralText;
	private View customView;
	/**
	 * Index of the button to highlight: 0 positive, 1 neutral, 2 negative; -1 or any other value
	 * highlights none.
	 */
	int highlightedButton = -1;
	/**
	 * Chooses the green or red highlighted style in applyButtonStyle; the constructor sets it to
	 * true.
	 */
	boolean greenTheme;
	/**
	 * Package-private so the button click listener classes can read them when a button is tapped;
	 * create() leaves these set for that reason.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener neutralListener;

	public DialogBuilder(Context context) {
		greenTheme = true;
		this.context = context;
	}

	public CustomDialog create() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final CustomDialog dialog = new CustomDialog(context, StyleResources.Common_Custom_Dialog);
		View layout = inflater.inflate(LayoutRes.common_custom_dialog, null);
		dialog.addContentView(layout, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// set the confirm button
		if (positiveText != null) {
			Button positiveButton = (Button) layout.findViewById(IdResources.positiveButton);
			positiveButton.setText(positiveText);
			// Example: with highlightedButton 0, only this button gets the colored style and the
			// others get the white one.
			applyButtonStyle(highlightedButton == 0, positiveButton);
			positiveButton.setOnClickListener(new PositiveClickListener(this, dialog));
		} else {
			// if no confirm button just set the visibility to GONE
			layout.findViewById(IdResources.positiveButton).setVisibility(
					View.GONE);
		}
		// set the neutral button
		if (neutralText != null) {
			Button neutralButton = (Button) layout.findViewById(IdResources.neutralButton);
			neutralButton.setText(neutralText);
			applyButtonStyle(highlightedButton == 1, neutralButton);
			neutralButton.setOnClickListener(new NeutralClickListener(this, dialog));
		} else {
			// if no neutral button just set the visibility to GONE
			layout.findViewById(IdResources.neutralButton).setVisibility(
					View.GONE);
		}
		if (negativeText != null) {
			Button negativeButton = (Button) layout.findViewById(IdResources.negativeButton);
			negativeButton.setText(negativeText);
			applyButtonStyle(highlightedButton == 2, negativeButton);
			negativeButton.setOnClickListener(new NegativeClickListener(this, dialog));
		} else {
			// if no cancel button just set the visibility to GONE
			layout.findViewById(IdResources.negativeButton).setVisibility(
					View.GONE);
		}
		// set the content message
		if (message != null) {
			((TextView) layout.findViewById(IdResources.dlg_msg))
					.setText(message);
		} else if (customView != null) {
			// if no message set add the contentView to the dialog body
			((LinearLayout) layout.findViewById(IdResources.dlg_content))
					.removeAllViews();
			((LinearLayout) layout.findViewById(IdResources.dlg_content))
					.addView(customView, new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		dialog.setContentView(layout);
		// Removing the window background leaves only the layout's own drawing, and the 32-bit RGBA
		// format lets semi-transparent pixels render.
		dialog.getWindow().setBackgroundDrawable(null);
		dialog.getWindow().setFormat(PixelFormat.RGBA_8888);
		// release the references held by the builder
		context = null;
		message = null;
		positiveText = null;
		neutralText = null;
		negativeText = null;
		customView = null;
		return dialog;
	}

	/**
	 * Reads the string resource at once through context, so it must be called before create(); the
	 * cast assumes the resource's text is a plain String rather than styled text.
	 */
	public DialogBuilder setMessage(int message) {
		this.message = (String) context.getText(message);
		return this;
	}

	public DialogBuilder setPositiveButton(int confirm,
			DialogInterface.OnClickListener listener) {
		this.positiveText = (String) context.getText(confirm);
		this.positiveListener = listener;
		return this;
	}

	/**
	 * The view is used only when no message is set; otherwise create() ignores it.
	 */
	public DialogBuilder setView(View layout) {
		customView = layout;
		return this;
	}
	
	/**
	 * Reads colors through context, so it works only before or during create(), which clears
	 * context at its end.
	 */
	void applyButtonStyle(boolean selected, Button btn) {
		if (selected) {
			if (greenTheme) {
				btn.setBackgroundResource(DrawableResources.common_dlg_btn_green_sel);
				btn.setTextColor(context.getResources().getColor(ColorResources.custom_dialog_green_button_color));
			} else {
				btn.setBackgroundResource(DrawableResources.common_dlg_btn_red_sel);
				btn.setTextColor(context.getResources().getColor(ColorResources.custom_dialog_red_button_color));
			}
		} else {
			btn.setBackgroundResource(DrawableResources.common_dlg_btn_white_sel);
			btn.setTextColor(context.getResources().getColor(ColorResources.custom_dialog_white_button_color));
		}
	}

	public DialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}
	
	public DialogBuilder setHighlightedButton(int highlighted) {
		this.highlightedButton = highlighted;
		return this;
	}

	public DialogBuilder setNeutralButton(int neutralText,
			DialogInterface.OnClickListener status) {
		this.neutralText = (String) context.getText(neutralText);
		this.neutralListener = status;
		return this;
	}

	public DialogBuilder setNegativeButton(int cancel,
			DialogInterface.OnClickListener listener) {
		this.negativeText = (String) context.getText(cancel);
		this.negativeListener = listener;
		return this;
	}

}
