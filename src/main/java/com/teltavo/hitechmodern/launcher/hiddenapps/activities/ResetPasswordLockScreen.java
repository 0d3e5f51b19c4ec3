package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

/**
 * Keypad for a new PIN after the security answer was given. The PIN is typed twice; when both
 * entries match it is saved under "SAVED_PASSWORD" and the reset screens close.
 */
public class ResetPasswordLockScreen extends Activity {
    public static Context context;
    SharedPreferences prefs;
    String themeColor;
    int screenWidth, screenHeight;
    TextView hintView;
    TextView digit1View, digit2View, digit3View, digit4View;
    String digit1 = "", digit2 = "", digit3 = "", digit4 = "";
    String firstEntry = "";
    boolean isEnteringFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lock_activity);
        context = this;
        prefs = getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        themeColor = prefs.getString("THEME_COLOR", "00FF00");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }
        int layoutOffset = screenWidth / 10;
        int keyWidth = screenWidth / 3;
        int keyHeight = screenHeight / 2 / 4;

        TextView title = (TextView) findViewById(R.id.textViewApp);
        title.setText(getResources().getString(R.string.setPassword));
        TextStyler.styleText(context, screenWidth / 20, title, false);
        ((ImageView) findViewById(R.id.iVloclApp)).setImageResource(R.drawable.open_key);

        GradientDrawable imageShape = new GradientDrawable();
        imageShape.setStroke(10, Color.parseColor("#" + themeColor));
        imageShape.setShape(GradientDrawable.OVAL);
        findViewById(R.id.imgBackLay).setBackgroundDrawable(imageShape);

        LinearLayout pinPart = (LinearLayout) findViewById(R.id.subLayout1);
        pinPart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2 - layoutOffset));
        LinearLayout keypad = (LinearLayout) findViewById(R.id.nextLayResetUI);
        keypad.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2 + layoutOffset));

        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(Color.parseColor("#" + themeColor));
        TextStyler.styleText(context, screenWidth / 20, hintView, false);
        hintView.setText(getResources().getString(R.string.pleaseEnterPass));
        hintView.setPadding(0, screenWidth / 30, 0, screenWidth / 30);
        pinPart.addView(hintView);

        LinearLayout pinLayout = new LinearLayout(context);
        pinLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - screenWidth / 6, screenWidth / 12 + screenWidth / 18));
        pinLayout.setGravity(Gravity.CENTER);
        pinLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable pinShape = new GradientDrawable();
        pinShape.setStroke(2, Color.parseColor("#" + themeColor));
        pinShape.setCornerRadius(10);
        pinLayout.setBackgroundDrawable(pinShape);
        pinPart.addView(pinLayout);
        digit1View = createSlot(pinLayout);
        digit2View = createSlot(pinLayout);
        digit3View = createSlot(pinLayout);
        digit4View = createSlot(pinLayout);

        View.OnClickListener[] keyListeners = {
                new ResetPasswordKey1Listener(this), new ResetPasswordKey2Listener(this), new ResetPasswordKey3Listener(this),
                new ResetPasswordKey4Listener(this), new ResetPasswordKey5Listener(this), new ResetPasswordKey6Listener(this),
                new ResetPasswordKey7Listener(this), new ResetPasswordKeyListener(this), new ResetPasswordKey9Listener(this)};
        LinearLayout keyRow = null;
        for (int i = 0; i < 9; i++) {
            if (i % 3 == 0) {
                keyRow = createKeyRow(keypad, keyHeight);
            }
            createKeyButton(keyRow, String.valueOf(i + 1), keyWidth, keyHeight).setOnClickListener(keyListeners[i]);
        }
        keyRow = createKeyRow(keypad, keyHeight);
        createKeyButton(keyRow, "0", keyWidth * 2, keyHeight).setOnClickListener(new ResetPasswordKey0Listener(this));
        createKeyButton(keyRow, getResources().getString(R.string.clr), keyWidth, keyHeight)
                .setOnClickListener(new ResetPasswordKeyClearListener(this));

        TextStyler.styleActivity(this);
    }

    private TextView createSlot(LinearLayout parent) {
        TextView slot = new TextView(context);
        slot.setPadding(screenWidth / 60, 0, screenWidth / 60, 0);
        slot.setTextColor(Color.parseColor("#" + themeColor));
        TextStyler.styleText(context, screenWidth / 25, slot, false);
        slot.setText("_");
        parent.addView(slot);
        return slot;
    }

    private LinearLayout createKeyRow(LinearLayout parent, int height) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
        row.setGravity(Gravity.CENTER);
        row.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(row);
        return row;
    }

    private LinearLayout createKeyButton(LinearLayout parent, String label, int width, int height) {
        LinearLayout keyLayout = new LinearLayout(context);
        keyLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        keyLayout.setPadding(5, 5, 5, 5);
        parent.addView(keyLayout);
        TextView keyText = new TextView(context);
        keyText.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        keyText.setText(label);
        keyText.setGravity(Gravity.CENTER);
        TextStyler.styleText(context, screenWidth / 15, keyText, false);
        keyText.setTextColor(Color.WHITE);
        keyText.setBackgroundColor(Color.parseColor("#" + themeColor));
        keyLayout.addView(keyText);
        return keyLayout;
    }

    // Fills the next empty slot; a press with all four slots filled changes none.
    void appendDigit(String digit) {
        if (digit1View.getText().toString().equals("_")) {
            digit1 = digit;
            digit1View.setText("*");
        } else if (digit2View.getText().toString().equals("_")) {
            digit2 = digit;
            digit2View.setText("*");
        } else if (digit3View.getText().toString().equals("_")) {
            digit3 = digit;
            digit3View.setText("*");
        } else if (digit4View.getText().toString().equals("_")) {
            digit4 = digit;
            digit4View.setText("*");
        }
    }

    // Once four digits are in, keeps the first entry or compares the second one with it.
    void onDigitEntered() {
        if (digit4View.getText().toString().equals("_")) {
            return;
        }
        String entered = digit1 + digit2 + digit3 + digit4;
        clearSlots();
        if (isEnteringFirst) {
            firstEntry = entered;
            isEnteringFirst = false;
            hintView.setText(getResources().getString(R.string.enterAgain));
        } else if (firstEntry.equals(entered)) {
            prefs.edit().putString("SAVED_PASSWORD", entered).apply();
            Toast.makeText(context, getResources().getString(R.string.passSet), Toast.LENGTH_SHORT).show();
            if (ResetPassword.activity != null) {
                ResetPassword.activity.finish();
            }
            finish();
        } else {
            // A mismatch starts over with the first entry.
            isEnteringFirst = true;
            hintView.setText(getResources().getString(R.string.pleaseEnterPass));
            Toast.makeText(context, getResources().getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
        }
    }

    private void clearSlots() {
        digit1 = "";
        digit2 = "";
        digit3 = "";
        digit4 = "";
        digit1View.setText("_");
        digit2View.setText("_");
        digit3View.setText("_");
        digit4View.setText("_");
    }
}
