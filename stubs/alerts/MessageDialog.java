// Stand-in for AppCompat's AlertDialog: the framework one, exposing its positive button once started.
package alerts;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public class MessageDialog extends AlertDialog {
    public final Controller controller = new Controller();

    public static final class Controller {
        public Button positiveButton;
    }

    public MessageDialog(Context c) {
        super(c);
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.positiveButton = getButton(BUTTON_POSITIVE);
    }
}
