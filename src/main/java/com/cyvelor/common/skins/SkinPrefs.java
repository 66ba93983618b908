/*
 * Stores the chosen skin as an int in shared preferences and maps it to drawable and color
 * resources for titles, backgrounds, separators and text. Every getter reads the skin through
 * getCurrentSkin, so a value saved by setCurrentSkin shows in the next lookup, but views already
 * styled keep their look until an apply method runs again. Skins 0, 1 and 2 each have their own
 * resources; any other stored value falls back to the skin 0 resources. Backgrounds set for skin 1
 * are also made to tile.
 */
package com.cyvelor.common.skins;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.cyvelor.common.appwall.AppWallPrefs;
import com.cyvelor.common.customdialog.ColorResources;
import com.cyvelor.common.customdialog.DrawableResources;

public class SkinPrefs {
    /**
     * Null until the first getPrefs call, then kept for the life of the process.
     */
    private static SharedPreferences prefs = null;

    /**
     * defaultSkin is used only when no skin has been stored yet.
     */
    public static int getSeparatorRes(Context context, int defaultSkin) {
        int skinId = getCurrentSkin(context, defaultSkin);
        switch (skinId)
        {
            case 0:
                return DrawableResources.black_separator;
            case 1:
                return DrawableResources.light_gray_separator;
            case 2:
                return DrawableResources.wood_separator;
            default:
                return DrawableResources.black_separator;
        }
    }

    /**
     * The first Context passed in fixes the cached instance for the whole process. The file is
     * named after AppWallPrefs, so the skin key shares storage with that class.
     */
    static SharedPreferences getPrefs(Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(AppWallPrefs.class.getName(), Context.MODE_PRIVATE);
        return prefs;
    }

    public static void applyNormalTextColor(Activity activity, int id, int defaultSkin) {
        // The id must name a TextView in the activity's current layout; a missing view gives null
        // and the next line throws.
        TextView textView = (TextView)activity.findViewById(id);
        textView.setTextColor(getNormalTextColor(activity, defaultSkin));
    }

    public static void applyTitleTextColor(Activity activity, int id, int defaultSkin) {
        TextView textView = (TextView)activity.findViewById(id);
        textView.setTextColor(getTitleTextColor(activity, defaultSkin));
    }

    public static void applyBackgrounds(Activity activity, int titleId, int bodyId, int defaultSkin) {
        View titleView = activity.findViewById(titleId);
        titleView.setBackgroundResource(getTitleBgRes(activity, defaultSkin));
        View bodyView = activity.findViewById(bodyId);
        bodyView.setBackgroundResource(getBackgroundRes(activity, defaultSkin));
        // Only skin 1 backgrounds are tiled; for other skins the drawable keeps its own setting.
        if (getCurrentSkin(activity, defaultSkin) == 1)
            tileBackground(bodyView);
    }

    public static void tileBackground(View view) {
        Drawable drawable = view.getBackground();
        // Any other drawable type, or no background at all, is left unchanged.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            // Drawables from the same resource share state, so mutate gives this one its own copy
            // and the tile mode does not spread to other views using that resource.
            bitmapDrawable.mutate();
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }

    public static int getTitleBgRes(Context context, int defaultSkin) {
        int skinId = getCurrentSkin(context, defaultSkin);
        switch (skinId)
        {
            case 0:
                return DrawableResources.black_title;
            case 1:
                return DrawableResources.light_gray_title;
            case 2:
                return DrawableResources.wood_title;
            default:
                return DrawableResources.black_title;
        }
    }

    public static int getBackgroundRes(Context context, int defaultSkin) {
        int skinId = getCurrentSkin(context, defaultSkin);
        switch (skinId)
        {
            case 0:
                return DrawableResources.black_background;
            case 1:
                return DrawableResources.light_gray_background;
            case 2:
                return DrawableResources.wood_background;
            default:
                return DrawableResources.black_background;
        }
    }

    public static void applyBackground(Activity activity, int id, int defaultSkin) {
        View view = activity.findViewById(id);
        view.setBackgroundResource(getBackgroundRes(activity, defaultSkin));
        if (getCurrentSkin(activity, defaultSkin) == 1)
            tileBackground(view);
    }

    public static int getNormalTextColor(Context context, int defaultSkin) {
        int skinId = getCurrentSkin(context, defaultSkin);
        // Every branch below overwrites this starting value, so it only keeps the compiler's
        // definite-assignment rule.
        int id = ColorResources.black_normal_text_color;
        switch (skinId)
        {
            case 0:
                id = ColorResources.black_normal_text_color;
                break;
            case 1:
                id = ColorResources.light_gray_normal_text_color;
                break;
            case 2:
                id = ColorResources.wood_normal_text_color;
                break;
            default:
                id = ColorResources.black_normal_text_color;
                break;
        }
        // Turns the chosen color resource id into the packed color int that setTextColor takes.
        return context.getResources().getColor(id);
    }

    public static int getTitleTextColor(Context context, int defaultSkin) {
        int skinId = getCurrentSkin(context, defaultSkin);
        int id = ColorResources.black_title_text_color;
        switch (skinId)
        {
            case 0:
                id = ColorResources.black_title_text_color;
                break;
            case 1:
                id = ColorResources.light_gray_title_text_color;
                break;
            case 2:
                id = ColorResources.wood_title_text_color;
                break;
            default:
                id = ColorResources.black_title_text_color;
                break;
        }
        return context.getResources().getColor(id);
    }

    public static void applySeparator(Activity activity, int id, int defaultSkin) {
        // Unlike applyBackground, the separator drawable is never tiled, whatever the skin.
        activity.findViewById(id).setBackgroundResource(getSeparatorRes(activity, defaultSkin));
    }

    /**
     * Same mapping as the other text colors, for list row text; the caller applies the result
     * itself.
     */
    public static int getListTextColor(Context context, int defaultSkin) {
        int skinId = getCurrentSkin(context, defaultSkin);
        int id = ColorResources.black_list_text_color;
        switch (skinId)
        {
            case 0:
                id = ColorResources.black_list_text_color;
                break;
            case 1:
                id = ColorResources.light_gray_list_text_color;
                break;
            case 2:
                id = ColorResources.wood_list_text_color;
                break;
            default:
                id = ColorResources.black_list_text_color;
                break;
        }
        return context.getResources().getColor(id);
    }

    public static int getCurrentSkin(Context context, int defaultSkin) {
        // With nothing stored under "current_skin" and defaultSkin 2, this returns 2 and every
        // lookup picks the skin 2 resources.
        return getPrefs(context).getInt("current_skin", defaultSkin);
    }

    public static void setCurrentSkin(Context context, int i) {
        // Any int is stored as given; lookups map values other than 0, 1 and 2 to the skin 0
        // resources. commit writes synchronously and its result is ignored.
        getPrefs(context).edit().putInt("current_skin", i).commit();
    }
}
