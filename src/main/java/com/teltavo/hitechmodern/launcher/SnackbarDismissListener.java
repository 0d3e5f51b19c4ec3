package com.teltavo.hitechmodern.launcher;

import android.support.design.widget.Snackbar;
import android.view.View;

class SnackbarDismissListener implements View.OnClickListener {
    final Snackbar snackbar;

    SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        // A click calls dismiss on the held snackbar.
        snackbar.dismiss();
    }
}
