/*
 * Keeps SecurityQuestionFragment.selectedQuestion in step with the checked radio button. Each of
 * the eleven ids, radio1 to radio11, maps to a fixed child position from 0 to 10 in the group. The
 * text at that position becomes the question that the Next button later saves.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup;

import android.widget.RadioGroup;

import com.teltavo.hitechmodern.launcher.R;

class QuestionRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SecurityQuestionFragment owner;

    QuestionRadioListener(SecurityQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
        radioGroup.getCheckedRadioButtonId();
        // The text is read by position, not from the view with radioId, so the mapping holds only
        // while radioN is child N-1 of the group. Example: checking radio3 reads child 2. An id
        // outside these eleven matches no case and leaves selectedQuestion as it was.
        switch (radioId) {
            case R.id.radio1:
                // getQuestionText gives "" for a missing child, which the Next button treats the
                // same as no selection.
                SecurityQuestionFragment.selectedQuestion = owner.getQuestionText(0, radioGroup);
                break;
            case R.id.radio2:
                SecurityQuestionFragment.selectedQuestion = owner.getQuestionText(1, radioGroup);
                break;
            case R.id.radio3:
                SecurityQuestionFragment.selectedQuestion = owner.getQuestionText(2, radioGroup);
                break;
            case R.id.radio4:
                SecurityQuestionFragment.selectedQuestion = owner.getQuestionText(3, radioGroup);
                break;
            case R.id.radio5:
                SecurityQuestionFragment.selectedQuestion = owner.getQuestionText(4, radioGroup);
                break;
            case R.id.radio6:
                SecurityQuestionFragment.selectedQuestion = owner.getQuestionText(5, radioGroup);
                break;
            case R.id.radio7:
                SecurityQuestionFragment.selectedQuestion = owner.getQuestionText(6, radioGroup);
                break;
            case R.id.radio8:
                SecurityQuestionFragment.selectedQuestion = owner.getQuestionText(7, radioGroup);
                break;
            case R.id.radio9:
                SecurityQuestionFragment.selectedQuestion = owner.getQuestionText(8, radioGroup);
                break;
            case R.id.radio10:
                SecurityQuestionFragment.selectedQuestion = owner.getQuestionText(9, radioGroup);
                break;
            case R.id.radio11:
                SecurityQuestionFragment.selectedQuestion = owner.getQuestionText(10, radioGroup);
        }
    }
}
