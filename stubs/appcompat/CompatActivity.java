// Stand-in for androidx.appcompat.app.AppCompatActivity: context listeners, result launchers, toolbar as action bar.
package appcompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.material.appbar.MaterialToolbar;
import result.ResultCallback;
import result.ResultData;
import result.ResultLauncher;

import java.util.ArrayList;

public class CompatActivity extends Activity {
    private final ArrayList<DelegateContextListener> contextListeners = new ArrayList<>();
    private final ArrayList<ResultCallback> callbacks = new ArrayList<>();
    boolean started;

    public final void addContextListener(DelegateContextListener l) {
        contextListeners.add(l);
    }

    public final ResultLauncher registerForActivityResult(ActivityResultContracts.StartActivityForResult contract, ResultCallback cb) {
        callbacks.add(cb);
        return new ResultLauncher(this, 0x4000 + callbacks.size() - 1);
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
        c.uiMode = NightModeDelegate.night();
        applyOverrideConfiguration(c);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (NightModeDelegate.differs(this)) recreate();
    }

    @Override
    protected void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        int i = req - 0x4000;
        if (i >= 0 && i < callbacks.size()) callbacks.get(i).onResult(new ResultData(res, data));
    }

    public final void setSupportActionBar(MaterialToolbar t) {
        setActionBar(t);
    }

    public final CompatActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new CompatActionBar(getActionBar());
    }

    public final Activity getSupportFragmentManager() {
        return this;
    }
}
