package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;

/**
 * The settings panel's rate-us row does what the rate dialog's rate button does: it opens the
 * store page and hides the overlay.
 */
class RateUsClickListener extends DismissListener {

    RateUsClickListener(Context context) {
        super(context);
    }
}
