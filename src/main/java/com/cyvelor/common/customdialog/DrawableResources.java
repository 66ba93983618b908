/*
 * Holds drawable resource IDs as compile-time int constants that callers pass to methods such as
 * View.setBackgroundResource. Java inlines them, so dependent classes must be recompiled whenever
 * a value changes. Values do not strictly follow declaration order: apps_locker_logo is declared
 * before app_wall_list_selector yet has the larger value. The sequence also has gaps, such as
 * between btn_press and button_sel, so IDs cannot be computed from one another.
 */
package com.cyvelor.common.customdialog;

public final class DrawableResources {
	public static final int	app_settings_icon = 2130837504;
	public static final int	apps_locker_logo = 2130837506;
	public static final int	app_wall_list_selector = 2130837505;
	public static final int	arrow_right = 2130837507;
	public static final int	back_button = 2130837508;
	public static final int	back_button_p = 2130837509;
	public static final int	back_button_selector = 2130837510;
	public static final int	banner_bg = 2130837511;
	public static final int	banner_bg_p = 2130837512;
	public static final int	banner_button_selector = 2130837513;
	public static final int	best_friends_logo = 2130837514;
	public static final int	black_background = 2130837515;
	public static final int	black_separator = 2130837516;
	public static final int	black_title = 2130837517;
	public static final int	blue_light_filter_logo = 2130837518;
	public static final int	btn_normal = 2130837519;
	public static final int	btn_press = 2130837520;
	public static final int	button_sel = 2130837522;
	public static final int	call_blocker_logo = 2130837523;
	public static final int	call_recorder_logo = 2130837524;
	public static final int	check_box = 2130837525;
	public static final int	checkbox_off = 2130837526;
	public static final int	checkbox_on = 2130837527;
	public static final int	common_dialog_bg = 2130837529;
	/**
	 * common_dlg_btn_green, red and white each come as a trio of plain, _pressed and _sel IDs.
	 * DialogBuilder.applyButtonStyle uses only the _sel member of each trio, so changing those
	 * three affects every dialog button.
	 */
	public static final int	common_dlg_btn_green = 2130837530;
	public static final int	common_dlg_btn_green_pressed = 2130837531;
	/**
	 * Background for the highlighted dialog button when the builder's greenTheme flag is true,
	 * which is its default.
	 */
	public static final int	common_dlg_btn_green_sel = 2130837532;
	public static final int	common_dlg_btn_red = 2130837533;
	public static final int	common_dlg_btn_red_pressed = 2130837534;
	/**
	 * Background for the highlighted dialog button when greenTheme is false.
	 */
	public static final int	common_dlg_btn_red_sel = 2130837535;
	public static final int	common_dlg_btn_white = 2130837536;
	public static final int	common_dlg_btn_white_pressed = 2130837537;
	/**
	 * Background for every visible dialog button that is not highlighted. This covers all of them
	 * when highlightedButton stays at its default of -1.
	 */
	public static final int	common_dlg_btn_white_sel = 2130837538;
	/**
	 * These two are drawable IDs; the text colors DialogBuilder sets on buttons come from
	 * ColorResources instead.
	 */
	public static final int	common_dlg_green_btn_text = 2130837539;
	public static final int	common_dlg_white_btn_text = 2130837540;
	public static final int	common_full_open_on_phone = 2130837541;
	public static final int	common_ic_googleplayservices = 2130837542;
	public static final int	common_signin_btn_icon_dark = 2130837543;
	public static final int	common_signin_btn_icon_disabled_dark = 2130837544;
	public static final int	common_signin_btn_icon_disabled_focus_dark = 2130837545;
	public static final int	common_signin_btn_icon_disabled_focus_light = 2130837546;
	public static final int	common_signin_btn_icon_disabled_light = 2130837547;
	public static final int	common_signin_btn_icon_focus_dark = 2130837548;
	public static final int	common_signin_btn_icon_focus_light = 2130837549;
	public static final int	common_signin_btn_icon_light = 2130837550;
	public static final int	common_signin_btn_icon_normal_dark = 2130837551;
	public static final int	common_signin_btn_icon_normal_light = 2130837552;
	public static final int	common_signin_btn_icon_pressed_dark = 2130837553;
	public static final int	common_signin_btn_icon_pressed_light = 2130837554;
	public static final int	common_signin_btn_text_dark = 2130837555;
	public static final int	common_signin_btn_text_disabled_dark = 2130837556;
	public static final int	common_signin_btn_text_disabled_focus_dark = 2130837557;
	public static final int	common_signin_btn_text_disabled_focus_light = 2130837558;
	public static final int	common_signin_btn_text_disabled_light = 2130837559;
	public static final int	common_signin_btn_text_focus_dark = 2130837560;
	public static final int	common_signin_btn_text_focus_light = 2130837561;
	public static final int	common_signin_btn_text_light = 2130837562;
	public static final int	common_signin_btn_text_normal_dark = 2130837563;
	public static final int	common_signin_btn_text_normal_light = 2130837564;
	public static final int	common_signin_btn_text_pressed_dark = 2130837565;
	public static final int	common_signin_btn_text_pressed_light = 2130837566;
	public static final int	crazy_chef_app_icon = 2130837567;
	/**
	 * Each numbered series, eyes_1 to eyes_3, hand_1 and hand_2, and mouth_1 to mouth_4, has
	 * consecutive values in number order, for example eyes_1 is 2130837572 and eyes_3 is
	 * 2130837574.
	 */
	public static final int	eyes_1 = 2130837572;
    public static final int	eyes_2 = 2130837573;
    public static final int	eyes_3 = 2130837574;
	public static final int	feedback_icon = 2130837575;
	public static final int	gift = 2130837576;
	public static final int	gift_app_icon = 2130837577;
	public static final int	green_button = 2130837578;
	public static final int	green_button_p = 2130837579;
	public static final int	green_button_selector = 2130837580;
	public static final int	hand_1 = 2130837581;
    public static final int	hand_2 = 2130837582;
	public static final int	help_icon = 2130837583;
	public static final int	ic_plusone_medium_off_client = 2130837584;
	public static final int	ic_plusone_small_off_client = 2130837585;
	public static final int	ic_plusone_standard_off_client = 2130837586;
	public static final int	ic_plusone_tall_off_client = 2130837587;
	/**
	 * The light_gray_ and wood_ entries mirror the black_ ones: each prefix has a background,
	 * separator and title, and light_gray_ also has a tile.
	 */
	public static final int	light_gray_background = 2130837590;
	public static final int	light_gray_separator = 2130837591;
	public static final int	light_gray_tile = 2130837592;
	public static final int	light_gray_title = 2130837593;
	public static final int	list_sel_bg = 2130837598;
	public static final int	list_selector = 2130837599;
	public static final int	loading_icon = 2130837600;
	public static final int	lock_screen_logo = 2130837601;
	public static final int	me = 2130837602;
	public static final int	me_hiding = 2130837603;
	public static final int	me_hiding_p = 2130837604;
	public static final int	me_hiding_sel = 2130837605;
	public static final int	mouth_1 = 2130837608;
    public static final int	mouth_2 = 2130837609;
    public static final int	mouth_3 = 2130837610;
    public static final int	mouth_4 = 2130837611;
	public static final int	new_app = 2130837612;
	public static final int	panel = 2130837616;
	public static final int	powered_by_google_dark = 2130837622;
	public static final int	powered_by_google_light = 2130837623;
	public static final int	qr_scanner_logo = 2130837624;
	public static final int	rate_icon = 2130837625;
	public static final int	screenshot_logo = 2130837632;
	public static final int	sel_dir_dlg_back = 2130837634;
	public static final int	sel_dir_icon_folder = 2130837635;
	public static final int	sel_dir_icon_phone = 2130837636;
	public static final int	sel_dir_icon_sdcard = 2130837637;
	public static final int	settings_icon = 2130837638;
	public static final int	shake_flashlight_logo = 2130837639;
	public static final int	share_icon = 2130837640;
	public static final int	super_white_app_icon = 2130837647;
	public static final int	talk_bg = 2130837648;
	public static final int	task_killer_logo = 2130837649;
	public static final int	top_head = 2130837651;
	public static final int	voice_changer_logo = 2130837652;
	public static final int	voice_recorder_logo = 2130837653;
	public static final int	volume_control_logo = 2130837654;
	public static final int	wheel_bg = 2130837655;
	public static final int	wheel_val = 2130837656;
	public static final int	wheel_val_img = 2130837657;
	public static final int	white_button = 2130837658;
	public static final int	white_button_p = 2130837659;
	public static final int	white_button_selector = 2130837660;
	public static final int	wood_background = 2130837661;
	public static final int	wood_separator = 2130837662;
	public static final int	wood_title = 2130837663;
}
