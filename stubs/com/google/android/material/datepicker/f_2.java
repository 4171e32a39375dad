// Stand-in for Material's DateValidatorPointForward: dates from a point on are valid.
package com.google.android.material.datepicker;

public class f_2 {
    public final long point;

    public f_2(long point) {
        this.point = point;
    }
}
