// Stand-in for AppCompatActivity's OnContextAvailableListener: applies the night mode before creation.
package androidx.appcompat.app;

import android.content.Context;

import app.compat.ThemedActivity;

public final class DelegateContextListener {
    private final ThemedActivity activity;

    public DelegateContextListener(ThemedActivity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context c) {
        // The context argument is ignored and only the activity is registered with the delegate.
        AppCompatDelegate.attach(activity);
    }
}
