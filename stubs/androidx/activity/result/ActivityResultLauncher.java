// Stand-in for androidx.activity.result.ActivityResultLauncher: starts an activity for a result.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultLauncher {
    private final Activity activity;
    private final int requestCode;

    public ActivityResultLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void launch(Intent intent) {
        // Starts the activity with the fixed code given at construction, where AndroidX dispatches
        // through an ActivityResultRegistry.
        activity.startActivityForResult(intent, requestCode);
    }
}
