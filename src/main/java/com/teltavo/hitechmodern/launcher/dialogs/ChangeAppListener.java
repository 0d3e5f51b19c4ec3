/*
 * Opens BindAppActivity from the given context, then hides the shared overlay if it exists. The
 * activity is started before the overlay is hidden, and a null overlay is skipped.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.bindappactivity.BindAppActivity;

class ChangeAppListener implements View.OnClickListener{

    final Context context;

    ChangeAppListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(context, BindAppActivity.class);
            context.startActivity(i);
            if(LauncherConstants.overlayLayout != null){
                LauncherConstants.overlayLayout.setVisibility(View.GONE);
            }
    }
}
