// Stand-in for AndroidX's content-receiving EditText: the framework EditText.
package widget;

import android.content.Context;
import android.widget.EditText;

public class ContentView extends EditText {
    public ContentView(Context c) {
        super(c);
    }
}
