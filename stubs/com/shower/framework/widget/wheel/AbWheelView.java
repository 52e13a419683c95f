// Stand-in for AbWheelView of the com.shower.framework wheel widget, which no repository serves.
// Own code written from its callers (NumberPickerDialogFragment, DayHourPickerDialogFragment and
// their layouts): only the members they use, drawing and scrolling done here.
package com.shower.framework.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A vertical number wheel of five rows: the current item sits in the middle row over the centre
 * drawable, with the label beside it. A drag moves the items, a fling keeps them turning, and on
 * release the nearest item snaps to the middle. A cyclic wheel wraps round at both ends.
 */
public class AbWheelView extends View {
  private static final int VISIBLE_ITEMS = 5;
  private static final int VALUE_COLOR = 0xFF333333;
  private static final int OTHER_COLOR = 0xFFAAAAAA;

  private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Scroller scroller;
  private final GestureDetector detector;
  private AbNumericWheelAdapter adapter;
  private boolean cyclic;
  private int currentItem;
  private String label;
  private Drawable centerSelectDrawable;
  /** How far the items are moved down from their resting rows, in px; within half a row. */
  private float offset;
  private int lastScrollY;

  public AbWheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float size = 24 * getResources().getDisplayMetrics().density;
    valuePaint.setTextAlign(Paint.Align.CENTER);
    valuePaint.setTextSize(size);
    labelPaint.setTextSize(size);
    labelPaint.setColor(VALUE_COLOR);
    scroller = new Scroller(context);
    detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        moveBy(-distanceY);
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        lastScrollY = 0;
        scroller.fling(0, 0, 0, (int) velocityY, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
        invalidate();
        return true;
      }
    });
  }

  public void setAdapter(AbNumericWheelAdapter adapter) {
    this.adapter = adapter;
    requestLayout();
    invalidate();
  }

  public AbNumericWheelAdapter getAdapter() {
    return adapter;
  }

  public void setCyclic(boolean cyclic) {
    this.cyclic = cyclic;
    invalidate();
  }

  /**
   * Selects the item at index (an index, not a value). A cyclic wheel wraps an index out of range,
   * others clamp it. The adapter must be set first.
   */
  public void setCurrentItem(int index) {
    int count = adapter.getItemsCount();
    currentItem = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
    offset = 0;
    scroller.forceFinished(true);
    invalidate();
  }

  /** Index of the item nearest the middle row. */
  public int getCurrentItem() {
    return currentItem;
  }

  /** Text size of the values, in px. */
  public void setValueTextSize(int size) {
    valuePaint.setTextSize(size);
    requestLayout();
    invalidate();
  }

  /** Text drawn to the right of the middle value, such as a unit. */
  public void setLabel(String label) {
    this.label = label;
    requestLayout();
    invalidate();
  }

  /** Text size of the label, in px. */
  public void setLabelTextSize(int size) {
    labelPaint.setTextSize(size);
    requestLayout();
    invalidate();
  }

  public void setLabelTextColor(int color) {
    labelPaint.setColor(color);
    invalidate();
  }

  /** Drawn across the width behind the middle row. */
  public void setCenterSelectDrawable(Drawable drawable) {
    centerSelectDrawable = drawable;
    invalidate();
  }

  private int itemHeight() {
    return (int) (Math.max(valuePaint.getTextSize(), labelPaint.getTextSize()) * 1.5f);
  }

  /** Width of the widest value; for whole numbers that is the first or the last one. */
  private float valueWidth() {
    if (adapter == null) {
      return 0;
    }
    return Math.max(valuePaint.measureText(adapter.getItem(0)),
        valuePaint.measureText(adapter.getItem(adapter.getItemsCount() - 1)));
  }

  /** Width of the label with the gap before it. */
  private float labelWidth() {
    return label == null ? 0 : labelPaint.getTextSize() / 4 + labelPaint.measureText(label);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int w = (int) Math.ceil(valueWidth() + labelWidth()) + getPaddingLeft() + getPaddingRight();
    int h = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int h = itemHeight();
    int centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
    if (centerSelectDrawable != null) {
      centerSelectDrawable.setBounds(getPaddingLeft(), centerY - h / 2,
          getWidth() - getPaddingRight(), centerY + h / 2);
      centerSelectDrawable.draw(canvas);
    }
    if (adapter == null) {
      return;
    }
    int count = adapter.getItemsCount();
    float valueWidth = valueWidth();
    // The value column and the label are centred together.
    float left = (getPaddingLeft() + getWidth() - getPaddingRight() - valueWidth - labelWidth()) / 2;
    float valueShift = (valuePaint.descent() + valuePaint.ascent()) / 2;
    // One row more on each side, for the one partly moved in.
    int half = VISIBLE_ITEMS / 2 + 1;
    for (int i = -half; i <= half; i++) {
      int index = currentItem + i;
      if (cyclic) {
        index = (index % count + count) % count;
      } else if (index < 0 || index >= count) {
        continue;
      }
      valuePaint.setColor(i == 0 ? VALUE_COLOR : OTHER_COLOR);
      canvas.drawText(adapter.getItem(index), left + valueWidth / 2,
          centerY + i * h + offset - valueShift, valuePaint);
    }
    if (label != null) {
      canvas.drawText(label, left + valueWidth + labelPaint.getTextSize() / 4,
          centerY - (labelPaint.descent() + labelPaint.ascent()) / 2, labelPaint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    detector.onTouchEvent(event);
    int action = event.getActionMasked();
    // A fling started by this ACTION_UP snaps when it ends, in computeScroll.
    if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        && scroller.isFinished()) {
      snap();
    }
    return true;
  }

  @Override
  public void computeScroll() {
    if (scroller.computeScrollOffset()) {
      int y = scroller.getCurrY();
      moveBy(y - lastScrollY);
      lastScrollY = y;
      if (scroller.isFinished()) {
        snap();
      }
    }
  }

  /** Moves the items down by dy px; the middle row always holds the nearest item. */
  private void moveBy(float dy) {
    if (adapter == null) {
      return;
    }
    int count = adapter.getItemsCount();
    int h = itemHeight();
    offset += dy;
    while (offset > h / 2f && (cyclic || currentItem > 0)) {
      offset -= h;
      currentItem = (currentItem - 1 + count) % count;
    }
    while (offset < -h / 2f && (cyclic || currentItem < count - 1)) {
      offset += h;
      currentItem = (currentItem + 1) % count;
    }
    // A wheel that is not cyclic stops at its first and last items.
    if (!cyclic && (currentItem == 0 && offset > 0 || currentItem == count - 1 && offset < 0)) {
      offset = 0;
    }
    invalidate();
  }

  /** Brings the middle item to rest in the middle row. */
  private void snap() {
    lastScrollY = 0;
    int dy = -Math.round(offset);
    if (dy != 0) {
      scroller.startScroll(0, 0, 0, dy, 200);
    } else {
      offset = 0;
    }
    invalidate();
  }
}
