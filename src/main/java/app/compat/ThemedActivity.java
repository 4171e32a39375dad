/*
 * Base activity for the app's screens that reads the user's settings in onCreate to set
 * secure-window mode, a notification channel, night mode and optional dynamic colours, and
 * rebuilds itself on a configuration change. settings is created there and is later read through
 * activity references, for example for the date format.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.DelegateContextListener;
import androidx.appcompat.app.DelegateStateSaver;

import com.jalnorel.piggsy.R;
import core.BalancePresenter;
import dynamiccolor.DynamicColorSupport;
import notifications.NotificationChannels;
import savedstate.StateRegistry;

public abstract class ThemedActivity extends AppCompatActivity {
  public BalancePresenter settings;

  public ThemedActivity() {
    // Registers appcompat's state saver and context listener at construction, before any lifecycle
    // callback runs.
    StateRegistry.registerProvider("androidx:appcompat", new DelegateStateSaver(this));
    addOnContextAvailableListener(new DelegateContextListener(this));
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Every configuration change delivered here recreates the activity, so the settings-driven
    // setup in onCreate runs again.
    recreate();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.settings = new BalancePresenter(this, 2);
    super.onCreate(savedInstanceState);
    // FLAG_SECURE keeps the window out of screenshots and non-secure displays while screen_privacy
    // is on.
    if (((SharedPreferences) this.settings.value).getBoolean("screen_privacy", false)) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
          .createNotificationChannel(NotificationChannels.create());
    }
    BalancePresenter balancePresenter = this.settings;
    balancePresenter.getClass();
    String string =
        ((SharedPreferences) balancePresenter.value).getString("theme", "System");
    // Theme values map to night modes -1 (follow system), 1 (never night) and 2 (always night);
    // any other stored string leaves the default night mode unchanged.
    if (string.equals("System")) {
      AppCompatDelegate.setDefaultNightMode(-1);
    }
    if (string.equals("Light")) {
      AppCompatDelegate.setDefaultNightMode(1);
    }
    if (string.equals("Dark")) {
      AppCompatDelegate.setDefaultNightMode(2);
    }
    setTheme(R.style.AppTheme);
    // Dynamic colours apply only when the setting is on and the device supports them. The overlay
    // style comes from the first attribute of THEME_ATTRS, defaulting to 0, and is applied over
    // AppTheme to the activity theme and, when a decor view already exists, to its context's theme
    // as well.
    if (((SharedPreferences) this.settings.value).getBoolean("dynamic_colors", false)
        && DynamicColorSupport.isAvailable()) {
      TypedArray obtainStyledAttributes = obtainStyledAttributes(DynamicColorSupport.THEME_ATTRS);
      Resources.Theme theme = null;
      int resourceId = obtainStyledAttributes.getResourceId(0, 0);
      obtainStyledAttributes.recycle();
      getTheme().applyStyle(resourceId, true);
      Window window = getWindow();
      if (window != null) {
        View peekDecorView = window.peekDecorView();
        Context context;
        if (peekDecorView != null && (context = peekDecorView.getContext()) != null) {
          theme = context.getTheme();
        }
        if (theme != null) {
          theme.applyStyle(resourceId, true);
        }
      }
    }
  }
}
