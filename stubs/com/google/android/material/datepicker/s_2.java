// Stand-in for MaterialDatePicker.Builder: selector, constraints, input mode and title.
package com.google.android.material.datepicker;

public class s_2 {
    final D_2 selector;
    public a_2 b;
    public int c;
    public CharSequence d;

    public s_2(D_2 selector) {
        this.selector = selector;
    }

    public t_2 a() {
        return new t_2(this);
    }
}
