package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.view.View;

/**
 * A tap on the dim background of the hidden apps dialog closes the dialog.
 */
class DialogDismissListener implements View.OnClickListener {
    final HiddenAppsActivity activity;

    DialogDismissListener(HiddenAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HiddenAppsActivity.dialogLayout.setVisibility(View.GONE);
    }
}
