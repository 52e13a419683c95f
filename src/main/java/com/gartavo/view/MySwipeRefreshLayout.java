/*
 * Notes where a finger goes down and, on lift, checks for an upward drag longer than the touch
 * slop. canLoad then requires a listener, no load in progress and the first list child scrolled to
 * its last item.
 */
package com.gartavo.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

/**
 * 下拉刷新之外还支持上拉加载更多：列表已滚到最后一项时向上拉，回调一次 onLoadMore，
 * 直到 setLoading(false) 之后才会再次回调。
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

  /** 上拉加载更多的监听 */
  public interface OnLoadListener {
    void onLoadMore();
  }

  /**
   * The minimum movement in pixels that counts as a drag, scaled for the screen.
   */
  private final int touchSlop;
  private OnLoadListener onLoadListener;
  private boolean isLoading;
  private float downY;

  public MySwipeRefreshLayout(Context context) {
    this(context, null);
  }

  public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = ev.getRawY();
        break;
      case MotionEvent.ACTION_UP:
        // 手指向上移动超过 touchSlop 即为上拉
        if (downY - ev.getRawY() > touchSlop && canLoad()) {
          // Set before the listener runs, so later gestures are ignored until setLoading(false).
          setLoading(true);
          onLoadListener.onLoadMore();
        }
        break;
      default:
        break;
    }
    // The event always reaches SwipeRefreshLayout, so pull-to-refresh and list scrolling keep
    // working.
    return super.dispatchTouchEvent(ev);
  }

  private boolean canLoad() {
    if (onLoadListener == null || isLoading) {
      return false;
    }
    // 子 View 中的列表（另一个子 View 是下拉的进度圈）
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof AbsListView) {
        AbsListView list = (AbsListView) child;
        // With 20 items, a last visible position of 19 means the end of the list is showing.
        return list.getCount() > 0 && list.getLastVisiblePosition() == list.getCount() - 1;
      }
    }
    return false;
  }

  public void setOnLoadListener(OnLoadListener onLoadListener) {
    this.onLoadListener = onLoadListener;
  }

  /** 设为 false 表示本次加载结束，可以再次上拉加载 */
  public void setLoading(boolean loading) {
    isLoading = loading;
  }

}
