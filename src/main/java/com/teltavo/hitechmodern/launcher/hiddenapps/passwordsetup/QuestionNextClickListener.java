/*
 * Next button of the question page. It checks the static selectedQuestion that the radio listener
 * fills. While that is empty it shows a toast; otherwise it saves the question under
 * SAVED_SECURITY_QUE and moves the shared pager to page index 2.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.ConfigureActivity;

class QuestionNextClickListener implements View.OnClickListener {
    final SecurityQuestionFragment owner;

    QuestionNextClickListener(SecurityQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (SecurityQuestionFragment.selectedQuestion.equals("")) {
            Context context = owner.context;
            Toast.makeText(context, context.getResources().getString(R.string.pleaseSelectQue),
                    Toast.LENGTH_LONG).show();
        } else {
            owner.prefs.edit().putString("SAVED_SECURITY_QUE", SecurityQuestionFragment.selectedQuestion).apply();
            // Index 2 is the third page. The preference is written with apply, so the write may
            // still be pending while the page changes.
            ConfigureActivity.pager.setCurrentItem(2);
        }
    }
}
