/*
 * A single adapter behind several callback interfaces: tooltip setup, activity results for the
 * archive screen, IME content commits, no-backup database creation and window-insets tracking.
 * target holds the object each callback works on and is cast to a different type in each method,
 * so an instance serves only the callback that matches what it was built with; any other call
 * throws ClassCastException.
 */
package app.compat;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.TooltipCompat;

import com.jalnorel.piggsy.ui.activities.ArchiveActivity;
import core.BalancePresenter;
import db.Configuration;
import db.OpenHelper;
import db.OpenHelperFactory;
import dbhelper.Callback;
import input.InputContent;
import insets.InsetsHost;
import insets.InsetsSubscriber;
import sqlite.DatabaseOpenHelper;
import textfield.TooltipHolder;
import tooltip.TooltipCallback;
import viewcompat.ContentBuilder;
import viewcompat.InsetsHolder;
import viewcompat.InsetsListener;
import viewcompat.LegacyContentBuilder;
import viewcompat.ViewTagStore;
import viewcompat.WindowInsetsCompat;
import widget.ContentView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchAdapter
    implements ActivityResultCallback,
        OpenHelperFactory,
        InsetsListener,
        TooltipCallback {
  public final Object target;

  public DispatchAdapter(Object target) {
    this.target = target;
  }

  @Override
  public void attachLongClickTooltip() {
    TooltipHolder tooltipHolder = (TooltipHolder) this.target;
    TooltipCompat.setOnLongClickListener(
        tooltipHolder.button,
        tooltipHolder.longClickListener,
        tooltipHolder.button.getContentDescription());
  }

  @Override
  public void onResult(Object result) {
    ActivityResult resultInfo = (ActivityResult) result;
    ArchiveActivity archiveActivity = (ArchiveActivity) this.target;
    archiveActivity.getClass();
    // Cancelled or other results leave the archive list as it is.
    if (resultInfo.resultCode == Activity.RESULT_OK) {
      archiveActivity.reload();
    }
  }

  public boolean commitContent(BalancePresenter balancePresenter, int i, Bundle bundle) {
    ContentBuilder contentBuilder;
    // On API 25 and later, with flag bit 1 (INPUT_CONTENT_GRANT_READ_URI_PERMISSION) set, read
    // permission on the content is requested first; if that throws, the commit is refused and
    // false is returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (i & 1) != 0) {
      try {
        ((InputContent) balancePresenter.value).requestPermission();
      } catch (Exception e) {
        Log.w(
            "InputConnectionCompat",
            "Can't insert content from IME; requestPermission() failed",
            e);
        return false;
      }
      Parcelable parcelable = (Parcelable) ((InputContent) balancePresenter.value).unwrap();
      // Copy the caller's extras so the original bundle is not modified
      if (bundle == null) {
        bundle = new Bundle();
      } else {
        bundle = new Bundle(bundle);
      }
      bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
    }
    // When the permission branch is skipped, bundle is passed on as given and may be null.
    InputContent inputContent = (InputContent) balancePresenter.value;
    ClipData clipData =
        new ClipData(
            inputContent.getDescription(),
            new ClipData.Item(((InputContent) balancePresenter.value).getContentUri()));
    // API 31 and later build through BalancePresenter, while older versions fill a
    // LegacyContentBuilder by hand; the source is 2, ContentInfo.SOURCE_INPUT_METHOD, in both.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      contentBuilder = new BalancePresenter(clipData, 2);
    } else {
      LegacyContentBuilder legacyContentBuilder = new LegacyContentBuilder();
      contentBuilder = legacyContentBuilder;
      legacyContentBuilder.clip = clipData;
      legacyContentBuilder.source = 2;
    }
    contentBuilder.setLinkUri(inputContent.getLinkUri());
    contentBuilder.setExtras(bundle);
    // Returns true only when receive returns null for the built content; any non-null result makes
    // the commit report false.
    return ViewTagStore.receive((ContentView) this.target, contentBuilder.build()) == null;
  }

  @Override
  public OpenHelper createDatabase(Configuration configuration) {
    Context context = (Context) this.target;
    Callback callback = configuration.callback;
    // The callback must be non-null, and a null or empty name is rejected with
    // IllegalArgumentException before any helper is created.
    Intrinsics.checkNotNullParameter(callback, "callback");
    String str = configuration.name;
    if (str == null || str.length() == 0) {
      throw new IllegalArgumentException(
          "Must set a non-null database name to a configuration that uses the no backup directory.");
    }
    return new DatabaseOpenHelper(context, configuration.name, callback, true, true);
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(
      View view, WindowInsetsCompat windowInsetsCompat) {
    InsetsHost insetsHost = (InsetsHost) this.target;
    insetsHost.getClass();
    InsetsHolder insetsHolder = windowInsetsCompat.impl;
    // Each side of the inset is the larger of the system-bar and tappable-element values; for
    // example, a system-bar bottom of 48 and a tappable bottom of 24 give 48. of2 does the same
    // while ignoring visibility, so hidden bars still count.
    Insets of =
        Insets.max(
            insetsHolder.getInsets(WindowInsets.Type.systemBars()),
            insetsHolder.getInsets(WindowInsets.Type.tappableElement()));
    Insets of2 =
        Insets.max(
            insetsHolder.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()),
            insetsHolder.getInsetsIgnoringVisibility(WindowInsets.Type.tappableElement()));
    // Subscribers are updated only when either value differs from the stored pair, so repeated
    // identical insets trigger no apply calls; they are walked from last to first.
    if (!of.equals(insetsHost.lastPrimary) || !of2.equals(insetsHost.lastSecondary)) {
      insetsHost.lastPrimary = of;
      insetsHost.lastSecondary = of2;
      ArrayList arrayList = insetsHost.listeners;
      for (int size = arrayList.size() - 1; size >= 0; size--) {
        InsetsSubscriber insetsSubscriber = (InsetsSubscriber) arrayList.get(size);
        insetsSubscriber.primary = insetsHost.lastPrimary;
        insetsSubscriber.secondary = insetsHost.lastSecondary;
        insetsSubscriber.apply();
      }
    }
    // The insets are handed back unchanged, not consumed.
    return windowInsetsCompat;
  }
}
