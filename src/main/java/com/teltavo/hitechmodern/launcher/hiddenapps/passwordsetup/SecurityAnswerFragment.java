/*
 * Builds the security-answer page of the hidden-apps setup. It sizes and themes the layout from
 * the screen size and a stored theme color, then attaches AnswerSaveClickListener to the done
 * button. That listener reads the context and prefs fields of this fragment, so onCreateView must
 * have run before a click. selectedQuestionView is exposed as a static field, and this class sets
 * no text on it.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

public class SecurityAnswerFragment extends android.support.v4.app.Fragment {

    static private SecurityAnswerFragment instance = new SecurityAnswerFragment();
    /**
     * Static, so it holds the view from the most recent onCreateView call of any instance.
     */
    public static TextView selectedQuestionView;

    /**
     * context and prefs are set in onCreateView and later read by AnswerSaveClickListener.
     */
    Context context;
    Bundle savedState;
    SharedPreferences prefs;
    /**
     * Pixel sizes derived in onCreateView, e.g. on a 1080x1920 screen: header 384, bottom 240,
     * margin 36. value comes from the "val" argument in onCreate.
     */
    int screenWidth, screenHeight, headerHeight, bottomHeight, margin, value;

    /**
     * Puts val in the arguments under the key "val"; onCreate reads it back into value.
     */
    public static SecurityAnswerFragment newInstance(int val) {
        SecurityAnswerFragment fragment = new SecurityAnswerFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // value is 1 when getArguments() returns null. A bundle without "val" gives 0, the Bundle.getInt
        // default.
        this.value = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The hosting activity supplies resources, preferences and the context for toasts.
        context = getActivity();

        final View rootView = inflater.inflate(R.layout.security_que_answer, container, false);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        this.headerHeight = screenHeight / 5;
        this.bottomHeight = screenHeight / 8;
        this.margin = screenWidth / 30;
        // Uses the same preference file name as the question page, so the question, the answer and
        // the theme color share one store.
        this.prefs = context.getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
        // The color is stored without "#", and each parseColor call prepends it, so 00FF00 becomes
        // #00FF00. A stored value that is not valid hex makes Color.parseColor throw
        // IllegalArgumentException.
        String themeColor = this.prefs.getString("THEME_COLOR", "00FF00");


        LinearLayout backGroundImage = (LinearLayout) rootView.findViewById(R.id.backgroundImgAns);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A 10-pixel ring in the theme color, drawn as an oval around the image area.
        gradientDrawable.setStroke(10, Color.parseColor("#" + themeColor));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setCornerRadius(5);
        backGroundImage.setBackgroundDrawable(gradientDrawable);

        TextView textView = (TextView) rootView.findViewById(R.id.textView3);
        // TextStyler gets a number derived from the width: screenWidth/15 for the title, /25 for
        // the labels and the button, /18 for the question and answer boxes.
        TextStyler.styleText(context, screenWidth / 15, textView, false);

        TextView selectQueTv = (TextView) rootView.findViewById(R.id.selectQueTv);
        selectQueTv.setPadding(margin, margin, margin, margin);
        selectQueTv.setTextColor(Color.parseColor("#" + themeColor));
        TextStyler.styleText(context, screenWidth / 25, selectQueTv, false);


        selectedQuestionView = (TextView) rootView.findViewById(R.id.selectQueShowTv);
        // The box spans the width minus one margin on each side, e.g. 1080 - 2*36 = 1008 pixels.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(screenWidth - margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(margin, 0, margin, 0);

        selectedQuestionView.setLayoutParams(layoutParams1);
        TextStyler.styleText(context, screenWidth / 18, selectedQuestionView, false);
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setStroke(2, Color.parseColor("#" + themeColor));
        gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable1.setCornerRadius(5);
        selectedQuestionView.setBackgroundDrawable(gradientDrawable1);


        TextView giveAnsTv = (TextView) rootView.findViewById(R.id.giveAnsTv);
        giveAnsTv.setPadding(margin, margin, margin, margin);
        giveAnsTv.setTextColor(Color.parseColor("#" + themeColor));
        TextStyler.styleText(context, screenWidth / 25, giveAnsTv, false);

        EditText answerEdTv = (EditText) rootView.findViewById(R.id.editTextAnswer);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(screenWidth - margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(margin, 0, margin, 0);
        answerEdTv.setLayoutParams(layoutParams2);
        TextStyler.styleText(context, screenWidth / 18, answerEdTv, false);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setStroke(2, Color.parseColor("#" + themeColor));
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable2.setCornerRadius(5);
        answerEdTv.setBackgroundDrawable(gradientDrawable2);


        LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottomLayoutAns);
        // The bottom bar is screenWidth - margin wide with a top gap of margin. Right gravity
        // places the done button toward the right edge.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(screenWidth - margin, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, margin, 0, 0);
        bottomLayout.setLayoutParams(layoutParams3);
        bottomLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        TextView doneTV = (TextView) rootView.findViewById(R.id.doneBtn);
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setStroke(2, Color.parseColor("#" + themeColor));
        gradientDrawable3.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable3.setCornerRadius(5);
        doneTV.setBackgroundDrawable(gradientDrawable3);
        TextStyler.styleText(context, screenWidth / 25, doneTV, false);

        // The listener keeps this fragment and the EditText, so the answer is read only at click
        // time.
        doneTV.setOnClickListener(new AnswerSaveClickListener(this, answerEdTv));


        return rootView;
    }

}
