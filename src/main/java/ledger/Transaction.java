/*
 * Holds one ledger transaction's fields as a plain mutable record; the constructor marks every
 * field unset with -1 or null.
 */
package ledger;

public final class Transaction {

    public int id;

    public String type;

    public double amount;

    public String note;

    public long timestamp;

    public String reference;

    public Transaction() {
        id = -1;
        type = null;
        amount = -1;
        note = null;
        timestamp = -1;
        reference = null;
    }

}
