// Stand-in for MaterialDatePicker: a framework date dialog reporting the day as UTC-midnight millis.
package com.google.android.material.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import app.compat.ActivityHolder;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.TimeZone;

public class t_2 {
    public final LinkedHashSet<ActivityHolder> r0 = new LinkedHashSet<>();
    public DatePickerDialog dialog;
    private final s_2 b;

    t_2(s_2 b) {
        this.b = b;
    }

    public void Q(Context manager, String tag) {
        D_2 s = b.selector;
        Calendar c = G_2.d();
        if (s.selection != null) c.setTimeInMillis(s.selection);
        dialog = new DatePickerDialog(manager, (v, y, m, d) -> {
            Calendar u = G_2.d();
            u.set(y, m, d);
            s.selection = u.getTimeInMillis();
            for (ActivityHolder h : r0) h.onPositiveButtonClick(s.selection);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(b.d);
        long p = b.b.e.point;
        dialog.getDatePicker().setMinDate(p - TimeZone.getDefault().getOffset(p));
        dialog.show();
    }
}
