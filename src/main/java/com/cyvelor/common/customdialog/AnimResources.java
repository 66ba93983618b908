/*
 * Holds animation resource IDs as compile-time int constants, which Java inlines into callers, so
 * callers need recompiling when a value changes.
 */
package com.cyvelor.common.customdialog;

public final class AnimResources {
	public static final int 	anim_activity_enter_sub = 2130968576;
    public static final int 	anim_activity_enter_sup = 2130968577;
    public static final int 	anim_activity_exit_sub = 2130968578;
    public static final int 	anim_activity_exit_sup = 2130968579;
    public static final int 	anim_loading = 2130968580;
    public static final int 	anim_wave_hand = 2130968581;
}
