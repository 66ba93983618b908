/*
 * Shows an options screen with buttons for sharing, rating, feedback, settings and going back,
 * plus a single native ad slot. onCreate wires the buttons, starts a spinning loading image,
 * applies the skin colors and asks the ads manager for one ad. The manager and ad callbacks then
 * land back in this activity, which hides the spinner whatever the outcome and, on success,
 * renders the ad into the container. The rate and feedback buttons go through showDialog, so their
 * dialogs are built in onCreateDialog.
 */
package com.cyvelor.voicerecorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvelor.common.promotion.PromoHelper;
import com.cyvelor.common.skins.SkinPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeAdsManager;

public class OptionsActivity extends Activity implements View.OnClickListener, AdListener, NativeAdsManager.Listener {
    /**
     * Created in onCreate to request one ad; this activity is its listener.
     */
    private NativeAdsManager adsManager;
    /**
     * Assigned in onCreate before any ad is requested, so onAdsLoaded always finds it set; its old
     * views are cleared on each load.
     */
    LinearLayout adContainer;

    /**
     * Every ad outcome callback, success or error, ends here so the spinner started in onCreate
     * stops; the null check tolerates a layout without that view.
     */
    private void hideLoadingImage() {
        View imgLoad = findViewById(R.id.loading_image);
        if (imgLoad != null) {
            imgLoad.clearAnimation();
            imgLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        hideLoadingImage();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        hideLoadingImage();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdError(AdError error) {
        hideLoadingImage();
    }

    @Override
    public void onAdsLoaded() {
        // Null when the manager has no ad, in which case the loop is skipped and the container is
        // left empty.
        NativeAd nextAd = adsManager.nextNativeAd();

        hideLoadingImage();
        adContainer.removeAllViews();
        // The i < 1 bound renders at most one ad even if the manager has more; nextAd is advanced
        // at the end of each pass.
        for (int i = 0; nextAd != null && i < 1; i++) {
            nextAd.setAdListener(this);
            NativeAdViewAttributes attributes = new NativeAdViewAttributes();
            int textColor = SkinPrefs.getNormalTextColor(this, 0);
            // Alpha 0x00 makes the ad background fully transparent, so the skinned screen
            // background shows through.
            attributes.setBackgroundColor(0x00FFFFFF);
            attributes.setTitleTextColor(textColor);
            attributes.setDescriptionTextColor(textColor);
            attributes.setButtonBorderColor(textColor);
            attributes.setButtonTextColor(textColor);
            View nativeAdView = NativeAdView.render(this, nextAd, NativeAdView.Type.HEIGHT_120, attributes);
            adContainer.addView(nativeAdView);
            nextAd = adsManager.nextNativeAd();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_button:
                PromoHelper.shareApp(this);
                break;
            case R.id.rate_button:
                // Dialog ids 2 and 1 must match the cases in onCreateDialog or no rate or feedback
                // dialog is built.
                showDialog(2);
                break;
            case R.id.options_button:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.feedback_button:
                showDialog(1);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);

        findViewById(R.id.rate_button).setOnClickListener(this);
        findViewById(R.id.options_button).setOnClickListener(this);
        findViewById(R.id.feedback_button).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.share_button).setOnClickListener(this);

        // Looked up before loadAds is called, so the container exists when the load callback
        // arrives.
        adContainer = (LinearLayout) findViewById(R.id.ad_container);

        Animation am = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
        am.setInterpolator(new LinearInterpolator());
        findViewById(R.id.loading_image).startAnimation(am);

        // Also run from onResume, so the skin colors are read again each time the activity returns
        // to the foreground.
        applyTheme();

        adsManager = new NativeAdsManager(this, "YOUR_PLACEMENT_ID", 1);
        // The listener is set before loadAds so the load result reaches this activity.
        adsManager.setListener(this);
        adsManager.loadAds();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
            case 1:
                dialog = PromoHelper.createFeedbackDialog(this);
                break;
            case 2:
                dialog = PromoHelper.createRateDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Recolors the backgrounds, the three separators and the text of the four menu buttons; the
     * back button's color is not changed here.
     */
    void applyTheme() {
        SkinPrefs.applyBackgrounds(this, R.id.title_bar, R.id.parent_layout, 2);
        SkinPrefs.applySeparator(this, R.id.options_button_sep, 2);
        SkinPrefs.applySeparator(this, R.id.share_button_sep, 2);
        SkinPrefs.applySeparator(this, R.id.feedback_button_sep, 2);
        final int normalColor = SkinPrefs.getNormalTextColor(this, 2);

        Button button = (Button) findViewById(R.id.rate_button);
        button.setTextColor(normalColor);    // change the text color
        button = (Button) findViewById(R.id.options_button);
        button.setTextColor(normalColor);    // change the text color
        button = (Button) findViewById(R.id.feedback_button);
        button.setTextColor(normalColor);    // change the text color
        button = (Button) findViewById(R.id.share_button);
        button.setTextColor(normalColor);    // change the text color
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyTheme();
    }
}
