/*
 * Holds a single public compile-time int constant in a final class.
 */
package com.cyvelor.common.customdialog;

/**
 * Fixed literal. Where it is used as a resource id, it must match the app's resources.
 */
public final class StyleResources {
	public static final int	Common_Custom_Dialog = 2131361792;
}
