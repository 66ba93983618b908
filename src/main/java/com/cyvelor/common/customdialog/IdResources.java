/*
 * Holds view and other resource IDs as compile-time int constants. DialogBuilder and
 * SelDirActivity pass several of them to findViewById and cast the result. Each of those IDs must
 * name a view of the expected type in the inflated layout, or the cast throws ClassCastException.
 * An ID absent from the layout yields null.
 */
package com.cyvelor.common.customdialog;

public final class IdResources {
	public static final int adjust_height = 2131230722;
	public static final int adjust_width = 2131230721;
	public static final int none = 2131230720;
	public static final int normal = 2131230723;
	public static final int satellite = 2131230724;
	public static final int terrain = 2131230725;
	public static final int hybrid = 2131230726;
	public static final int holo_dark = 2131230727;
	public static final int holo_light = 2131230728;
	public static final int production = 2131230729;
	public static final int sandbox = 2131230730;
	public static final int strict_sandbox = 2131230731;
	public static final int buyButton = 2131230732;
	public static final int selectionDetails = 2131230733;
	public static final int match_parent = 2131230734;
	public static final int wrap_content = 2131230735;
	public static final int buy_with_google = 2131230736;
	public static final int buy_now = 2131230737;
	public static final int book_now = 2131230738;
	public static final int donate_with_google = 2131230739;
	public static final int classic = 2131230740;
	public static final int grayscale = 2131230741;
	public static final int monochrome = 2131230742;
	public static final int title = 2131230760;
	public static final int skins = 2131230844;
	public static final int ad_parent = 2131230781;
	public static final int eyes = 2131230778;
	public static final int hand = 2131230777;
	public static final int mouth = 2131230779;
	public static final int talk_text = 2131230780;
	public static final int app_icon = 2131230783;
	public static final int promote_list = 2131230782;
	public static final int gift_btn = 2131230792;
	public static final int gift_icon = 2131230793;
	public static final int gift_promotion_text = 2131230794;
	public static final int activity_name = 2131230787;
	public static final int wheels = 2131230790;
	public static final int sel_dir_file_list = 2131230806;
	public static final int confirm_area = 2131230801;
	public static final int bottom_buttons = 2131230797;
	public static final int sel_dir_path = 2131230805;
	public static final int me_talk = 2131230775;
	public static final int me = 2131230776;
	/**
	 * positiveButton, neutralButton and negativeButton must be Button views in the dialog layout;
	 * DialogBuilder hides any of them whose text was never set.
	 */
	public static final int negativeButton = 2131230800;
	public static final int neutralButton = 2131230799;
	public static final int positiveButton = 2131230798;
	/**
	 * dlg_content must be a LinearLayout, because DialogBuilder clears it and refills it with a
	 * custom view, and dlg_msg must be a TextView that receives the message text.
	 */
	public static final int dlg_content = 2131230795;
	public static final int dlg_msg = 2131230796;
	public static final int parent_layout = 2131230747;
	public static final int custom_title_layout = 2131230786;
	/**
	 * SelDirActivity wires sel_dir_ok and sel_dir_cancel to its own onClick, which tells them
	 * apart by comparing the tapped view's ID with these two values.
	 */
	public static final int sel_dir_cancel = 2131230803;
	public static final int sel_dir_ok = 2131230802;
	public static final int folder_img = 2131230841;
	public static final int folder_name = 2131230842;
	/**
	 * sel_dir_file_name must be an EditText, sel_dir_path a TextView and sel_dir_file_list a
	 * ListView, matching the casts in SelDirActivity.onCreate.
	 */
	public static final int sel_dir_file_name = 2131230807;
	public static final int sel_dir_dir = 2131230804;
	public static final int back_btn = 2131230749;
	public static final int main_title = 2131230774;
	public static final int separator_1 = 2131230765;
	public static final int separator_2 = 2131230768;
	public static final int skin_hint = 2131230843;
	public static final int app_wall_item_title = 2131230784;
	public static final int app_wall_promote_text = 2131230785;
}
