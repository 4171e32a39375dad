/*
 * Runs one of four about-screen actions, picked by the kind code given at construction. Kind 0
 * reads the bundled license.txt asset into a dialog with a single positive button. Kinds 1 and 2,
 * and every other value, resolve a URL string resource and hand it to an ACTION_VIEW intent. The
 * activity is also the Context for resources, assets and starting activities.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.widget.Toast;

import alert.AlertParams;

import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.AboutActivity;

import dialogs.AlertDialogBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AboutAction implements Runnable {
    public final AboutActivity activity;
    public final int kind;

    public AboutAction(AboutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Context context = this.activity;
        switch (kind) {
            case 0:
                AlertDialogBuilder dialog = new AlertDialogBuilder(context);
                dialog.setTitle(R.string.licenses_title);

                StringBuilder licenseText = new StringBuilder();
                AssetManager assetManager = context.getAssets();

                // Each line is appended with a trailing newline, so a file holding lines A and B
                // becomes "A\nB\n". Try-with-resources closes the stream even when a read fails.
                try (InputStream is = assetManager.open("license.txt")) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String stringLine;
                    while ((stringLine = reader.readLine()) != null) {
                        licenseText.append(stringLine).append("\n");
                    }
                } catch (IOException e) {
                    // On a read failure the message is toasted, and the dialog still opens with
                    // whatever text was gathered, possibly none.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                ((AlertParams) dialog.params).message = licenseText.toString();
                // A null listener here just lets the button close the dialog with no extra action.
                dialog.setPositiveButton(R.string.dialog_positive_button, null);
                dialog.create().show();
                break;

            case 1:
                String urlCode = context.getString(R.string.codeURL);
                locStr(context, urlCode);
                break;
            case 2:
                String urlIssue = context.getString(R.string.issueURL);
                locStr(context, urlIssue);
                break;
            // Any kind other than 0, 1 or 2 lands here, so kind 3 or -1 both open the license URL.
            default:
                String urlLicense = context.getString(R.string.licenseURL);
                locStr(context, urlLicense);
                break;
        }
    }

    /**
     * The parsed URI's scheme decides which installed app Android starts to view it.
     */
    private static void locStr(Context context, String s) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
        context.startActivity(intent);
    }
}
