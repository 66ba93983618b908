/*
 * A Dialog subclass with one constructor that hands the context and theme id unchanged to Dialog.
 */
package com.cyvelor.common.customdialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that DialogBuilder fills with its own layout; the theme gives it no title or frame.
 */
public class CustomDialog extends Dialog {
	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
}
