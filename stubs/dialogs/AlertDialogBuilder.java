// Stand-in for MaterialAlertDialogBuilder: fills AlertParams and builds a framework alert dialog.
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import alert.AlertParams;
import alerts.MessageDialog;

public class AlertDialogBuilder {
    public final AlertParams params;

    public AlertDialogBuilder(Context c) {
        params = new AlertParams(c);
    }

    public AlertDialogBuilder setTitle(int id) {
        params.title = params.context.getText(id);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener l) {
        params.positiveText = params.context.getText(textId);
        params.positiveListener = l;
        return this;
    }

    /**
     * MaterialAlertDialogBuilder has no such call; here it adds a negative button with the
     * platform's cancel text and no listener.
     */
    public AlertDialogBuilder addCancelButton() {
        params.cancelButton = true;
        return this;
    }

    public MessageDialog create() {
        AlertParams p = params;
        MessageDialog d = new MessageDialog(p.context);
        d.setTitle(p.title);
        d.setMessage(p.message);
        if (p.iconId != 0) d.setIcon(p.iconId);
        if (p.view != null) d.setView(p.view);
        if (p.positiveText != null) d.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveText, p.positiveListener);
        if (p.cancelButton) d.setButton(DialogInterface.BUTTON_NEGATIVE, p.context.getText(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        return d;
    }
}
