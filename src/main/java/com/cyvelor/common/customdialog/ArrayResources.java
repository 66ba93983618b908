/*
 * Holds a single array resource ID as a compile-time int constant.
 */
package com.cyvelor.common.customdialog;

public final class ArrayResources {
	public static final int	skins_array = 2131427328;
}
