/*
 * Click handler that opens a mail composer, through a chooser, with a localized subject and a body
 * prompt for sending feedback about the app. If starting it throws, it logs the stack trace and
 * shows a short toast instead.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.R;

class FeedbackClickListener implements View.OnClickListener {
    final Context context;

    FeedbackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Every step is inside the try, so any exception from a resource lookup or from
        // startActivity ends in the catch. That includes ActivityNotFoundException when no app
        // handles the mailto intent.
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);


            String recipients = "feedback@mail.example";

            // The subject is the feedback string, then a colon and a space, then the app name.
            String subject = context.getResources().getString(R.string.feedback);
            subject += ": ";
            subject += context.getResources().getString(R.string.app_name);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);

            subject = context.getResources().getString(R.string.writeYourFeedbackHere);
            subject += "\n";
            intent.putExtra(Intent.EXTRA_TEXT, subject);
            // ACTION_SENDTO with a mailto URI narrows the chooser to apps that handle that scheme,
            // and the address after mailto is taken as the recipient.
            intent.setData(Uri.parse("mailto:" + recipients));
            String feedbackText = context.getResources().getString(R.string.feedback);
            context.startActivity(Intent.createChooser(intent, feedbackText));

        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.no_default_app_found), Toast.LENGTH_SHORT).show();
        }
    }
}
