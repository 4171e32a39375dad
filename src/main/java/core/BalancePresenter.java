/*
 * Holds one object chosen at construction and reads it back through a cast in each method.
 * getFormat works only when the object was built from a Context, because it casts to
 * SharedPreferences. setLinkUri, setExtras and build work only when it was built from ClipData,
 * because they cast to ContentInfo.Builder. Any other pairing throws ClassCastException.
 */
package core;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContentInfo;

import app.compat.CompatApi;

import viewcompat.ContentBuilder;

/**
 * Wraps one value chosen by the argument: a Context gives the default preferences, a ClipData
 * a content builder, anything else is kept as it is.
 */
public final class BalancePresenter implements ContentBuilder {
    public final Object value;

    /**
     * i is used only on the ClipData path, where it is passed with the clip to
     * CompatApi.newContentInfoBuilder.
     */
    public BalancePresenter(Object o, int i) {
        if (o instanceof Context) {
            value = PreferenceManager.getDefaultSharedPreferences((Context) o);
        } else if (o instanceof ClipData) {
            value = CompatApi.newContentInfoBuilder((ClipData) o, i);
        } else {
            value = o;
        }
    }

    public String getFormat() {
        // Returns "yyyy-MM-dd" when no date format is stored, the same default SettingsFragment
        // uses.
        return ((SharedPreferences) value).getString("date_format", "yyyy-MM-dd");
    }

    @Override
    public void setLinkUri(Uri uri) {
        CompatApi.applyLinkUri((ContentInfo.Builder) value, uri);
    }

    @Override
    public void setExtras(Bundle extras) {
        CompatApi.applyExtras((ContentInfo.Builder) value, extras);
    }

    @Override
    public ContentInfo build() {
        return ((ContentInfo.Builder) value).build();
    }
}
