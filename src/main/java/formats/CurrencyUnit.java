/*
 * Pairs each date pattern offered in settings with its sample text. SettingsFragment shows the
 * samples, stores the key, and maps the stored key back to its sample for the summary.
 */
package formats;

/**
 * The date formats offered in settings: a pattern and how 31 December 2012 looks in it.
 */
public enum CurrencyUnit {
    ISO("yyyy-MM-dd", "2012-12-31"),
    DAY_MONTH("dd/MM/yyyy", "31/12/2012"),
    MONTH_DAY("MM/dd/yyyy", "12/31/2012"),
    DOTTED("dd.MM.yyyy", "31.12.2012"),
    WRITTEN("MMM d, yyyy", "Dec 31, 2012");

    /**
     * values() copies on each call, so one cached array serves all readers.
     */
    public static final CurrencyUnit[] ALL = values();

    public final String key, sample;

    CurrencyUnit(String key, String sample) {
        this.key = key;
        this.sample = sample;
    }
}
