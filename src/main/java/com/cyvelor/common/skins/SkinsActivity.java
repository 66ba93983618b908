/*
 * Shows a screen where the user picks a skin from a three-row wheel, stores the pick and restyles
 * the screen at once, with a back button, a pulsing gift button that opens AppWallActivity, and a
 * banner ad. onCreate builds the layout, wheel, animation and ad; a SkinWheelListener holding this
 * activity is registered on the wheel. onSkinSelected saves a skin and calls applySkinColors. The
 * ad unit id from the launching intent goes both to the banner and to AppWallActivity, and the
 * banner is paused, resumed and destroyed along with the activity.
 */
package com.cyvelor.common.skins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.cyvelor.common.appwall.AppWallActivity;
import com.cyvelor.common.customdialog.AnimResources;
import com.cyvelor.common.customdialog.ArrayResources;
import com.cyvelor.common.customdialog.IdResources;
import com.cyvelor.common.customdialog.LayoutRes;
import com.cyvelor.common.widget.StringArrayWheelAdapter;
import com.cyvelor.common.widget.WheelView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SkinsActivity extends Activity implements View.OnClickListener
{
    /**
     * Set to null in onDestroy, which is why each lifecycle method checks it first.
     */
    private AdView adView;
    private String adUnitId;

    private void syncWheel( WheelView wheel )
    {
        // Reads with default 2, as applySkinColors does, so the wheel shows the skin the colors follow.
        int skinId = SkinPrefs.getCurrentSkin(this, 2);
        switch (skinId)
        {
            case 0:
                wheel.setCurrentItem( 0 );
                break;
            case 1:
                wheel.setCurrentItem( 1 );
                break;
            case 2:
                wheel.setCurrentItem( 2 );
                break;
            default:
                // Stored values outside 0–2 put the wheel on row 0, which matches the skin 0
                // resources SkinPrefs uses for such values.
                wheel.setCurrentItem( 0 );
                break;
        }
    }

    void applySkinColors()
    {
        // Each call passes default 2, so on a first run with nothing stored the screen is drawn
        // with the skin 2 resources.
        SkinPrefs.applyBackgrounds(this, IdResources.title, IdResources.parent_layout, 2);
        SkinPrefs.applyNormalTextColor(this, IdResources.skin_hint, 2);
        SkinPrefs.applyNormalTextColor(this, IdResources.gift_promotion_text, 2);
        SkinPrefs.applySeparator(this, IdResources.separator_1, 2);
        SkinPrefs.applySeparator(this, IdResources.separator_2, 2);
    }

    void onSkinSelected(int i)
    {
        // Wheel rows 0–2 map straight to skin ids; any other index stores skin 0.
        switch (i)
        {
            case 0:
                SkinPrefs.setCurrentSkin(this, 0);
                break;
            case 1:
                SkinPrefs.setCurrentSkin(this, 1);
                break;
            case 2:
                SkinPrefs.setCurrentSkin(this, 2);
                break;
            default:
                SkinPrefs.setCurrentSkin(this, 0);
                break;
        }
        // Restyles only this screen's views; other screens pick up the new skin the next time they
        // apply it.
        applySkinColors();
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == IdResources.back_btn)
        {
            finish();
            // Called right after finish so the closing uses these animations instead of the
            // default transition.
            overridePendingTransition(AnimResources.anim_activity_enter_sup, AnimResources.anim_activity_exit_sup);
        }
        else if (id == IdResources.gift_btn)
        {
            Intent intent = new Intent(this, AppWallActivity.class);
            // Passes the same ad unit id on, so the app wall uses the id this screen resolved in
            // onCreate.
            intent.putExtra("ad_id", adUnitId);
            startActivity(intent);
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Stays null if the activity has no intent; a missing or empty extra is replaced by a
        // fixed default id string.
        adUnitId = null;
        Intent intent = getIntent();
        if (intent != null)
        {
            adUnitId = intent.getStringExtra("ad_id");
            if (adUnitId == null || adUnitId.length() == 0)
                adUnitId = "YOUR_AD_UNIT_ID";
        }
        // Must come before any findViewById, including those inside syncWheel and applySkinColors.
        setContentView(LayoutRes.skins_activity);
        findViewById(IdResources.back_btn).setOnClickListener(this);
        findViewById(IdResources.gift_btn).setOnClickListener(this);
        View view = findViewById(IdResources.gift_icon);
        // Scales from 0.8 to 1.2 of its size around its own center.
        ScaleAnimation scaleanimation = new ScaleAnimation(0.8F, 1.2F, 0.8F, 1.2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // At 500 ms per leg, one grow-and-shrink pulse takes 1 s, repeated forever.
        scaleanimation.setRepeatMode(Animation.REVERSE);
        scaleanimation.setRepeatCount(Animation.INFINITE);
        scaleanimation.setDuration(500L);
        view.startAnimation(scaleanimation);
        WheelView wheelview = (WheelView) findViewById(IdResources.skins);
        String[] skinNames = getResources().getStringArray(ArrayResources.skins_array);
        // Three rows visible, one for each skin name in the array.
        wheelview.setVisibleItems(3);
        wheelview.setAdapter(new StringArrayWheelAdapter(skinNames));
        wheelview.addChangingListener(new SkinWheelListener(this));
        syncWheel(wheelview);
        applySkinColors();
        adView = new AdView(this);
        // SMART_BANNER sizes the banner to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        ((LinearLayout) findViewById(IdResources.ad_parent)).addView(adView);
        // Devices added with addTestDevice receive test ads instead of live ones.
        AdRequest adrequest = new AdRequest.Builder().addTestDevice("D31793CA725ABB569C0B90BE16AE7F29").addTestDevice("E4A5FD7592FB5B6E3847816FC1C47370").addTestDevice("A34C29DBCB0B219326F0F2784844F8F1").addTestDevice("D7C2718909A6FA533FD7E7B9097BFAA6").addTestDevice("F1B4D60C6DF7C44C697096BD5988D82E").addTestDevice("ECE30B4BF5876C1503470A9A2ECC8849").addTestDevice("86DA8365F7CE7E9976420CB99ACCC18F").addTestDevice("98AA9C7EDD1AF162426ED3354068EB95").addTestDevice("75E07788240E370E55A021914D90A150").addTestDevice("8854F0E1D5804E034476FC4280E29C54").addTestDevice("9D7488A17BBFC49E8BF95AE41C3AE346").build();
        adView.loadAd(adrequest);
    }

    protected void onDestroy()
    {
        if (adView != null)
        {
            // Releases the banner's resources and nulls the field, so the other lifecycle methods
            // skip it.
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

    protected void onPause()
    {
        // Stops ad refresh while the screen is not in the foreground.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    protected void onResume()
    {
        // Restarts the ad refresh paused in onPause.
        if (adView != null)
            adView.resume();
        super.onResume();
    }
}
