// Stand-in for MaterialDatePicker and its Builder: a framework date dialog reporting the day as UTC-midnight millis.
package com.google.android.material.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import app.compat.ActivityHolder;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.TimeZone;

public class MaterialDatePicker {
    public final LinkedHashSet<ActivityHolder> onPositiveButtonClickListeners = new LinkedHashSet<>();
    private final Builder b;

    MaterialDatePicker(Builder b) {
        this.b = b;
    }

    /**
     * Shows a framework DatePickerDialog here, where Material shows a dialog fragment through a
     * FragmentManager; the builder's inputMode is never read, so there is no text-entry mode.
     */
    public void show(Context manager, String tag) {
        SingleDateSelector s = b.selector;
        Calendar c = UtcDates.getTodayCalendar();
        if (s.selection != null) c.setTimeInMillis(s.selection);
        DatePickerDialog dialog = new DatePickerDialog(manager, (v, y, m, d) -> {
            Calendar u = UtcDates.getTodayCalendar();
            u.set(y, m, d);
            s.selection = u.getTimeInMillis();
            for (ActivityHolder h : onPositiveButtonClickListeners) h.onPositiveButtonClick(s.selection);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(b.titleText);
        long p = b.calendarConstraints.validator.point;
        dialog.getDatePicker().setMinDate(p - TimeZone.getDefault().getOffset(p));
        dialog.show();
    }

    public static class Builder {
        final SingleDateSelector selector;
        public CalendarConstraints calendarConstraints;
        public int inputMode;
        public CharSequence titleText;

        public Builder(SingleDateSelector selector) {
            this.selector = selector;
        }

        public MaterialDatePicker build() {
            return new MaterialDatePicker(this);
        }
    }
}
