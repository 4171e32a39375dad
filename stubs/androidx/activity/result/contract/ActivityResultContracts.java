// Stand-in for androidx.activity.result.contract.ActivityResultContracts: the contract marker for starting an activity for its result.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    /**
     * Empty here; the AndroidX contract also builds the intent and parses the result.
     */
    public static final class StartActivityForResult {
    }
}
