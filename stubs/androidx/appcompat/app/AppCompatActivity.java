// Stand-in for androidx.appcompat.app.AppCompatActivity: context listeners, result launchers, toolbar as action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {
    private final ArrayList<DelegateContextListener> contextListeners = new ArrayList<>();
    private final ArrayList<ActivityResultCallback> callbacks = new ArrayList<>();
    boolean started;

    public final void addOnContextAvailableListener(DelegateContextListener l) {
        contextListeners.add(l);
    }

    public final ActivityResultLauncher registerForActivityResult(ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback cb) {
        callbacks.add(cb);
        // The request code is 0x4000 plus the registration index, so the second callback gets
        // 0x4001.
        return new ActivityResultLauncher(this, 0x4000 + callbacks.size() - 1);
    }

    @Override
    protected void onCreate(Bundle b) {
        for (DelegateContextListener l : contextListeners) l.onContextAvailable(this);
        super.onCreate(b);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Configuration c = new Configuration();
        c.uiMode = AppCompatDelegate.night();
        applyOverrideConfiguration(c);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (AppCompatDelegate.differs(this)) recreate();
    }

    @Override
    protected void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        int i = req - 0x4000;
        // Codes outside the registered range are dropped without calling super.
        if (i >= 0 && i < callbacks.size()) callbacks.get(i).onResult(new ActivityResult(res, data));
    }

    public final void setSupportActionBar(MaterialToolbar t) {
        setActionBar(t);
    }

    public final ActionBar getSupportActionBar() {
        return getActionBar();
    }

    /**
     * Returns the activity itself, unlike AppCompat, which returns a FragmentManager.
     */
    public final Activity getSupportFragmentManager() {
        return this;
    }
}
