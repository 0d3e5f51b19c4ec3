/*
 * Opens a fixed web address through a view intent when tapped. If starting the activity fails, the
 * stack trace is printed and nothing else happens. Unlike the other listeners, this one leaves the
 * overlay untouched.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener{
    final Context context;

    PrivacyPolicyClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
                Intent intent =new Intent (Intent.ACTION_VIEW, Uri.parse("https://textuploader.com/dvnk4/raw"));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
