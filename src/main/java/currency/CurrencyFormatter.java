/*
 * Lists the currencies the app offers and turns a stored code into display text. getLabels feeds
 * the dropdown entries in declaration order, getSymbol maps a code back to its symbol, and format
 * joins the symbol and the amount.
 */
package currency;

import java.util.Locale;

/**
 * Supported currencies with their dropdown label and symbol.
 */
public enum CurrencyFormatter {
    USD("US Dollar", "$"),
    EUR("Euro", "€"),
    GBP("British Pound", "£"),
    JPY("Japanese Yen", "¥"),
    INR("Indian Rupee", "₹"),
    CNY("Chinese Yuan", "¥"),
    CAD("Canadian Dollar", "CA$"),
    AUD("Australian Dollar", "A$"),
    CHF("Swiss Franc", "CHF"),
    ILS("Israeli New Shekel", "₪"),
    SAR("Saudi Riyal", "SAR"),
    AED("UAE Dirham", "AED");

    /**
     * Cached once so the static helpers don't copy values() on each call. Index order is
     * declaration order, so USD is 0, EUR is 1 and GBP is 2.
     */
    public static final CurrencyFormatter[] ALL = values();

    public final String code, label;
    private final String symbol;

    CurrencyFormatter(String name, String symbol) {
        // The constant's own name is the stored code, and the label reads like "EUR - Euro".
        this.code = name();
        this.label = code + " - " + name;
        this.symbol = symbol;
    }

    public static String[] getLabels() {
        String[] labels = new String[ALL.length];
        for (int i = 0; i < ALL.length; i++) {
            labels[i] = ALL[i].label;
        }
        return labels;
    }

    // An unknown code stands as its own symbol.
    public static String getSymbol(String code) {
        for (CurrencyFormatter f : ALL) {
            if (f.code.equals(code)) {
                return f.symbol;
            }
        }
        return code;
    }

    public static String format(String code, double amount) {
        // Uses two decimals with grouping in the default locale. In an English locale, "EUR" and
        // 1234.5 give "€1,234.50", and an unknown "XYZ" gives "XYZ1,234.50".
        return getSymbol(code) + String.format(Locale.getDefault(), "%,.2f", amount);
    }
}
