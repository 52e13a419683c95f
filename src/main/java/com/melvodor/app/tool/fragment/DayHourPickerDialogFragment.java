/*
 * Bottom dialog with two wrapping number wheels for picking a count of days and hours. The caller
 * passes the starting day and hour and a DayHourClickListener to the constructor, and initView()
 * builds both wheels from these. The confirm button closes the dialog and then hands the displayed
 * values back through onEnsure(). Cancel just closes it.
 */
package com.melvodor.app.tool.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.Bind;
import butterknife.OnClick;

import com.shower.framework.widget.wheel.AbNumericWheelAdapter;
import com.shower.framework.widget.wheel.AbWheelView;
import com.melvodor.app.tool.R;

public class DayHourPickerDialogFragment extends BaseProgressBottomDialogFragment {

	@Bind(R.id.number_picker_hour)
	protected AbWheelView hourPicker;

	@Bind(R.id.number_picker_day)
	protected AbWheelView dayPicker;

	private DayHourClickListener clickListener;
	
	/**
	 * These are starting positions only. They live in fields, not in arguments, so an instance the
	 * system recreates opens at the first items.
	 */
	private int day, hour;

	/**
	 * For the system, which recreates a shown dialog after a rotation or a restore. That one has no
	 * listener, so its pick is dropped.
	 */
	public DayHourPickerDialogFragment() {
	}

	public DayHourPickerDialogFragment(int day, int hour, DayHourClickListener clickListener) {

		this.clickListener = clickListener;

		this.day = day;
		this.hour = hour;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A window feature has to be requested before the dialog gets its content, and the base
		// onCreateView builds that content, so this call comes first.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int obtainContentRes() {

		return R.layout.dialog_day_hour_picker;
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void initView() {


		dayPicker.setAdapter(new AbNumericWheelAdapter(0, 150));
		dayPicker.setCyclic(true);
		// A negative starting day is clamped to the first item, since setCurrentItem takes a
		// position on the wheel.
		dayPicker.setCurrentItem(day<0 ? 0 : day);
		dayPicker.setValueTextSize(80);

		dayPicker.setLabel("天");
		dayPicker.setLabelTextSize(80);
		dayPicker.setLabelTextColor(getResources().getColor(R.color.cl_text));
		dayPicker
				.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		dayPicker.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cl_transparent)));


		hourPicker.setAdapter(new AbNumericWheelAdapter(0, 7));
		hourPicker.setCyclic(true);
		hourPicker.setLabel("小时");
		hourPicker.setCurrentItem(hour>=0 ? hour : 0);
		hourPicker.setValueTextSize(80);
		hourPicker.setLabelTextSize(80);

		hourPicker.setLabelTextColor(getResources().getColor(R.color.cl_text));
		hourPicker
				.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		hourPicker.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cl_transparent)));

	}

	@Override
	protected void initData() {

	}

	@OnClick(R.id.id_btn_cacel)
	public void clickCancel() {

		dismiss();
	}

	@OnClick(R.id.id_btn_enter)
	public void clickEnter() {

		dismiss();

		// The value is parsed from the text of the selected item, so the listener receives what
		// the wheel shows rather than its position.
		int day = Integer.parseInt(dayPicker.getAdapter().getItem(dayPicker.getCurrentItem()));
		int hour = Integer.parseInt(hourPicker.getAdapter().getItem(hourPicker.getCurrentItem()));

		if (clickListener != null) {
			clickListener.onEnsure(day, hour);
		}
	}

	public interface DayHourClickListener {

		public void onEnsure(int day, int hour);

	}

}
