/*
 * Click handler that opens one fixed web address in whatever app handles ACTION_VIEW for it.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class LinkClickListener implements View.OnClickListener {
    final Context context;

    LinkClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // If no app can handle the view intent, the exception is only logged and the click has no
        // visible effect.
        try {
            String url = "https://textuploader.com/dvirt/raw";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
