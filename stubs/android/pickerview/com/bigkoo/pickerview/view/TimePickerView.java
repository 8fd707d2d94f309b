// Stand-in for Android-PickerView's TimePickerView, written from this app's callers: it shows the
// platform DatePickerDialog that TimePickerBuilder made.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.ViewGroup;

public class TimePickerView {

    private final DatePickerDialog dialog;

    public TimePickerView(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The view that holds the picker inside the dialog. */
    public ViewGroup getDialogContainerLayout() {
        return dialog.getDatePicker();
    }

    public void show() {
        dialog.show();
    }
}
