/*
 * Builds a four-digit PIN screen in code: a themed title, four slots that show "_" when empty and
 * "*" when filled, and a keypad of rows 1-2-3, 4-5-6, 7-8-9 and 0 with a clear key, each key made
 * by createKeyButton and given its own listener. handleDigitEntry takes one digit at a time, fills
 * the slots in order, keeps the first complete entry, asks for it again, and on a match saves it
 * under SAVED_PASSWORD and moves ConfigureActivity.pager to page 1. Views, digits and entry state
 * live in static fields shared by every instance, so handleDigitEntry works on the views from the
 * most recent onCreateView, and onCreate resets the flow to its first pass.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.ConfigureActivity;

public class SetPasswordFragment extends Fragment {

    /**
     * Static, so every instance shares these views and values; each onCreateView replaces the
     * views with newly built ones.
     */
    static int screenWidth;
    static int screenHeight;
    static TextView digit1View;
    static TextView digit2View;
    static TextView digit3View;
    static TextView digit4View;
    static TextView titleText;
    /**
     * Hold the digits of the entry in progress; they are reset to "" after each complete first
     * entry and after a mismatch.
     */
    static String firstDigit = "";
    static String secondDigit = "";
    static String thirdDigit = "";
    static String fourthDigit = "";
    /**
     * Null until the first four digits are entered; the second pass is compared against it.
     */
    static String firstEntry;
    /**
     * True while the first entry is being typed, false while the confirmation is being typed; set
     * true in onCreate.
     */
    static boolean isEnteringFirst;
    static Context appContext;
    static SharedPreferences prefs;
    static String themeColor;
    /**
     * Recomputed from the screen size on each onCreateView.
     */
    int keyWidth, keyHeight, spacingBase, largeMargin, mediumMargin, pinRowSize;
    /**
     * Read from the "val" argument in onCreate, or 1 when the fragment has no arguments.
     */
    int pageIndex;
    Bundle savedState;

    /**
     * The page index travels in the arguments bundle under "val" so onCreate can read it back.
     */
    public static SetPasswordFragment newInstance(int pageIndex) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("val", pageIndex);
        fragment.setArguments(arguments);
        return fragment;
    }

    final void vibrateKeyFeedback() {
        try {
            // Vibration is on unless IS_APP_VIB is saved as false; any exception, such as a
            // missing vibrator service, is printed and the tap goes on without vibrating.
            if (prefs.getBoolean("IS_APP_VIB", true)) {
                Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Everything below, from preferences to new views, is built with this context, so it is
        // set first.
        appContext = getActivity();

        View view = inflater.inflate(R.layout.set_password_layout, container, false);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Sizes follow the screen with integer division. A 1080x1920 screen gives spacingBase 236,
        // mediumMargin 36, largeMargin 108, pinRowSize 180, keyWidth 360 and keyHeight 240.
        spacingBase = (screenWidth / 5) + 20;
        mediumMargin = screenWidth / 30;
        largeMargin = screenWidth / 10;
        pinRowSize = screenWidth / 6;
        keyWidth = screenWidth / 3;
        keyHeight = screenHeight / 8;

        prefs = appContext.getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);

        // Defaults to 00FF00 when no theme color is saved; every parseColor below prefixes '#' to
        // it.
        themeColor = prefs.getString("THEME_COLOR", "00FF00");

        TextView textView = (TextView) view.findViewById(R.id.textView3);
        TextStyler.styleText(appContext, screenWidth / 15, textView, false);
        LinearLayout background = (LinearLayout) view.findViewById(R.id.backgroundImgApp);
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(10, Color.parseColor("#" + themeColor));
        shape.setShape(GradientDrawable.OVAL);
        shape.setCornerRadius(5);
        background.setBackgroundDrawable(shape);
        // Children are added in this order: the title and PIN row, then the four key rows from top
        // to bottom.
        final LinearLayout main_layout = (LinearLayout) view.findViewById(R.id.nextLayoutUI);
        LinearLayout display_layout = new LinearLayout(appContext);
        LinearLayout.LayoutParams display_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        display_layoutParams.setMargins(0, 0, 0, largeMargin);
        display_layout.setLayoutParams(display_layoutParams);
        display_layout.setGravity(Gravity.CENTER);
        display_layout.setOrientation(LinearLayout.VERTICAL);
        main_layout.addView(display_layout);
        titleText = new TextView(appContext);
        LinearLayout.LayoutParams titleText_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(titleText_layoutParams);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.parseColor("#" + themeColor));
        TextStyler.styleText(appContext, screenWidth / 22, titleText, false);
        titleText.setText(appContext.getResources().getString(R.string.setPassword));
        display_layout.addView(titleText);
        final LinearLayout passwordField_layout = new LinearLayout(getContext());
        // The PIN row is the screen width minus a sixth, and a half plus a third of that sixth
        // high: on a 1080-pixel-wide screen 900 by 90 + 60 = 150, with 54-pixel margins above and
        // below.
        LinearLayout.LayoutParams passwordField_layoutParams = new LinearLayout.LayoutParams(screenWidth - pinRowSize, pinRowSize / 2 + pinRowSize / 3);
        passwordField_layoutParams.setMargins(0, largeMargin / 2, 0, largeMargin / 2);
        passwordField_layout.setLayoutParams(passwordField_layoutParams);
        passwordField_layout.setGravity(Gravity.CENTER);
        passwordField_layout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setStroke(2, Color.parseColor("#" + themeColor));
        shape1.setShape(GradientDrawable.RECTANGLE);
        shape1.setCornerRadius(7);
        passwordField_layout.setBackgroundDrawable(shape1);
        display_layout.addView(passwordField_layout);
        digit1View = new TextView(appContext);
        LinearLayout.LayoutParams digit1View_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        digit1View.setLayoutParams(digit1View_layoutParams);
        digit1View.setGravity(Gravity.CENTER);
        digit1View.setTextColor(Color.parseColor("#" + themeColor));
        TextStyler.styleText(appContext, screenWidth / 25, digit1View, false);
        // handleDigitEntry decides which slot to fill by finding the first slot whose text is
        // exactly "_", so every empty slot must show this placeholder.
        digit1View.setText("_");
        passwordField_layout.addView(digit1View);
        digit2View = new TextView(appContext);
        LinearLayout.LayoutParams digit2View_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The second slot has margins on both sides and the third only on its right, giving three
        // equal gaps of mediumMargin between the four slots.
        digit2View_layoutParams.setMargins(mediumMargin, 0, mediumMargin, 0);
        digit2View.setLayoutParams(digit2View_layoutParams);
        digit2View.setGravity(Gravity.CENTER);
        digit2View.setTextColor(Color.parseColor("#" + themeColor));
        TextStyler.styleText(appContext, screenWidth / 25, digit2View, false);
        digit2View.setText("_");
        passwordField_layout.addView(digit2View);
        digit3View = new TextView(appContext);
        LinearLayout.LayoutParams digit3View_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        digit3View_layoutParams.setMargins(0, 0, mediumMargin, 0);
        digit3View.setLayoutParams(digit3View_layoutParams);
        digit3View.setGravity(Gravity.CENTER);
        digit3View.setTextColor(Color.parseColor("#" + themeColor));
        TextStyler.styleText(appContext, screenWidth / 25, digit3View, false);
        digit3View.setText("_");
        passwordField_layout.addView(digit3View);
        digit4View = new TextView(appContext);
        LinearLayout.LayoutParams digit4View_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        digit4View_layoutParams.setMargins(0, 0, 0, 0);
        digit4View.setLayoutParams(digit4View_layoutParams);
        digit4View.setGravity(Gravity.CENTER);
        digit4View.setTextColor(Color.parseColor("#" + themeColor));
        TextStyler.styleText(appContext, screenWidth / 25, digit4View, false);
        digit4View.setText("_");
        passwordField_layout.addView(digit4View);
        final LinearLayout keys_group1_layout = new LinearLayout(getContext());
        // Each row is the full screen width; three keys of screenWidth / 3 fill it, so 3 × 360 =
        // 1080 on a 1080-pixel-wide screen.
        LinearLayout.LayoutParams keys_group1_layoutParams = new LinearLayout.LayoutParams(screenWidth, keyHeight);
        keys_group1_layout.setLayoutParams(keys_group1_layoutParams);
        keys_group1_layout.setGravity(Gravity.CENTER);
        keys_group1_layout.setOrientation(LinearLayout.HORIZONTAL);
        main_layout.addView(keys_group1_layout);
        LinearLayout key1 = createKeyButton(keys_group1_layout, "1", keyWidth, keyHeight);
        key1.setOnClickListener(new KeypadDigit1Listener(this));
        LinearLayout key2 = createKeyButton(keys_group1_layout, "2", keyWidth, keyHeight);
        key2.setOnClickListener(new KeypadDigit2Listener(this));
        LinearLayout key3 = createKeyButton(keys_group1_layout, "3", keyWidth, keyHeight);
        key3.setOnClickListener(new KeypadDigit3Listener(this));
        final LinearLayout keys_group2_layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams keys_group2_layoutParams = new LinearLayout.LayoutParams(screenWidth, keyHeight);
        keys_group2_layout.setLayoutParams(keys_group2_layoutParams);
        keys_group2_layout.setGravity(Gravity.CENTER);
        keys_group2_layout.setOrientation(LinearLayout.HORIZONTAL);
        main_layout.addView(keys_group2_layout);
        LinearLayout key4 = createKeyButton(keys_group2_layout, "4", keyWidth, keyHeight);
        key4.setOnClickListener(new KeypadDigit4Listener(this));
        LinearLayout key5 = createKeyButton(keys_group2_layout, "5", keyWidth, keyHeight);
        key5.setOnClickListener(new KeypadDigit5Listener(this));
        LinearLayout key6 = createKeyButton(keys_group2_layout, "6", keyWidth, keyHeight);
        key6.setOnClickListener(new KeypadDigit6Listener(this));
        final LinearLayout keys_group3_layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams keys_group3_layoutParams = new LinearLayout.LayoutParams(screenWidth, keyHeight);
        keys_group3_layout.setLayoutParams(keys_group3_layoutParams);
        keys_group3_layout.setOrientation(LinearLayout.HORIZONTAL);
        keys_group3_layout.setGravity(Gravity.CENTER);
        main_layout.addView(keys_group3_layout);
        LinearLayout key7 = createKeyButton(keys_group3_layout, "7", keyWidth, keyHeight);
        key7.setOnClickListener(new KeypadDigit7Listener(this));
        LinearLayout key8 = createKeyButton(keys_group3_layout, "8", keyWidth, keyHeight);
        key8.setOnClickListener(new KeypadDigit8Listener(this));
        LinearLayout key9 = createKeyButton(keys_group3_layout, "9", keyWidth, keyHeight);
        key9.setOnClickListener(new KeypadDigit9Listener(this));
        final LinearLayout keys_group4_layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams keys_group4_layoutParams = new LinearLayout.LayoutParams(screenWidth, keyHeight);
        keys_group4_layout.setLayoutParams(keys_group4_layoutParams);
        keys_group4_layout.setGravity(Gravity.CENTER);
        keys_group4_layout.setOrientation(LinearLayout.HORIZONTAL);
        main_layout.addView(keys_group4_layout);
        // The zero key spans two key widths so that, with the clear key, the last row fills the
        // same width as the rows above.
        LinearLayout key10 = createKeyButton(keys_group4_layout, "0", (2 * keyWidth), keyHeight);
        key10.setOnClickListener(new KeypadDigit0Listener(this));
        // The clear key's label comes from resources; its listener is KeypadClearListener,
        // separate from the digit listeners.
        LinearLayout key11 = createKeyButton(keys_group4_layout, appContext.getResources().getString(R.string.clr), keyWidth, keyHeight);
        key11.setOnClickListener(new KeypadClearListener(this));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Each new instance restarts at the first pass; because the flag is static, this also
        // affects any other live instance.
        isEnteringFirst = true;
        Bundle args = getArguments();
        pageIndex = args != null ? args.getInt("val") : 1;
    }

    // Fills the next empty slot; once all four are filled, the first entry is stored
    // and the second one is compared with it.
    static void handleDigitEntry(String digit) {
        // Fills exactly one slot per call, the leftmost one still showing "_", storing the digit
        // and masking it with "*".
        if (digit1View.getText().toString().equalsIgnoreCase("_")) {
            SetPasswordFragment.firstDigit = digit;
            digit1View.setText("*");
        } else if (digit2View.getText().toString().equalsIgnoreCase("_")) {
            secondDigit = digit;
            digit2View.setText("*");
        } else if (digit3View.getText().toString().equalsIgnoreCase("_")) {
            thirdDigit = digit;
            digit3View.setText("*");
        } else if (digit4View.getText().toString().equalsIgnoreCase("_")) {
            fourthDigit = digit;
            digit4View.setText("*");
        }
        // True only once the fourth slot is filled, so the check runs after the fourth digit of
        // each pass.
        if (!digit4View.getText().toString().equalsIgnoreCase("_")) {
            String enteredText = firstDigit + secondDigit + thirdDigit + fourthDigit;
            // Example: typing 1, 2, 3, 4 stores "1234" as firstEntry, clears all four slots and
            // shows the enter-again prompt; the next four digits are then compared with "1234".
            if (isEnteringFirst) {
                firstEntry = enteredText;
                firstDigit = "";
                secondDigit = "";
                thirdDigit = "";
                fourthDigit = "";
                digit1View.setText("_");
                digit2View.setText("_");
                digit3View.setText("_");
                digit4View.setText("_");
                titleText.setText(appContext.getResources().getString(R.string.enterAgain));
                isEnteringFirst = false;
            } else {
                // A second pass of "1234" matches and is saved; "1243" does not, so the slots are
                // cleared, isEnteringFirst stays false, and the next four digits are compared with
                // "1234" again.
                if (firstEntry.equals(enteredText)) {

                    Toast.makeText(appContext, appContext.getResources().getString(R.string.passSet), Toast.LENGTH_SHORT).show();

                    // apply() writes the four-digit string to the shared preferences file in the
                    // background without blocking the tap.
                    prefs.edit().putString("SAVED_PASSWORD", enteredText).apply();

                    // Moves to the second setup page through the static pager set by
                    // ConfigureActivity.onCreate.
                    ConfigureActivity.pager.setCurrentItem(1);

                } else {
                    firstDigit = "";
                    secondDigit = "";
                    thirdDigit = "";
                    fourthDigit = "";
                    digit1View.setText("_");
                    digit2View.setText("_");
                    digit3View.setText("_");
                    digit4View.setText("_");
                    // The gray color stays for the next attempt; only a new onCreateView builds
                    // the slots again in the theme color.
                    digit1View.setTextColor(Color.GRAY);
                    digit2View.setTextColor(Color.GRAY);
                    digit3View.setTextColor(Color.GRAY);
                    digit4View.setTextColor(Color.GRAY);
                    Toast.makeText(appContext, appContext.getResources().getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Wraps each label in an outer layout with 5-pixel padding that is added to the given row; the
     * caller puts the click listener on this outer layout.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private LinearLayout createKeyButton(LinearLayout keypadGroupLayout, String buttonLabel, int buttonWidth, int buttonHeight) {

        LinearLayout keyLayout = new LinearLayout(appContext);
        keyLayout.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
        keyLayout.setGravity(Gravity.CENTER);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        keyLayout.setPadding(5, 5, 5, 5);
        keypadGroupLayout.addView(keyLayout);

        TextView keyText = new TextView(appContext);
        keyText.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
        keyText.setText(buttonLabel);
        keyText.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
        keyText.setGravity(Gravity.CENTER);

        // Text size is a fifteenth of the screen width, 72 on a 1080-pixel-wide screen; white is
        // set after styling, so it replaces any color styleText applied.
        TextStyler.styleText(appContext, screenWidth / 15, keyText, false);
        keyText.setTextColor(Color.WHITE);
        keyText.setBackgroundColor(Color.parseColor("#" + themeColor));

        keyLayout.addView(keyText);

        return keyLayout;

    }


}
