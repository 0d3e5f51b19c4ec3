/*
 * Saves the security answer typed on the answer page and ends the setup flow. An empty field only
 * shows a reminder toast. Any other text is written to the shared preferences of the fragment, the
 * configuration is marked done, and the static ConfigureActivity.activity is finished.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.ConfigureActivity;

class AnswerSaveClickListener implements View.OnClickListener {
    final SecurityAnswerFragment fragment;
    final EditText answerField;

    AnswerSaveClickListener(SecurityAnswerFragment fragment, EditText answerField) {
        this.fragment = fragment;
        this.answerField = answerField;
    }

    @Override
    public void onClick(View view) {

        // Only an exactly empty string is rejected; a field holding only spaces passes and is
        // saved as typed.
        if (answerField.getText().toString().equals("")) {
            Context context = fragment.context;
            Toast.makeText(context, context.getResources().getString(R.string.plsProvideAnswer),
                    Toast.LENGTH_LONG).show();
        } else {

            fragment.prefs.edit().putString("SAVED_SECURITY_ANS", answerField.getText().toString()).apply();
            Context context = fragment.context;
            Toast.makeText(context, context.getResources().getString(R.string.savedSuccessfully),
                    Toast.LENGTH_LONG).show();
            // The done flag is written after the answer, each with its own apply, and only then is
            // the activity finished.
            fragment.prefs.edit().putBoolean("IS_CONFIGURATION_DONE", true).apply();
            ConfigureActivity.activity.finish();
        }
    }
}
