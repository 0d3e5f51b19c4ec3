/*
 * Builds the question-selection page. It sizes a header, a scrolling list of radio buttons and a
 * bottom bar from the screen size, themes them with the stored color, and wires two listeners.
 * QuestionRadioListener writes the text of the checked button into the static selectedQuestion
 * through getQuestionText. QuestionNextClickListener saves that text to preferences and advances
 * the pager. Because selectedQuestion starts as "", Next does not advance until a button has been
 * checked.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

public class SecurityQuestionFragment extends android.support.v4.app.Fragment {

    /**
     * Static and shared with both listeners; "" means nothing is chosen. onCreateView does not
     * reset it.
     */
    public static String selectedQuestion = "";
    Context context;
    SharedPreferences prefs;
    /**
     * Pixel sizes computed in onCreateView; scrollHeight is the height given to the question list.
     */
    int screenWidth, screenHeight, headerHeight, bottomHeight, margin, scrollHeight, value;
    ScrollView scrollView;
    TextView doneButton;
    String pendingText = "";
    String themeColor;
    Bundle savedState;

    /**
     * Puts val in the arguments under the key "val"; onCreate reads it back into value.
     */
    public static SecurityQuestionFragment newInstance(int val) {
        SecurityQuestionFragment fragment = new SecurityQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // value is 1 when getArguments() returns null. A bundle without "val" gives 0.
        this.value = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // The hosting activity supplies resources and preferences, and QuestionNextClickListener
        // uses it for its toast.
        this.context = getActivity();
        View rootView = inflater.inflate(R.layout.security_que_layout, container, false);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Example on a 1920-pixel-tall screen: header 384, bottom 240, scrollHeight = 1920 - 384 -
        // (240 + 120) = 1176.
        this.headerHeight = screenHeight / 5;
        this.bottomHeight = screenHeight / 8;
        this.margin = screenWidth / 30;

        // Space left for the question list below the header and above the bottom bar
        this.scrollHeight = screenHeight - headerHeight - (bottomHeight + bottomHeight / 2);
        this.prefs = context.getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
        // Same key and default as the answer page; it is stored without "#" and prefixed at every
        // parseColor call.
        this.themeColor = prefs.getString("THEME_COLOR", "00FF00");


        TextView textView = (TextView) rootView.findViewById(R.id.textView3);
        TextStyler.styleText(context, screenWidth / 15, textView, false);


        LinearLayout backGroundImage = (LinearLayout) rootView.findViewById(R.id.imageBackLay);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(10, Color.parseColor("#" + themeColor));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setCornerRadius(5);
        backGroundImage.setBackgroundDrawable(gradientDrawable);

        LinearLayout headerLayout = (LinearLayout) rootView.findViewById(R.id.headerLayQue);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, headerHeight);
        // The header sits margin/2 below the top, e.g. 18 pixels on a 1080-wide screen.
        layoutParams.setMargins(0, (margin / 2), 0, 0);
        headerLayout.setLayoutParams(layoutParams);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        // The list takes scrollHeight plus a top margin of margin, so it uses scrollHeight +
        // margin of the vertical space.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(screenWidth, scrollHeight);
        layoutParams2.setMargins(0, margin, 0, 0);

        scrollView.setLayoutParams(layoutParams2);

        LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottomLayout);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(screenWidth, bottomHeight);
        // The bottom bar is full width with a right margin, and its content is right-aligned and
        // vertically centred.
        layoutParams3.setMargins(0, 0, margin, 0);
        bottomLayout.setLayoutParams(layoutParams3);
        bottomLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);


        TextView selectQueTv = (TextView) rootView.findViewById(R.id.selectQueTv);
        selectQueTv.setTextColor(Color.parseColor("#" + themeColor));

        TextStyler.styleText(context, screenWidth / 18, selectQueTv, false);

        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setStroke(2, Color.parseColor("#" + themeColor));
        gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable1.setCornerRadius(10);
        selectQueTv.setBackgroundDrawable(gradientDrawable1);

        doneButton = (TextView) rootView.findViewById(R.id.doneBtn);
        // Width is a fixed 150 pixels on any screen, and height is half the bottom bar, e.g. 120
        // on a 1920-tall screen.
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(150, bottomHeight / 2);
        layoutParams5.setMargins(0, 0, margin, 0);
        doneButton.setLayoutParams(layoutParams5);
        // The layout text is replaced by the next string, since this button advances the pager
        // rather than saving.
        doneButton.setText(context.getResources().getString(R.string.next));
        TextStyler.styleText(context, screenWidth / 25, doneButton, false);
        doneButton.setTextColor(Color.parseColor("#" + themeColor));
        doneButton.setGravity(Gravity.CENTER);
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable3.setCornerRadius(10);
        gradientDrawable3.setStroke(2, Color.parseColor("#" + themeColor));
        doneButton.setBackgroundDrawable(gradientDrawable3);

        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
        int childCount = radioGroup.getChildCount();
        // Only RadioButton children are styled, each with screenWidth/22; other child views are
        // left as they are.
        for (int i = 0; i < childCount; i++) {
            View view = radioGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                RadioButton radioBtn = ((RadioButton) view);

                TextStyler.styleText(context, screenWidth / 22, radioBtn, false);

            }
        }

        // Both listeners hold this fragment: the radio listener calls getQuestionText on it, and
        // the Next listener reads its context and prefs.
        radioGroup.setOnCheckedChangeListener(new QuestionRadioListener(this));

        doneButton.setOnClickListener(new QuestionNextClickListener(this));


        return rootView;

    }


    // Text of the radio button at the given position, or empty if there is none
    String getQuestionText(int childIndex, RadioGroup radioGroup) {
        // Example: index 10 in a group of eleven buttons gives the text of the eleventh. An index
        // past the last child gives a null view, and so "".
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(childIndex);
        return radioButton == null || radioButton.getText() == null ? "" : String.valueOf(radioButton.getText());
    }


}
