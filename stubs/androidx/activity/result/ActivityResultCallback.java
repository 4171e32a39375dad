// Stand-in for androidx.activity.result.ActivityResultCallback: receives an activity result.
package androidx.activity.result;

public interface ActivityResultCallback {
    /**
     * AndroidX names this onActivityResult and makes the interface generic; here it takes a plain
     * Object.
     */
    void onResult(Object result);
}
