/*
 * A dialog that wraps a DatePicker and reports the confirmed date as a zero-padded year-month-day
 * string to one registered listener. The layout is inflated in the constructor, but it only
 * becomes the dialog's content inside show(). hideDay hides the day column so the same picker can
 * select a month.
 */
package com.quanoto.agent.activity.home.transaction;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.widget.MyDialog;

import java.lang.reflect.Field;

/**
 * 选择时间
 */

public class SelectTimePopup extends MyDialog implements View.OnClickListener {
    private LinearLayout mLayout;
    DatePicker datePicker;
    private String date;
    private TextView titleTv;

    /**
     * Receives the formatted date only when Confirm is tapped. Cancel dismisses the dialog without
     * calling it.
     */
    public interface OnConfirmTimeListener {
        void onConfirmTime(String time);
    }

    private OnConfirmTimeListener mOnConfirmTimeListener;

    public SelectTimePopup(Activity activity) {
        super(activity);
        initView();
    }

    private void initView() {
        // Inflated with no parent, so it stays detached until show() installs it as the content
        // view.
        mLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.popup_time, null);
        TextView cancel = mLayout.findViewById(R.id.cancel_tv);
        TextView confirm = mLayout.findViewById(R.id.confirm_tv);
        titleTv = mLayout.findViewById(R.id.title_tv);
        titleTv.setText("选择日期");
        datePicker = mLayout.findViewById(R.id.date_picker);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                // The picker values are read after dismissing, which still works because the views
                // keep their state.
                if (isShowing()) {
                    dismiss();
                }
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();
                // DatePicker months are zero-based, so 1 is added. The check month < 9 pads the
                // result when it is below 10: index 8 gives "09", index 9 gives "10", and day 7
                // gives "07".
                date = year + "-" + (month < 9 ? "0" + (month + 1) : (month + 1)) + "-" + (day < 10 ? "0" + day : day);
                if (mOnConfirmTimeListener != null) {
                    mOnConfirmTimeListener.onConfirmTime(date);
                }
                break;
            case R.id.cancel_tv:
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void show() {
        // Returning early on a second call avoids resetting the content view while the dialog is
        // open.
        if (isShowing()) return;
        super.show();
        // Back and outside taps do not close the dialog, so it ends only through Confirm or
        // Cancel.
        setCancelable(false);
        setContentView(mLayout);
    }

    public void setOnConfirmTimeListener(OnConfirmTimeListener listener) {
        mOnConfirmTimeListener = listener;
    }

    /**
     * Sets the title to month selection and hides the day column. The month picker still reports a
     * day in the confirmed string. Any failure is printed and leaves the day column visible.
     */
    public void hideDay(){
        try {
            titleTv.setText("选择月份");
            /* 处理android5.0以上的特殊情况 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later, the day spinner is looked up by the platform "day" id. A
                // result of 0 or a missing view leaves it shown.
                int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = datePicker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                // Before API 21, the day picker is found through reflection on DatePicker's
                // private fields named mDaySpinner or mDayPicker.
                Field[] datePickerFields = datePicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerFields) {
                    if ("mDaySpinner".equals(datePickerField.getName()) || "mDayPicker".equals(datePickerField.getName())) {
                        datePickerField.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(datePicker);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
