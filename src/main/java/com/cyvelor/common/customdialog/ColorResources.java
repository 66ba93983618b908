/*
 * Holds color resource IDs as compile-time int constants. These are IDs, not ARGB values, so code
 * must resolve them through Resources before using them as colors. DialogBuilder.applyButtonStyle
 * does this with getColor before it calls setTextColor. Declaration order does not follow numeric
 * order, so no ID can be worked out from its neighbour by adding an offset.
 */
package com.cyvelor.common.customdialog;

public final class ColorResources {
	public static final int app_wall_title_color = 2131296285;
	/**
	 * The black_, light_gray_ and wood_ prefixes each carry one constant for each of the suffixes
	 * list, title, normal and settings, giving twelve IDs in all.
	 */
	public static final int black_list_text_color = 2131296292;
	public static final int black_title_text_color = 2131296286;
	public static final int black_normal_text_color = 2131296295;
	public static final int black_settings_text_color = 2131296289;
	public static final int light_gray_list_text_color = 2131296293;
	public static final int light_gray_title_text_color = 2131296287;
	public static final int light_gray_normal_text_color = 2131296296;
	public static final int light_gray_settings_text_color = 2131296290;
	public static final int wood_list_text_color = 2131296294;
	public static final int wood_title_text_color = 2131296288;
	public static final int wood_normal_text_color = 2131296297;
	public static final int wood_settings_text_color = 2131296291;
	public static final int common_action_bar_splitter = 2131296265;
	public static final int common_signin_btn_dark_text_default = 2131296256;
	public static final int common_signin_btn_dark_text_disabled = 2131296258;
	public static final int common_signin_btn_dark_text_focused = 2131296259;
	public static final int common_signin_btn_dark_text_pressed = 2131296257;
	public static final int common_signin_btn_default_background = 2131296264;
	public static final int common_signin_btn_light_text_default = 2131296260;
	public static final int common_signin_btn_light_text_disabled = 2131296262;
	public static final int common_signin_btn_light_text_focused = 2131296263;
	public static final int common_signin_btn_light_text_pressed = 2131296261;
	public static final int common_signin_btn_text_dark = 2131296300;
	public static final int common_signin_btn_text_light = 2131296301;
	public static final int custom_dialog_translucent_background = 2131296279;
	/**
	 * These three custom_dialog_ button colors are the text colors DialogBuilder applies. The
	 * highlighted button gets green or red depending on the builder's greenTheme flag, and every
	 * other visible button gets white.
	 */
	public static final int custom_dialog_white_button_color = 2131296280;
	public static final int custom_dialog_green_button_color = 2131296281;
	public static final int custom_dialog_red_button_color = 2131296282;
	public static final int sel_dir_dlg_bg = 2131296283;
	public static final int sel_dir_file_path = 2131296284;
	/**
	 * These two button text colors are separate IDs from the custom_dialog_ button colors above;
	 * DialogBuilder reads only the custom_dialog_ ones.
	 */
	public static final int white_button_text_color = 2131296298;
	public static final int red_button_text_color = 2131296299;
	public static final int wallet_bright_foreground_disabled_holo_light = 2131296271;
	public static final int wallet_bright_foreground_holo_dark = 2131296266;
	public static final int wallet_bright_foreground_holo_light = 2131296272;
	public static final int wallet_dim_foreground_disabled_holo_dark = 2131296268;
    public static final int wallet_dim_foreground_holo_dark = 2131296267;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131296270;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131296269;
    public static final int wallet_highlighted_text_holo_dark = 2131296276;
    public static final int wallet_highlighted_text_holo_light = 2131296275;
    public static final int wallet_hint_foreground_holo_dark = 2131296274;
    public static final int wallet_hint_foreground_holo_light = 2131296273;
    public static final int wallet_holo_blue_light = 2131296277;
    public static final int wallet_link_text_light = 2131296278;
    public static final int wallet_primary_text_holo_light = 2131296302;
    public static final int wallet_secondary_text_holo_dark = 2131296303;
}
