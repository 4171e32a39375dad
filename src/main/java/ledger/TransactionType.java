package ledger;

/**
 * Kinds of transaction, each with a display label
 */
public enum TransactionType {

    CREATED("Created"),

    DEPOSIT("Deposit"),

    WITHDRAW("Withdraw");

    /**
     * Display text, separate from the constant name that name() and valueOf() use.
     */
    public final String label;

    TransactionType(final String label) {
        this.label = label;
    }

}
