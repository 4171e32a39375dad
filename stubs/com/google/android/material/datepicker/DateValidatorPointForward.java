// Stand-in for Material's DateValidatorPointForward: dates from a point on are valid.
package com.google.android.material.datepicker;

public class DateValidatorPointForward {
    public final long point;

    public DateValidatorPointForward(long point) {
        this.point = point;
    }
}
