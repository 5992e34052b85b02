/*
 * Draws the card for one answer option in the grid: an inflated layout with a rounded image, a
 * mask overlay and a mark icon. bind loads the option's picture and hides the mask and icon.
 * markCorrect or markWrong then shows both, with a green or red image border and an ok or error
 * icon. OptionGridView creates each card, binds it and attaches its click handler.
 */
package com.sybenia.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sybenia.android.R;
import com.sybenia.android.api.model.Options;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

import me.nereo.util.DisplayUtils;
import timber.log.Timber;

public class OptionGridItemView extends FrameLayout {
    private RoundedImageView image;
    private View mask;
    private ImageView markIcon;

    public OptionGridItemView(Context context) {
        this(context, null);
    }

    public OptionGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        Timber.tag("OptionGridItemView");
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.button_primary_bg);

        // Inflating with this view as the root attaches the layout's children here, which is why
        // the findViewById calls below can find image, mask and mark.
        LayoutInflater.from(context).inflate(R.layout.partial_home_option_grid_item, this);
        image = (RoundedImageView) findViewById(R.id.image);
        mask = findViewById(R.id.mask);
        markIcon = (ImageView) findViewById(R.id.mark);
    }

    private void clearCorrectState() {

    }

    private void clearWrongState() {

    }

    public void markCorrect() {
        clearCorrectState();
        image.setVisibility(VISIBLE);
        image.setBorderColor(getResources().getColor(R.color.green));
        mask.setVisibility(VISIBLE);
        markIcon.setVisibility(VISIBLE);
        markIcon.setImageResource(R.drawable.icon_option_ok);
    }

    public void markWrong() {
        clearWrongState();
        image.setVisibility(VISIBLE);
        image.setBorderColor(getResources().getColor(R.color.red));
        mask.setVisibility(VISIBLE);
        markIcon.setVisibility(VISIBLE);
        markIcon.setImageResource(R.drawable.icon_option_error);
    }

    public void bind(Options options) {
        Timber.d("option images: %s", options.image);
        Timber.d("option voices: %s", options.voice);
        if (!TextUtils.isEmpty(options.image)) {
            // The load size is half the screen width by 0.67 of that. For example, a screen 1080
            // wide gives 540 by (int) 361.8 = 361, close to one cell of the two-column grid.
            Point point = DisplayUtils.getScreenSize(getContext());
            int w = point.x / 2;
            int h = (int) (w * 0.67f);

            // Any value starting with http, including https, is loaded as a URL; everything else
            // is treated as a local file path.
            if (options.image.startsWith("http")) {
                Glide.with(getContext())
                        .load(options.image)
                        .override(w, h)
                        .centerCrop()
                        .into(image);
            } else {
                Glide.with(getContext())
                        .load(new File(options.image))
                        .override(w, h)
                        .centerCrop()
                        .into(image);
            }
        } else {
            //  定个默认的图片
            image.setImageDrawable(new ColorDrawable(Color.BLUE));
        }
        // Binding hides the mask and icon, so a rebound card shows no mark; the border colour set
        // by an earlier mark is left unchanged.
        mask.setVisibility(GONE);
        markIcon.setVisibility(GONE);
    }
}
