package app.compat;

/**
 * Pairs an activity with a request code, both fixed at construction.
 */
public final class ActivityHolder {
  public final int requestCode;
  public final ThemedActivity activity;

  public ActivityHolder(ThemedActivity activity, int i) {
    this.requestCode = i;
    this.activity = activity;
  }
}
