// Stand-in for DragSortController of drag-sort-listview 1.0: the served one lacks getListView(),
// setOnDragClickListener and DragClickListener, which the app's ArrangeWeekViewAdapter calls; the
// served DragSortListView is kept and builds its default controller with the six-int constructor.
// Own code: sorting only (a drag starts on down, move or long press over the drag handle); no
// remove gesture is recognised.
package com.mobeta.android.dslv;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Touch listener and float view manager for a DragSortListView. A tap that starts no drag is
 * reported to the DragClickListener.
 */
public class DragSortController extends SimpleFloatViewManager
    implements View.OnTouchListener, GestureDetector.OnGestureListener {

  public static final int ON_DOWN = 0;
  public static final int ON_DRAG = 1;
  public static final int ON_LONG_PRESS = 2;

  private final DragSortListView mDslv;
  private final GestureDetector mDetector;
  private int mDragInitMode;
  private int mDragHandleId;
  private boolean mSortEnabled = true;
  /** The row whose handle was pressed, or INVALID_POSITION. */
  private int mHitPos = AdapterView.INVALID_POSITION;
  /** Touch point minus the pressed row's top-left corner. */
  private int mDeltaX;
  private int mDeltaY;
  private boolean mDragging;
  private DragClickListener mDragClickListener;

  /** Drags the whole row, starting on down. */
  public DragSortController(DragSortListView dslv) {
    this(dslv, 0, ON_DOWN, 0, 0, 0);
  }

  /** Argument order as the served DragSortListView calls it; the three remove arguments are unused. */
  public DragSortController(DragSortListView dslv, int dragHandleId, int dragInitMode,
      int removeMode, int clickRemoveId, int flingHandleId) {
    super(dslv);
    mDslv = dslv;
    mDetector = new GestureDetector(dslv.getContext(), this);
    mDragHandleId = dragHandleId;
    mDragInitMode = dragInitMode;
  }

  public DragSortListView getListView() {
    return mDslv;
  }

  /** ON_DOWN, ON_DRAG or ON_LONG_PRESS. */
  public void setDragInitMode(int mode) {
    mDragInitMode = mode;
  }

  /** Id of the view inside a row that must be touched to drag it; 0 means the whole row. */
  public void setDragHandleId(int id) {
    mDragHandleId = id;
  }

  public void setSortEnabled(boolean enabled) {
    mSortEnabled = enabled;
  }

  /** Called by DragSortListView from its XML attributes; rows are never removed here. */
  public void setRemoveEnabled(boolean enabled) {
  }

  public void setOnDragClickListener(DragClickListener listener) {
    mDragClickListener = listener;
  }

  @Override
  public boolean onTouch(View v, MotionEvent ev) {
    if (!mDslv.isDragEnabled() || mDslv.listViewIntercepted()) {
      return false;
    }
    mDetector.onTouchEvent(ev);
    int action = ev.getActionMasked();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      mDragging = false;
      mHitPos = AdapterView.INVALID_POSITION;
    }
    // The list itself goes on with the event: it scrolls, or moves the float view while dragging.
    return false;
  }

  /** Starts dragging the row at the given list position (headers included), only vertically. */
  private void startDrag(int position) {
    mDragging = mDslv.startDrag(position - mDslv.getHeaderViewsCount(),
        DragSortListView.DRAG_POS_Y | DragSortListView.DRAG_NEG_Y, mDeltaX, mDeltaY);
  }

  @Override
  public boolean onDown(MotionEvent e) {
    mHitPos = AdapterView.INVALID_POSITION;
    int x = (int) e.getX();
    int y = (int) e.getY();
    int pos = mDslv.pointToPosition(x, y);
    if (!mSortEnabled || pos < mDslv.getHeaderViewsCount()
        || pos >= mDslv.getCount() - mDslv.getFooterViewsCount()) {
      return false;
    }
    View row = mDslv.getChildAt(pos - mDslv.getFirstVisiblePosition());
    View handle = mDragHandleId == 0 ? row : row.findViewById(mDragHandleId);
    if (handle == null) {
      return false;
    }
    Rect r = new Rect(0, 0, handle.getWidth(), handle.getHeight());
    mDslv.offsetDescendantRectToMyCoords(handle, r);
    if (!r.contains(x, y)) {
      return false;
    }
    mHitPos = pos;
    mDeltaX = x - row.getLeft();
    mDeltaY = y - row.getTop();
    if (mDragInitMode == ON_DOWN) {
      startDrag(pos);
    }
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    if (mDragInitMode == ON_DRAG && !mDragging && mHitPos != AdapterView.INVALID_POSITION) {
      startDrag(mHitPos);
    }
    return false;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    if (mDragInitMode == ON_LONG_PRESS && !mDragging && mHitPos != AdapterView.INVALID_POSITION) {
      mDslv.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
      startDrag(mHitPos);
    }
  }

  /** A tap with no drag: the click goes to the DragClickListener. */
  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    if (!mDragging && mDragClickListener != null) {
      mDragClickListener.onclick();
    }
    return false;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e) {
  }

  /** Told of a tap on the list that started no drag; the caller knows which view was pressed. */
  public interface DragClickListener {
    void onclick();
  }
}
