/*
 * Lays out a row as two children side by side: the content fills the width and the menu sits just
 * past the right edge. The menu is shown by scrolling the row's own content horizontally between 0
 * and the menu width. The nested listener, added to a RecyclerView, watches each gesture. A mostly
 * horizontal drag past the touch slop is taken from the list and drives the scroll, and on release
 * the row snaps open or closed. The listener remembers the one open row so that the next touch
 * elsewhere closes it.
 */
package com.quanoto.agent.activity.home.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 可左滑的列表行：第一个子 View 是行内容，第二个是滑开后露出的菜单（如删除按钮），排在内容右侧。
 * 由 RecyclerView 上的 OnSwipeItemTouchListener 驱动。
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expects the content as child 0 and the menu as child 1.
        View main = getChildAt(0);
        View menu = getChildAt(1);
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int height = main.getMeasuredHeight();
        // A fixed layout width is used exactly. match_parent or wrap_content (negative values) let
        // the menu measure its natural width. The menu's height is forced to the content's
        // measured height so both line up.
        int menuWidth = menu.getLayoutParams().width;
        menu.measure(menuWidth >= 0 ? MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The row's height is the content height, so the menu never makes the row taller.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        getChildAt(0).layout(0, 0, width, b - t);
        // The menu lies entirely outside the visible bounds, from width to width plus menu width.
        // It only comes into view as the row's scrollX grows.
        getChildAt(1).layout(width, 0, width + menuWidth(), b - t);
    }

    private int menuWidth() {
        return getChildAt(1).getMeasuredWidth();
    }

    private void scrollToX(int x) {
        // Clamps to the range 0 to menuWidth. With a 160 px menu, a request for 200 scrolls to 160
        // and a request for -30 scrolls to 0.
        scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
    }

    /**
     * 装在 RecyclerView 上：横向拖动行时滑开或收起菜单；一次只开一行，点过菜单或别处后收起。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        /**
         * The row under the current gesture's down event, or null when the touch is not on a swipe
         * row or was used to close an open row.
         */
        private SwipeItemLayout item;
        /**
         * The row left open after the last release. There is at most one, and it is collapsed by
         * the next down outside its menu.
         */
        private SwipeItemLayout opened;
        private float downX, downY, lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    item = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // 已有展开的行时，点在它的菜单以外只收起该行，这次触摸不再传给行
                    if (opened != null && !(opened == item && e.getX() >= item.getRight() - item.getScrollX())) {
                        // Returning true takes this down event. Because item is cleared,
                        // onTouchEvent then ignores the rest of the gesture.
                        opened.scrollTo(0, 0);
                        opened = null;
                        item = null;
                        return true;
                    }
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float dx = Math.abs(e.getX() - downX);
                    // A drag starts only on a swipe row, once horizontal travel beats both the
                    // slop and the vertical travel. With a slop of 16, moving 20 right and 10 down
                    // starts it, while 20 right and 25 down is left to the list.
                    if (item != null && !dragging && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        lastX = e.getX();
                        // Stops the RecyclerView's parent from taking over the horizontal gesture
                        // while the row is dragged.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // 点了菜单（如删除）之后收起该行
                    if (!dragging && opened != null) {
                        final SwipeItemLayout tapped = opened;
                        // The collapse is posted so that the menu's own click, which fires on this
                        // same up event, runs first while the row is still open.
                        rv.post(new Runnable() {
                            @Override
                            public void run() {
                                tapped.scrollTo(0, 0);
                            }
                        });
                        opened = null;
                    }
                    break;
            }
            // Once dragging, returning true sends the rest of the gesture to onTouchEvent instead
            // of the child.
            return dragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (item == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left (lastX larger than the current x) raises scrollX and
                    // shows more of the menu. scrollToX keeps the value in range.
                    item.scrollToX(item.getScrollX() + (int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 拖过菜单一半宽度就展开，否则收起
                    boolean open = item.getScrollX() > item.menuWidth() / 2;
                    item.scrollToX(open ? item.menuWidth() : 0);
                    // A closed release clears opened, so a later down finds no open row to
                    // collapse.
                    opened = open ? item : null;
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
