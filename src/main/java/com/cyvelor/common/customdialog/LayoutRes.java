/*
 * Integer layout resource ids for the app's screens and dialogs, passed to LayoutInflater.inflate
 * or setContentView, such as the folder row that SelDirAdapter inflates and the skins screen that
 * SkinsActivity shows.
 */
package com.cyvelor.common.customdialog;

public final class LayoutRes {
    public static final int app_wall = 0x7f030002;
    public static final int app_wall_item = 0x7f030003;
    public static final int app_wall_title = 0x7f030004;
    public static final int common_custom_dialog = 0x7f030006;
    public static final int common_sel_dir_dlg_layout = 0x7f030007;
    public static final int common_sel_dlg_layout = 0x7f030008;
    public static final int exit_confirm_app_wall = 0x7f030009;
    public static final int sel_dir_list_item = 0x7f03000f;
    public static final int skins_activity = 0x7f030010;
}
