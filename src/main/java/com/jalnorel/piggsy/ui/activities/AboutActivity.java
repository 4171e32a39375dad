/*
 * Builds the about screen. It inflates the layout, pads it for the system bars with insets kind 4
 * and shows an up arrow. It then wires the header and the four rows to ClickHandler instances,
 * which work on this activity's tap count and the row actions.
 */
package com.jalnorel.piggsy.ui.activities;

import app.compat.AboutAction;
import app.compat.ClickHandler;
import app.compat.InsetsPaddingListener;
import app.compat.ThemedActivity;

import insets.WindowInsetsHelper;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.jalnorel.piggsy.R;

/**
 * About screen: the header counts taps (ClickHandler 0); each row runs its AboutAction kind.
 */
public class AboutActivity extends ThemedActivity {
    /**
     * Not saved across recreation, so after a rotation the count starts again at 0.
     */
    public int tapCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        setContentView(root);
        WindowInsetsHelper.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(4));
        setSupportActionBar(root.findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        root.findViewById(R.id.about_header).setOnClickListener(new ClickHandler(0, this));
        // Kinds 0 licences dialog, 1 source code, 2 issues, 3 licence URL.
        int[] rows = {R.id.about_licenses, R.id.about_code, R.id.about_issue, R.id.about_license};
        // The loop index is the AboutAction kind, so the order of the rows array must match those
        // kinds.
        for (int k = 0; k < rows.length; k++) {
            root.findViewById(rows[k]).setOnClickListener(new ClickHandler(1, new AboutAction(this, k)));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up in the toolbar just finishes, which returns to whichever screen opened this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
