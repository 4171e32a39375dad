/*
 * Holds two static final int arrays, of two and seven entries, for use by other code.
 */
package app.styles;

public abstract class StyleAttrs {
    public static final int[] themeAttrIds = new int[]{2130969309, 2130969808};
    public static final int[] carouselAttrIds = new int[]{16842931, 2130969324, 2130969325, 2130969326,
        2130969375, 2130969385, 2130969386};
}
