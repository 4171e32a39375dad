// Stand-in for androidx.core.view.ViewCompat.performReceiveContent: hands content to a view.
package viewcompat;

import android.view.ContentInfo;

import widget.ContentView;

public final class ViewTagStore {
    public static ContentInfo receive(ContentView v, ContentInfo payload) {
        return v.performReceiveContent(payload);
    }
}
