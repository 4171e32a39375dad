// Stand-in for androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult: the contract marker.
package androidx.fragment.app;

public final class G_2 {
    private final int kind;

    public G_2(int kind) {
        this.kind = kind;
    }
}
