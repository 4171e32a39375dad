// Stand-in for Material's CalendarConstraints and its Builder: hold the date validator.
package com.google.android.material.datepicker;

public class CalendarConstraints {
    final DateValidatorPointForward validator;

    CalendarConstraints(DateValidatorPointForward validator) {
        this.validator = validator;
    }

    public static class Builder {
        /**
         * Null until set, unlike Material's builder, which defaults to a point-forward validator
         * from Long.MIN_VALUE.
         */
        public DateValidatorPointForward validator;

        public CalendarConstraints build() {
            return new CalendarConstraints(validator);
        }
    }
}
