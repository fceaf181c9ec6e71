// Small working replacement for the Android-PickerView library's TimePickerView (not served by
// any registry here): shows the platform's date picker, then its time picker when the type has
// hours, and hands the chosen moment to onTimeSelect(Date).
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY, MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private final Calendar calendar = Calendar.getInstance();
    private String title;
    private int startYear;
    private int endYear;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
    }

    /**
     * Ignores its argument, unlike the library's TimePickerView, where it makes the wheels wrap
     * around; the platform dialogs used here have no such setting.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the platform's date dialog and then its time dialog in turn, unlike the library, which
     * shows every field as scrolling wheels in one popup.
     */
    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            calendar.set(year, month, day);
            if (type == Type.MONTH_DAY_HOUR_MIN) {
                showTime();
            } else {
                select();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (startYear > 0) {
            Calendar bound = Calendar.getInstance();
            bound.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
            dialog.getDatePicker().setMinDate(bound.getTimeInMillis());
            bound.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
            dialog.getDatePicker().setMaxDate(bound.getTimeInMillis());
        }
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    private void showTime() {
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            select();
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    private void select() {
        if (listener != null) {
            listener.onTimeSelect(calendar.getTime());
        }
    }
}
