/*
 * Builds the pages of the app overview pager from two parallel arrays: each position gets a
 * background color and a drawable loaded with Glide. Only the last page shows a button that hands
 * off to EnterMainClickListener. Views are recycled through RecyclingPagerAdapter, so binding a
 * page must reset every widget it touches.
 */
package com.sybenia.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sybenia.android.R;

import me.nereo.common_view_lib.adapter.RecyclingPagerAdapter;

class AppOverviewPagerAdapter extends RecyclingPagerAdapter {
    final AppOverviewActivity activity;

    /**
     * Indexed in step with pageImages. getCount reads only pageImages, so both arrays must keep
     * the same length or getView reads past the end of pageColors.
     */
    private final int[] pageColors = {
            Color.parseColor("#7EB723"),    // green
            Color.parseColor("#1DA5EA"),    // blue
            Color.parseColor("#FAB82C")     // yellow
    };
    private final int[] pageImages = {
            R.drawable.hammer,
            R.drawable.definition_book,
            R.drawable.strict_flag
    };

    LayoutInflater inflater = null;
    Context context;


    AppOverviewPagerAdapter(AppOverviewActivity activity, Context context) {
        this.activity = activity;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageImages.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // A recycled view is reused as it is, with the color, image and button state of whatever
        // page it last showed.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_fragment_page, container, false);
        }
        convertView.findViewById(R.id.page_background).setBackgroundColor(pageColors[position]);

        ImageView pageImageView = (ImageView) convertView.findViewById(R.id.page_tip_image);
        Glide
        .with(context)
        .load(pageImages[position])
        .into(pageImageView);

        Button tryNow = (Button) convertView.findViewById(R.id.try_now_btn);
        // Position 2 is the last of the three pages. Setting GONE in the other branch stops a
        // recycled last-page view from showing the button on the other pages.
        if (position == 2) {
            tryNow.setVisibility(View.VISIBLE);
            tryNow.setOnClickListener(new EnterMainClickListener(this));
        } else {
            tryNow.setVisibility(View.GONE);
        }

        return convertView;
    }
}
