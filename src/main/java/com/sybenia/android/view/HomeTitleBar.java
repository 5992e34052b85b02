/*
 * Collapsible header whose height ranges from 50dp to 280dp and whose children are scaled and
 * faded by a progress value from 0 when collapsed to 1 when expanded. expandBy and collapseBy
 * shift the height from the measured height and record the drag direction. setTitleHeight clamps
 * the height, updates the panel state and applies progress, and settleHeight then animates toward
 * the end of the last drag direction. Only the panel state survives save and restore. setUserData
 * switches between the user's icon and word count and a default icon with button and title.
 */
package com.sybenia.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybenia.android.R;
import com.sybenia.android.api.model.User;

import me.nereo.util.DisplayUtils;
import timber.log.Timber;

public class HomeTitleBar extends RelativeLayout {

    private ImageView iconView;
    private ImageView avatarView;
    private Button actionButton;
    private TextView titleText;
    private ImageView alphaImageView;
    private View statsView;
    private TextView wordCountText;

    private int titleBarWidth;
    private int expandedHeight;
    private int collapsedHeight;
    private int smallIconSize;
    private int largeIconSize;
    private int buttonMaxWidth;
    private int buttonMaxHeight;

    /**
     * 0 before any drag, 1 after expandBy, 2 after collapseBy; settleHeight animates nothing while
     * it is 0.
     */
    private int lastDragDirection = 0;

    /**
     * Changed only when setTitleHeight clamps at an end or on restore, so mid-drag it holds the
     * last end reached.
     */
    private PanelState state = PanelState.EXPANDED;
    OnHomeTitleActionListener actionListener;
    User user;

    public HomeTitleBar(Context context) {
        this(context, null);
    }

    public HomeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void applyProgress(float progress) {
        avatarView.setAlpha(progress);
        alphaImageView.setAlpha(progress);

        // Above 0.35 the small icon hides and the avatar grows with progress, reaching 45dp at
        // 0.5; at or below 0.35 the small icon shows at 35dp times 1 - progress, full size at 0.
        if (progress > 0.35) {
            iconView.setVisibility(GONE);
            ViewGroup.LayoutParams lp = avatarView.getLayoutParams();
            lp.width = (int) (largeIconSize * (progress));
            lp.height = (int) (largeIconSize * (progress));
            avatarView.setLayoutParams(lp);
        } else {
            iconView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams lp = iconView.getLayoutParams();
            lp.width = (int) (smallIconSize * (1 - progress));
            lp.height = (int) (smallIconSize * (1 - progress));
            iconView.setLayoutParams(lp);
        }

        // Above 0.55 the button is resized by progress; at or below that it only fades, reaching
        // alpha 0 at progress 0.1 or less, and keeps its last size.
        if (progress > 0.55) {
            actionButton.setAlpha(progress);
            ViewGroup.LayoutParams lp = actionButton.getLayoutParams();
            lp.width = (int) (buttonMaxWidth * (progress));
            lp.height = (int) (buttonMaxHeight * (progress));
            actionButton.setLayoutParams(lp);
        } else {
            actionButton.setAlpha(Math.max(0, progress - 0.1f));
        }

        // The title stays invisible up to progress 0.2; at 0.5 its alpha is 0.3.
        float titleAlpha = Math.max(0, progress - 0.2f);
        titleText.setAlpha(titleAlpha);
    }

    private void initViews(Context context) {
        Timber.tag("HomeTitleBar");
        LayoutInflater.from(context).inflate(R.layout.home_title, this);
        iconView = (ImageView) findViewById(R.id.home_title_icon);
        iconView.setOnClickListener(new TitleBarIconClickListener(this));
        ((ImageView) findViewById(R.id.action_back)).setOnClickListener(new TitleBarBackClickListener(this));

        avatarView = (ImageView) findViewById(R.id.home_title_avatar);
        avatarView.setOnClickListener(new TitleBarAvatarClickListener(this));
        actionButton = (Button) findViewById(R.id.home_title_button);
        actionButton.setOnClickListener(new TitleBarRightClickListener(this));
        titleText = (TextView) findViewById(R.id.home_title_text);
        alphaImageView = (ImageView) findViewById(R.id.home_title_alpha);
        statsView = findViewById(R.id.home_stats);
        wordCountText = (TextView) findViewById(R.id.home_stats_words);
        // Pixel sizes from dp; the 280dp and 50dp heights match those used in
        // HomeScrollView.onMeasure.
        expandedHeight = DisplayUtils.dp2px(context, 280);
        collapsedHeight = DisplayUtils.dp2px(context, 50);
        largeIconSize = DisplayUtils.dp2px(context, 90);
        smallIconSize = DisplayUtils.dp2px(context, 35);
        buttonMaxWidth = DisplayUtils.dp2px(context, 180);
        buttonMaxHeight = DisplayUtils.dp2px(context, 42);
    }

    private void loadIcons(String iconUrl) {
        int smallIconSize = DisplayUtils.dp2px(getContext(), 35);
        int largeIconSize = DisplayUtils.dp2px(getContext(), 90);
        Glide.with(getContext()).load(iconUrl).override(smallIconSize, smallIconSize).centerCrop().into(iconView);
        Glide.with(getContext()).load(iconUrl).override(largeIconSize, largeIconSize).centerCrop().into(avatarView);
    }

