/*
 * List adapter over record files: reload lists the record directory, keeps absolute paths of plain
 * files, sorts them in descending locale order and refreshes the list. A native ad can occupy row
 * 0; setAd inserts a placeholder string there and renders the ad into a container view, and
 * getView and openRecord treat that row as the ad instead of a file. Tapping a file row starts
 * RecordDetailActivity with the path in the path extra.
 */
package com.cyvelor.voicerecorder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelor.common.skins.SkinPrefs;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordListAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	/**
	 * Absolute file paths, with a placeholder string at index 0 while an ad is shown.
	 */
	List<String> records = new ArrayList<String>();
    NativeAd nativeAd;
    View adView;

	public RecordListAdapter(final Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		reload();
	}

    /**
     * Renders the ad with the skin's normal text color on its text and button, then places it
     * alone in a record_item root whose own children are removed.
     */
    private View createAdView() {
        NativeAdViewAttributes attributes = new NativeAdViewAttributes();

        attributes.setBackgroundColor(0xFFFFFF);
        int color = SkinPrefs.getNormalTextColor(context, 0);
        attributes.setTitleTextColor(color);
        attributes.setDescriptionTextColor(color);
        attributes.setButtonBorderColor(color);
        attributes.setButtonTextColor(color);
        View nativeAdView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_100, attributes);

        RelativeLayout adViewContainer = (RelativeLayout) this.inflater.inflate(R.layout.record_item, null, false);
        adViewContainer.removeAllViews();
        adViewContainer.addView(nativeAdView);
        return adViewContainer;
    }


    public void reload() {
		records.clear();
		final String dir = FileUtils.getRecordDir(context);
		File[] files = new File(dir).listFiles();
		if(files != null) {
			for(File file : files) {
				if(file.isFile()) {
					String name = file.getAbsolutePath();
					records.add(name);
				}
			}
		}
        // Sorting before the placeholder is inserted keeps the ad first; the placeholder is added
        // only when both ad fields are set.
        Collections.sort(records, new CollatorComparator(this));
        // Placeholder entry for the ad row at position 0
        if(nativeAd != null && adView != null)
            records.add(0, "abc");
		notifyDataSetChanged();
	}

	/**
	 * Out-of-range positions are ignored, and row 0 opens nothing whenever either ad field is set.
	 */
	public void openRecord(int position) {
        if(position >= 0 && position < records.size()) {
            if(position == 0 && (nativeAd != null || adView != null))
                return;
            String path = records.get(position);
            Intent intent = new Intent(context, RecordDetailActivity.class);
            intent.putExtra("path", path);
            context.startActivity(intent);
        }
	}

    /**
     * A null ad is ignored. An ad already shown is unregistered and its row 0 entry removed before
     * the new one goes in, so one placeholder remains.
     */
    public synchronized void setAd(NativeAd ad) {
        if(ad != null) {
            if(nativeAd != null) {
                nativeAd.unregisterView();
                if(records.size() > 0)
                    records.remove(0);
                nativeAd = null;
                adView = null;
                notifyDataSetChanged();
            }
            nativeAd = ad;
            adView = createAdView();
            records.add(0, "ad");
            notifyDataSetChanged();
        }
    }

	/**
	 * After this the list is empty, so getCount reports zero rows.
	 */
	public void release() {
		inflater = null;
		records.clear();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(final int position) {
        if(position >= 0 && position < records.size())
            return records.get(position);
        else
            return null;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(int position, final View convertView,
			final ViewGroup parent) {
        if(position >= 0 && position < records.size()) {
            View view = convertView;
            // The prepared ad view is returned instead of the recycled one.
            if(position == 0 && nativeAd != null && adView != null) {
                view = adView;
            } else {
                final TextView name;
                // File rows keep their name TextView as the tag; a recycled view without a tag is
                // replaced by a fresh record_item.
                if (view == null || view.getTag() == null) {
                    view = inflater.inflate(R.layout.record_item, null);
                    name = (TextView) view.findViewById(R.id.record_name);
                    view.setTag(name);
                } else {
                    name = (TextView) view.getTag();
                }
                String file = records.get(position);
                // Only the part after the last slash shows, so /dir/a.mp3 shows a.mp3; a path
                // without a slash shows whole.
                final String text = file.substring(file.lastIndexOf('/') + 1);
                name.setText(text);
                int color = SkinPrefs.getListTextColor(context, 2);
                name.setTextColor(color);
            }
            return view;
        } else
            return null;
	}
}
