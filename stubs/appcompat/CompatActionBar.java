// Stand-in for androidx.appcompat.app.ActionBar: wraps the framework action bar.
package appcompat;

import android.app.ActionBar;

public final class CompatActionBar {
    private final ActionBar bar;

    CompatActionBar(ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean up) {
        bar.setDisplayHomeAsUpEnabled(up);
    }
}
