// Stand-in for androidx.activity.result.ActivityResultCallback: receives an activity result.
package result;

public interface ResultCallback {
    void onResult(Object result);
}
