// Stand-in for Material's CalendarConstraints.Builder: holds the date validator.
package com.google.android.material.datepicker;

public class a_2 {
    public f_2 e;

    public a_2 a() {
        return this;
    }
}