    private void setTitleHeight(int height) {
        // Clamps to the range and sets the state only at the ends: a request of 300dp becomes
        // 280dp and EXPANDED, while 160dp leaves the state alone.
        if (height >= expandedHeight) {
            height = expandedHeight;
            state = PanelState.EXPANDED;
        }
        if (height <= collapsedHeight) {
            height = collapsedHeight;
            state = PanelState.COLLAPSED;
        }
        // With 50dp and 280dp, a 165dp height gives 115 / 230 = 0.5.
        int progress = height - collapsedHeight;
        applyProgress(progress / ((expandedHeight - collapsedHeight) * 1.0f));
        // Edits the existing layout params in place, so the view must already have them, then
        // requests a layout to apply the height.
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * Jumps to an end height with matching progress and no animation; the parameter shadows the
     * field, which is left unchanged here.
     */
    private void setViewState(PanelState state) {
        int targetHeight;
        if (state == PanelState.EXPANDED) {
            targetHeight = expandedHeight;
            applyProgress(1.0f);
        } else {
            targetHeight = collapsedHeight;
            applyProgress(0.0f);
        }
        getLayoutParams().height = targetHeight;
        requestLayout();
    }

    /**
     * 当触摸事件释放时,根据当前高度,处理自动滑动
     */
    public void settleHeight() {
        int currentHeight = getLayoutParams().height;
        int progress = currentHeight - collapsedHeight;
        float ratio = progress / ((expandedHeight - collapsedHeight) * 1.0f);
        // Duration is 200ms times the current progress in both directions: a half-open bar takes
        // 100ms, and expanding from nearly collapsed takes almost none.
        long duration = (long) (200 * ratio);
        if (lastDragDirection == 2) { // 最后一次拖动为收起
            ValueAnimator animator = ValueAnimator.ofInt(currentHeight, collapsedHeight);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new TitleBarCollapseListener(this));
            animator.setDuration(duration);
            animator.start();
        } else if (lastDragDirection == 1) { // 最后一次拖动为展开
            ValueAnimator animator = ValueAnimator.ofInt(currentHeight, expandedHeight);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new TitleBarExpandListener(this));
            animator.setDuration(duration);
            animator.start();
        }
    }

    public void setHeight(int height) {
        setTitleHeight(height);
    }

    public void setIcon(String icon) {
        if (!TextUtils.isEmpty(icon)) {
            loadIcons(icon);
            // Also writes into user, so setUserData must have set a non-null user first.
            user.icon = icon;
        }
    }

    public void expandBy(int by) {
        int targetHeight = getMeasuredHeight() + by;
        lastDragDirection = 1;
        setTitleHeight(targetHeight);
    }

    public void setRealName(String name) {
        if (!TextUtils.isEmpty(name)) {
            user.realName = name;
        }
    }

    public void collapseBy(int by) {
        // Shrinks from the last measured height: 200dp measured and a shrink of 60dp gives 140dp,
        // leaving the state as it was.
        final int targetHeight = getMeasuredHeight() - by;
        lastDragDirection = 2;
        setTitleHeight(targetHeight);
    }

    public void moveTo(int y) {
        setTitleHeight(y);
    }

    public PanelState getCurrentState() {
        return state;
    }

    public User getUserData() {
        return user;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        TitleBarSavedState savedState = (TitleBarSavedState) state;
        super.onRestoreInstanceState(state);
        // A saved 0 restores EXPANDED and any other value COLLAPSED, then the children are sized
        // and faded to match.
        this.state = savedState.state == 0 ? PanelState.EXPANDED : PanelState.COLLAPSED;
        setViewState(this.state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        TitleBarSavedState savedState = new TitleBarSavedState(superState);
        // Only the end state is saved, not the height, so a partly open bar comes back at one of
        // its ends.
        savedState.state = (this.state == PanelState.EXPANDED) ? 0 : 1;
        return savedState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        titleBarWidth = w;
    }

    public void setOnActionListener(OnHomeTitleActionListener listener) {
        this.actionListener = listener;
    }

    public void setUserData(User data) {
        user = data;
        // A user hides the button and title and shows the stats with the word count; icons load
        // only if the user has one, otherwise the image views keep what they showed.
        if (user != null) {
            if (!TextUtils.isEmpty(data.icon)) {
                loadIcons(data.icon);
            }
            actionButton.setVisibility(GONE);
            titleText.setVisibility(GONE);
            statsView.setVisibility(VISIBLE);
            wordCountText.setVisibility(VISIBLE);
            wordCountText.setText(String.valueOf(user.wordStudyQty));
        } else {
            iconView.setImageResource(R.drawable.default_icon);
            avatarView.setImageResource(R.drawable.default_icon);
            actionButton.setVisibility(VISIBLE);
            titleText.setVisibility(VISIBLE);
            statsView.setVisibility(GONE);
            wordCountText.setVisibility(GONE);
        }
    }
}
