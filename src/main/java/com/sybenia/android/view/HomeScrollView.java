/*
 * Vertical container that turns vertical drags into height changes of its HomeTitleBar, found by
 * id along with its RecyclerView once inflation finishes. onInterceptTouchEvent tracks one pointer
 * and claims the gesture once a move passes the touch slop, but a collapsed bar is only pulled
 * down while the list is at its top. onTouchEvent then feeds each move to expandBy or collapseBy
 * and asks the bar to settle on release. Both handlers share lastTouchY, activePointerId and
 * dragging.
 */
package com.sybenia.android.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.sybenia.android.R;
import me.nereo.util.DisplayUtils;
import timber.log.Timber;

/**
 * 可滑动视图
 */
public class HomeScrollView extends LinearLayout {

    private OverScroller scroller;
    private Boolean dragging = false;

    private int lastTouchY;
    /**
     * -1 means no pointer is tracked; it is set on down and cleared on up or cancel.
     */
    private int activePointerId = -1;
    private int touchSlop;
    private int minFlingVelocity; // 惯性移动的最小速度
    private int maxFlingVelocity; // 惯性移动的最大速度
    private VelocityTracker velocityTracker;

    private HomeTitleBar titleBar;
    private RecyclerView recyclerView;

    public HomeScrollView(Context context) {
        super(context);
        initScroller(context);
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }


    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void initScroller(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    private void onPointerUp(MotionEvent e) {
        // The pointer index of the action; for action 0x0106 it is 1.
        int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = e.getPointerId(pointerIndex);
        // Tracking moves only when the lifted finger is the tracked one: to index 1 if index 0
        // lifted, otherwise to index 0; with three fingers down and index 2 lifted, index 0 takes
        // over.
        if (pointerId == activePointerId) {
            final int newPos = pointerIndex == 0 ? 1 : 0;
            lastTouchY = (int) e.getY(newPos);
            activePointerId = e.getPointerId(newPos);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleBar = (HomeTitleBar) findViewById(R.id.home_title);
        recyclerView = (RecyclerView) findViewById(R.id.home_list);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getAction();
        // Once dragging, every further move is claimed without measuring it again.
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                final int pointerId = activePointerId;
                if (pointerId != -1) {
                    // 查找活动手指索引
                    final int pointerIndex = e.findPointerIndex(pointerId);
                    if (pointerIndex == -1) {
                        Timber.e("Invalid pointerId=%d in OnTouchEvent", activePointerId);
                        break;
                    }
                    final int y = (int) e.getY(pointerIndex); //　获取当前坐标
                    final int dy = y - lastTouchY; //　计算增量
                    // Positive dy is a downward move. Below the slop lastTouchY is not updated, so
                    // small moves add up against the down position until they pass it.
                    if (Math.abs(dy) > touchSlop) {
                        if (titleBar.getCurrentState() == PanelState.COLLAPSED) {
                            // 列表已滚动到顶部且手指向下滑动时,才开始下拉
                            dragging = !ViewCompat.canScrollVertically(recyclerView, -1) && dy > 0;
                            lastTouchY = y;
                        } else {
                            // A bar that is not collapsed takes moves in either direction, so it
                            // shrinks before the list scrolls.
                            dragging = true;
                            lastTouchY = y;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) e.getY();
                activePointerId = e.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(e);
                break;
        }
        if (!dragging && !super.onInterceptTouchEvent(e)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getMeasuredWidth();
        // Measures the list at the first-pass height minus 50dp and reports a height 280dp above
        // that, the bar's collapsed and expanded heights. At density 3 with a first-pass height of
        // 1920px, the list gets 1770px and the view reports 2610px.
        int paddingHeight = DisplayUtils.dp2px(getContext(), 50);
        int heightSize = getMeasuredHeight() - paddingHeight;
        int heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        measureChild(recyclerView, widthMeasureSpec, heightSpec);
        setMeasuredDimension(widthSize, heightSize + DisplayUtils.dp2px(getContext(), 280));
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        ensureVelocityTracker();
        velocityTracker.addMovement(e);
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = (int) e.getY();
                activePointerId = e.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                // If activePointerId is -1 or not in this event, findPointerIndex gives -1 and the
                // move is only logged.
                final int pointerIndex = e.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    Timber.e("Invalid pointerId=%d in OnTouchEvent", activePointerId);
                    break;
                } else {
                    final int y = (int) e.getY(pointerIndex);
                    // The sign is reversed from interception: dy is lastTouchY - y, so a finger
                    // going from 300 to 320 gives -20 and expandBy(20).
                    final int dy = lastTouchY - y;
                    if (!dragging && Math.abs(dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        lastTouchY = y;
                        if (dy < 0) {
                            titleBar.expandBy(Math.abs(dy));
                        } else {
                            titleBar.collapseBy(Math.abs(dy));
                        }
                        // Reaching the collapsed height clears dragging, so the next move must
                        // pass the slop again before the bar moves.
                        if (titleBar.getCurrentState() == PanelState.COLLAPSED){
                            dragging = false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(e);
                // Re-reads y for whichever pointer onPointerUp left tracked.
                lastTouchY = (int) e.getY(e.findPointerIndex(activePointerId));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On release the bar animates toward the end of its last drag direction.
                titleBar.settleHeight();
                dragging = false;
                activePointerId = -1;
                break;
        }
        // Always consumes the event, so later events of the gesture keep arriving here.
        return true;
    }

}
