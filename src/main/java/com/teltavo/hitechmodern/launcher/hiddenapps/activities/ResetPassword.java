/*
 * Asks the saved security question and, if the typed answer matches the saved one, opens
 * ResetPasswordLockScreen. onCreate reads the theme colour and the saved question from the
 * preference file that LockScreenActivity also uses, then styles the views. It registers this
 * activity as the click listener for the done button, the hint text and the back image. onClick
 * then dispatches on the clicked view's id.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

public class ResetPassword extends Activity implements View.OnClickListener{
    public static Activity activity;
    EditText answerInput;
    TextView questionView;
    TextView doneButton;
    TextView hintView;
    ImageView backButton;
    public static int screenWidth;
    public static int screenHeight;
    public static String themeColor,statusBarColor;
    SharedPreferences prefs;

    Context context;



    @Override
    public void onClick(View view) {
        // One listener serves all three views, so every click path goes through this switch.
        switch (view.getId()){
            case R.id.doneBtn:
                // Compared ignoring case, so a saved "Paris" accepts "paris" but not " paris",
                // since the input is not trimmed. With no saved answer, the default "none" is what
                // matches.
                String answer = prefs.getString("SAVED_SECURITY_ANS","none");
                if(answer.equalsIgnoreCase(answerInput.getText().toString())){
                    Intent goToCreatePass = new Intent(this,ResetPasswordLockScreen.class);
                    // This activity is not finished, so it stays below the started screen on the
                    // back stack.
                    startActivity(goToCreatePass);
                }else{
                    // After a wrong answer the hint view is made visible; tapping it runs the
                    // hintTv case below.
                    hintView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, getResources().getString(R.string.answerDoesnotMAtch), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.hintTv:
                // Reveal the first letter of the saved answer
                answer = prefs.getString("SAVED_SECURITY_ANS","none");
                // Shows the hint label, a space and the first character: a saved "Paris" gives the
                // label followed by " P".
                hintView.setText(getResources().getString(R.string.answerHint)+" "+answer.charAt(0));
                break;
            // The back image only finishes this screen; as the last case it needs no break.
            case R.id.imageView:
                finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        activity = this;
        context = this;
        prefs = getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;

        themeColor = prefs.getString("THEME_COLOR", "00FF00");
        statusBarColor = prefs.getString("STATUS_BAR_COLOR", "000000");
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            // setStatusBarColor exists only from API 21. The bar is always set to black here.
            window.setStatusBarColor(Color.parseColor("#"+"000000"));
        }

        TextView title = (TextView) findViewById(R.id.textView);
        TextStyler.styleText(context, screenWidth/10, title, false);
        answerInput = (EditText) findViewById(R.id.editText);
        TextStyler.styleText(context, screenWidth/20, answerInput, false);
        questionView = (TextView) findViewById(R.id.textView4);
        doneButton = (TextView) findViewById(R.id.doneBtn);
        backButton = (ImageView) findViewById(R.id.imageView);
        hintView = (TextView)findViewById(R.id.hintTv);
        hintView.setTextColor(Color.parseColor("#"+themeColor));
        TextStyler.styleText(context, screenWidth/20, hintView, false);
        doneButton.setOnClickListener(this);
        TextStyler.styleText(context, screenWidth/20, doneButton, false);
        backButton.setOnClickListener(this);
        hintView.setOnClickListener(this);
        TextStyler.styleText(context, screenWidth/20, hintView, false);

        TextView questionLabel = (TextView) findViewById(R.id.textView2);
        questionLabel.setTextColor(Color.parseColor("#"+themeColor));
        TextStyler.styleText(context, screenWidth/20, questionLabel, false);

        TextView answerLabel = (TextView) findViewById(R.id.textView5);
        answerLabel.setTextColor(Color.parseColor("#"+themeColor));
        TextStyler.styleText(context, screenWidth/20, answerLabel, false);

        // Three matching rounded rectangles with a 2 px theme-colour stroke. Each view gets its
        // own GradientDrawable, because one drawable instance holds a single set of bounds.
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setShape(GradientDrawable.RECTANGLE);
        shape1.setCornerRadius(10);
        shape1.setStroke(2,Color.parseColor("#"+themeColor));
        questionView.setBackgroundDrawable(shape1);

        GradientDrawable shape2 = new GradientDrawable();
        shape2.setShape(GradientDrawable.RECTANGLE);
        shape2.setCornerRadius(10);
        shape2.setStroke(2,Color.parseColor("#"+themeColor));
        answerInput.setBackgroundDrawable(shape2);

        GradientDrawable shape3= new GradientDrawable();
        shape3.setShape(GradientDrawable.RECTANGLE);
        shape3.setCornerRadius(10);
        shape3.setStroke(2, Color.parseColor("#"+themeColor));
        doneButton.setBackgroundDrawable(shape3);

        // Shows the saved question, or "no question" if none is stored.
        String questionText = prefs.getString("SAVED_SECURITY_QUE","no question");
        questionView.setText(questionText);
        TextStyler.styleText(context, screenWidth/20, questionView, false);


        TextStyler.styleActivity(activity);
    }

}
