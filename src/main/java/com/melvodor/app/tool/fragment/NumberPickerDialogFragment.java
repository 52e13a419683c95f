/*
 * Bottom dialog that lets the user pick an integer from a cyclic wheel covering min to max, with
 * unit shown as its label. The fields come from the four-argument constructor, and initView
 * applies them to the wheel. clickEnter closes the dialog, parses the selected wheel text as an
 * int and hands it to the listener. clickCancel only closes the dialog.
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

@SuppressWarnings("NullableProblems")
public class NumberPickerDialogFragment extends BaseProgressBottomDialogFragment {

    @Bind(R.id.number_picker)
    protected AbWheelView numberPicker;

    /**
     * Set only by the four-argument constructor, so all four fields keep their defaults (null, 0,
     * 0, null) on the no-argument path.
     */
    private NumberClickListener clickListener;
    private int min;
    private int max;
    private String unit;

    /**
     * For the system, which recreates a shown dialog after a rotation or a restore. That one has no
     * listener, so its pick is dropped.
     */
    public NumberPickerDialogFragment() {
    }

    public NumberPickerDialogFragment(NumberClickListener clickListener, int min, int max, String unit) {
        this.clickListener = clickListener;
        this.min = min;
        this.max = max;
        this.unit = unit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before super builds the content view, because window
        // features cannot be changed once content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int obtainContentRes() {
        return R.layout.dialog_number_picker;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initView() {
        // Example: min 1 and max 12 give a wheel of 1 to 12 that wraps from 12 back to 1. Item 0
        // is min, so the wheel opens on 1.
        numberPicker.setAdapter(new AbNumericWheelAdapter(min, max));
        numberPicker.setCyclic(true);
        numberPicker.setCurrentItem(0);
        numberPicker.setValueTextSize(80);
        numberPicker.setLabel(unit);
        numberPicker.setLabelTextSize(80);
        numberPicker.setLabelTextColor(getResources().getColor(R.color.cl_text));
        numberPicker.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
        numberPicker.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cl_transparent)));
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.id_btn_cacel)
    public void clickCancel(){
        dismiss();
    }

    @OnClick(R.id.id_btn_enter)
    public void clickEnter(){
        dismiss();
        // The value is read back as text from the adapter at the current index and parsed, so 7
        // becomes "7" on the wheel and 7 again here. The read happens after dismiss, so the view
        // is still used after the dialog has been asked to close.
        int number = Integer.parseInt(numberPicker.getAdapter().getItem(numberPicker.getCurrentItem()));
        if (clickListener != null){
            clickListener.onEnsure(number);
        }
    }

    /**
     * Callback that receives the picked number once per confirm.
     */
    public interface NumberClickListener{
        void onEnsure(int number);
    }

}
