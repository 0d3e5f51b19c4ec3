package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;

/**
 * Opens the market page through RateDialogs.openMarketPage, then hides the overlay if it exists.
 */
class DismissListener implements View.OnClickListener{

    final Context context;

    DismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        RateDialogs.openMarketPage(context);
				if(LauncherConstants.overlayLayout != null){
					LauncherConstants.overlayLayout.setVisibility(View.GONE);
				}
    }
}
