/*
 * Shows a four-digit PIN pad and closes itself once the typed PIN matches the one saved in shared
 * preferences. onCreate takes every size from the display metrics. It then builds the hint, four
 * masked digit slots, a forgot-password link and a keypad, and attaches a listener object to each
 * key. onKeyPressed takes one digit per call, fills the next empty slot and, when the fourth slot
 * is filled, compares the PIN with SAVED_PASSWORD. The digit strings and the slot views' text
 * share state: a slot is empty exactly while its view shows "_".
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

public class LockScreenActivity extends Activity {
    /**
     * Public and static, so other classes can reach it; it holds whichever instance last ran
     * onCreate, as does currentActivity.
     */
    public static Context appContext;
    SharedPreferences prefs;
    /**
     * Digits typed so far, one per slot. onKeyPressed chooses the slot by the view text, not by
     * these strings, so both must always be changed together.
     */
    String enteredDigit1 = "", enteredDigit2 = "", enteredDigit3 = "", enteredDigit4 = "";
    String pendingDigits = "";
    /**
     * Each slot view shows "_" while empty and "*" once filled, so the digit itself is never
     * displayed.
     */
    TextView pinDigit1View,pinDigit2View,pinDigit3View,pinDigit4View;
    TextView hintView;

    public static Activity currentActivity;
    /**
     * Hex colour stored without the leading "#". Every use adds "#" before Color.parseColor, which
     * throws IllegalArgumentException if the stored preference is not a valid hex colour.
     */
    public static String themeColor;
    public static String defaultColor;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * screenWidth/60, for example 18 on a 1080 px wide screen.
     */
    public static int unitSize;

    int pinRowWidth;
    int pinBoxWidth;
    int keyButtonWidth;
    int keyButtonHeight;
    int smallPadding;
    int layoutOffset;

    /**
     * Only finishes this activity, so whatever is below it stays open; unlike onBackPressed, it
     * leaves the screen underneath in place.
     */
    private void closeScreen() {
        finish();
    }

    // Leaving the lock screen also closes the hidden apps screen behind it
    @Override
    public void onBackPressed() {
        // HiddenAppsActivity.instance must already be set when back is pressed. The screen
        // underneath is finished first, then this one.
        HiddenAppsActivity.instance.finish();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lock_activity);
        appContext = this;
        currentActivity = this ;
        // Same preference file that ResetPassword opens; it supplies THEME_COLOR here and
        // SAVED_PASSWORD in onKeyPressed.
        prefs = appContext.getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        unitSize = screenWidth/60;
        themeColor = prefs.getString("THEME_COLOR", "00FF00");
        defaultColor = "000000";
        int currentapiVersion = Build.VERSION.SDK_INT;
        // setStatusBarColor exists only from API 21, hence the version guard; the bar gets
        // defaultColor, which is black.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#"+defaultColor));
        }

        // All sizes come from the screen. For 1080x1920: pinRowWidth 236, pinBoxWidth 180,
        // keyButtonHeight 1920/2/4 = 240, keyButtonWidth 360, smallPadding 36, layoutOffset 108.
        pinRowWidth = screenWidth/5 + 20;
        pinBoxWidth = screenWidth/6;
        keyButtonHeight = screenHeight/2/4;
        keyButtonWidth = screenWidth/3;
        smallPadding = screenWidth/30;
        layoutOffset = screenWidth/10;

        TextView appTitle = (TextView)findViewById(R.id.textViewApp);
        appTitle.setText(getResources().getString(R.string.openLock));
        appTitle.setBackgroundColor(Color.TRANSPARENT);
        TextStyler.styleText(appContext, screenWidth/(20),
                appTitle,false);

        ImageView lockImg = (ImageView)findViewById(R.id.iVloclApp);
        lockImg.setImageResource(R.drawable.open_key);



        LinearLayout topLayout = (LinearLayout)findViewById(R.id.nextLayResetUI);
        // The keypad area gets half the height plus layoutOffset (960+108 = 1068 on a 1920 px
        // screen). That is room for the four key rows of keyButtonHeight each (4 x 240 = 960).
        LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight/2)+(layoutOffset));
        topLayoutParams.setMargins(0,0,0,0);
        topLayout.setLayoutParams(topLayoutParams);


        LinearLayout putPasswordLayout = (LinearLayout)findViewById(R.id.subLayout1);
        // The PIN area gets half the height minus the same offset (960-108 = 852), so the two
        // areas together add up to the full screen height.
        LinearLayout.LayoutParams putPasswordLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight/2)-(layoutOffset));
        putPasswordLayoutParams.setMargins(0,0,0,0);
        putPasswordLayout.setLayoutParams(putPasswordLayoutParams);

        LinearLayout imgViewLay = (LinearLayout)findViewById(R.id.imgBackLay);
        // A ring in the theme colour, with a 10 px stroke, drawn around the lock image's
        // container.
        GradientDrawable shape2 = new GradientDrawable();
        shape2.setStroke(10,Color.parseColor("#"+themeColor));
        shape2.setShape(GradientDrawable.OVAL);
        shape2.setCornerRadius(10);
        imgViewLay.setBackgroundDrawable(shape2);


        //hint view
        hintView = new TextView(appContext);
        LinearLayout.LayoutParams viewLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewLayoutParam.setMargins(0, 0, 0, 0);
        hintView.setLayoutParams(viewLayoutParam);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(Color.parseColor("#"+themeColor));
        TextStyler.styleText(appContext, screenWidth/(20),
                hintView,false);
        hintView.setText(appContext.getResources().getString(R.string.pleaseEnterPass));
        hintView.setPadding(0,smallPadding,0,smallPadding);

        // The hint is added to the PIN area first, so it sits above the digit row and the forgot
        // link.
        putPasswordLayout.addView(hintView);

        LinearLayout.LayoutParams layoutParam;

        LinearLayout pinLayout = new LinearLayout(appContext);
        // Boxed row for the four slots: width is screenWidth minus one pinBoxWidth (1080-180 =
        // 900), height is half plus a third of pinBoxWidth (90+60 = 150).
        layoutParam = new LinearLayout.LayoutParams(screenWidth - pinBoxWidth,
                (pinBoxWidth / 2) + (pinBoxWidth / 3));
        layoutParam.setMargins(0, 0, 0, 0);
        pinLayout.setLayoutParams(layoutParam);
        pinLayout.setGravity(Gravity.CENTER);
        pinLayout.setOrientation(LinearLayout.HORIZONTAL);
        // put stroke for pin layout
        GradientDrawable pinBoxShape = new GradientDrawable();
        pinBoxShape.setStroke(2,Color.parseColor("#"+themeColor));
        pinBoxShape.setShape(GradientDrawable.RECTANGLE);
        pinBoxShape.setCornerRadius(10);
        pinLayout.setBackgroundDrawable(pinBoxShape);

        putPasswordLayout.addView(pinLayout);

        //  digit 1
        pinDigit1View = new TextView(appContext);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pinDigit1View.setLayoutParams(layoutParam);
        pinDigit1View.setGravity(Gravity.CENTER);
        pinDigit1View.setTextColor(Color.parseColor("#"+themeColor));
        TextStyler.styleText(appContext, screenWidth/(25),
                pinDigit1View,false);
        // The starting "_" is what onKeyPressed reads as an empty slot, so changing this marker
        // means changing every check there too.
        pinDigit1View.setText("_");
        pinLayout.addView(pinDigit1View);
        //  digit 2
        pinDigit2View= new TextView(appContext);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the middle slots get margins: slot 2 on both sides, slot 3 on its right. That gives
        // equal smallPadding gaps (36 px at 1080 wide) between all four slots.
        layoutParam.setMargins(smallPadding,0,smallPadding,0);
        pinDigit2View.setLayoutParams(layoutParam);
        pinDigit2View.setGravity(Gravity.CENTER);
        pinDigit2View.setTextColor(Color.parseColor("#"+themeColor));
        TextStyler.styleText(appContext, screenWidth/(25),
                pinDigit2View,false);
        pinDigit2View.setText("_");
        pinLayout.addView(pinDigit2View);
        //  digit 3
        pinDigit3View= new TextView(appContext);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0,0,smallPadding,0);
        pinDigit3View.setLayoutParams(layoutParam);
        pinDigit3View.setGravity(Gravity.CENTER);
        pinDigit3View.setTextColor(Color.parseColor("#"+themeColor));
        TextStyler.styleText(appContext, screenWidth/(25),
                pinDigit3View,false);
        pinDigit3View.setText("_");
        pinLayout.addView(pinDigit3View);

        //  digit 4
        pinDigit4View= new TextView(appContext);
        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0,0,0,0);
        pinDigit4View.setLayoutParams(layoutParam);
        pinDigit4View.setGravity(Gravity.CENTER);
        pinDigit4View.setTextColor(Color.parseColor("#"+themeColor));
        TextStyler.styleText(appContext, screenWidth/(25),
                pinDigit4View,false);
        pinDigit4View.setText("_");
        pinLayout.addView(pinDigit4View);

        //forget password
        TextView forgetPass = new TextView(appContext);
        layoutParam = new LinearLayout
                .LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        forgetPass.setLayoutParams(layoutParam);
        forgetPass.setBackgroundColor(Color.TRANSPARENT);
        forgetPass.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        forgetPass.setText(appContext.getResources().getString(R.string.forgotPass));
        TextStyler.styleText(appContext, screenWidth/(25),
                forgetPass,false);
        forgetPass.setTextColor(Color.parseColor("#FFFFFF"));
        //add view
        putPasswordLayout.addView(forgetPass);
        // The link spans the full screen width, right-aligned and white. Its
        // ForgotPasswordListener is handed this activity.
        forgetPass.setOnClickListener(new ForgotPasswordListener(this));

        //all rows of the keypad

        LinearLayout keyRow1 = new LinearLayout(appContext);
        // Each key row spans the full width and one keyButtonHeight. Rows are added to the top
        // layout in order, so the keypad runs 1-2-3 down to 0 and clear.
        layoutParam = new LinearLayout.LayoutParams(screenWidth, keyButtonHeight);

        keyRow1.setLayoutParams(layoutParam);
        keyRow1.setGravity(Gravity.CENTER);
        keyRow1.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.addView(keyRow1);

        LinearLayout keyButton;
        // The listener goes on the returned outer cell, not the label. Taps anywhere in the padded
        // cell, label included, reach it.
        keyButton = createKeypadButton(keyRow1, "1", keyButtonWidth, keyButtonHeight);
        keyButton.setOnClickListener(new DigitKey1Listener(this));
        keyButton = createKeypadButton(keyRow1, "2", keyButtonWidth, keyButtonHeight);
        keyButton.setOnClickListener(new DigitKey2Listener(this));
        keyButton = createKeypadButton(keyRow1, "3", keyButtonWidth, keyButtonHeight);
        keyButton.setOnClickListener(new DigitKey3Listener(this));

        LinearLayout keyRow2 = new LinearLayout(appContext);
        layoutParam = new LinearLayout.LayoutParams(screenWidth, keyButtonHeight);
        keyRow2.setLayoutParams(layoutParam);
        keyRow2.setGravity(Gravity.CENTER);
        keyRow2.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.addView(keyRow2);
        keyButton = createKeypadButton(keyRow2, "4", keyButtonWidth, keyButtonHeight);
        keyButton.setOnClickListener(new DigitKey4Listener(this));
        keyButton = createKeypadButton(keyRow2, "5", keyButtonWidth, keyButtonHeight);
        keyButton.setOnClickListener(new DigitKey5Listener(this));
        keyButton = createKeypadButton(keyRow2, "6", keyButtonWidth, keyButtonHeight);
        keyButton.setOnClickListener(new DigitKey6Listener(this));

        LinearLayout keyRow3 = new LinearLayout(appContext);
        layoutParam = new LinearLayout.LayoutParams(screenWidth, keyButtonHeight);
        keyRow3.setLayoutParams(layoutParam);
        keyRow3.setOrientation(LinearLayout.HORIZONTAL);
        keyRow3.setGravity(Gravity.CENTER);
        topLayout.addView(keyRow3);
        keyButton = createKeypadButton(keyRow3, "7", keyButtonWidth, keyButtonHeight);
        keyButton.setOnClickListener(new DigitKey7Listener(this));
        keyButton = createKeypadButton(keyRow3, "8", keyButtonWidth, keyButtonHeight);
        keyButton.setOnClickListener(new DigitKey8Listener(this));
        keyButton = createKeypadButton(keyRow3, "9", keyButtonWidth, keyButtonHeight);
        keyButton.setOnClickListener(new DigitKey9Listener(this));

        LinearLayout keyRow4 = new LinearLayout(appContext);
        layoutParam = new LinearLayout.LayoutParams(screenWidth, keyButtonHeight);
        keyRow4.setLayoutParams(layoutParam);
        keyRow4.setGravity(Gravity.CENTER);
        keyRow4.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.addView(keyRow4);
        // The 0 key is two key widths wide, so with the clear key the last row also fills the
        // width (720+360 = 1080).
        keyButton = createKeypadButton(keyRow4, "0", keyButtonWidth*2, keyButtonHeight);
        keyButton.setOnClickListener(new DigitKey0Listener(this));
        // The clear key's label comes from resources, unlike the digit labels.
        keyButton = createKeypadButton(keyRow4, appContext.getResources().getString(R.string.clr), keyButtonWidth, keyButtonHeight);
        keyButton.setOnClickListener(new ClearKeyListener(this));


        TextStyler.styleActivity(currentActivity);
    }

    /**
     * Any exception from looking up the vibrator or vibrating is printed and swallowed. A missing
     * vibrator or permission never propagates to the caller.
     */
    final void vibrateKeyFeedback() {
        try {
            Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(100); // vibrate for 100 milliseconds
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private LinearLayout createKeypadButton(LinearLayout parent, String digit, int width, int height) {
        LinearLayout keyLayout;
        TextView keyTextView;
        LinearLayout.LayoutParams layoutParam;
        keyLayout = new LinearLayout(appContext);
        layoutParam = new LinearLayout.LayoutParams(width, height);
        keyLayout.setLayoutParams(layoutParam);
        keyLayout.setGravity(Gravity.CENTER);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        keyLayout.setPadding(5, 5, 5, 5);
        parent.addView(keyLayout);
        keyTextView = new TextView(appContext);
        layoutParam = new LinearLayout.LayoutParams(width, height);
        keyTextView.setLayoutParams(layoutParam);
        keyTextView.setText(digit);
        keyTextView.setGravity(Gravity.CENTER);
        TextStyler.styleText(appContext, screenWidth/(15),
                keyTextView,false);
        keyTextView.setTextColor(Color.WHITE);
        keyTextView.setBackgroundColor(Color.parseColor("#"+themeColor));
        keyLayout.addView(keyTextView);
        return keyLayout;
    }


    /**
     * Writes at most one digit per call, into the first slot (1 to 4) whose view still shows "_".
     */
    final void onKeyPressed(String digit) {
        if (pinDigit1View.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit1 = digit;
            pinDigit1View.setText("*");
        } else if (pinDigit2View.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit2 = digit;
            pinDigit2View.setText("*");
        } else if (pinDigit3View.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit3 = digit;
            pinDigit3View.setText("*");
        } else if (pinDigit4View.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit4 = digit;
            pinDigit4View.setText("*");
        }
        // Checked after every press, but true only once slot 4 is filled, that is, on the fourth
        // digit.
        if (pinDigit4View.getText().toString().equalsIgnoreCase("_") == false) {
            //Check for correct password
            String enteredPassword = enteredDigit1 + enteredDigit2 + enteredDigit3 + enteredDigit4;
            // With no saved PIN the expected value is "0000". The comparison is exact and
            // case-sensitive.
            String savedPassword = prefs.getString("SAVED_PASSWORD", "0000");
            if (savedPassword.equals(enteredPassword)) {
                // A match only finishes this screen; the digit strings and slot views keep their
                // values.
                closeScreen();
            } else {
                //Clear the entered PIN
                enteredDigit1 = "";
                enteredDigit2 = "";
                enteredDigit3 = "";
                enteredDigit4 = "";
                // The markers are restored along with the strings, so the next press lands in slot
                // 1 again.
                pinDigit1View.setText("_");
                pinDigit2View.setText("_");
                pinDigit3View.setText("_");
                pinDigit4View.setText("_");
                Toast.makeText(getApplicationContext(), appContext.getResources().getString(R.string.wrongPass), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
