// Stand-in for Material's SingleDateSelector: the chosen day as UTC-midnight millis.
package com.google.android.material.datepicker;

public class SingleDateSelector {
    public Long selection;
}
