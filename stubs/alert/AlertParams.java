// Stand-in for AlertController.AlertParams: what an alert dialog will show.
package alert;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Lacks the negative and neutral buttons and item lists that AppCompat's AlertParams carries.
 */
public class AlertParams {
    public final Context context;
    public CharSequence title, message;
    public int iconId;
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public boolean cancelButton;

    public AlertParams(Context context) {
        this.context = context;
    }
}
