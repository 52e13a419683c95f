// Stand-in for AbNumericWheelAdapter of the com.shower.framework wheel widget, which no repository
// serves. Own code written from its callers (NumberPickerDialogFragment,
// DayHourPickerDialogFragment).
package com.shower.framework.widget.wheel;

/**
 * The whole numbers min..max as wheel items: index 0 is min.
 */
public class AbNumericWheelAdapter {
  private final int minValue;
  private final int maxValue;

  public AbNumericWheelAdapter(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  /** The value at index, as text. */
  public String getItem(int index) {
    return Integer.toString(minValue + index);
  }

  public int getItemsCount() {
    return maxValue - minValue + 1;
  }
}
