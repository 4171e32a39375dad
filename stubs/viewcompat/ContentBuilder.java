// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat: builds a ContentInfo.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    ContentInfo build();
}
