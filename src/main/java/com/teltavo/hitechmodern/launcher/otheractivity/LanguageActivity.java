/*
 * Shows a themed list of languages and, when one is tapped, saves its code and applies a matching
 * Locale to the app's resources before closing. onCreate reads the theme color from the private
 * preferences, sizes the header from the screen width, and attaches LanguageAdapter and
 * LanguageItemClickListener to the list view. The listener maps the tapped row to languageNames
 * and languageCodes by position and calls setLanguage. setLanguage stores the code, updates the
 * configuration, shows a toast and finishes. The static sizeUnit is shared with the adapter, so
 * onCreate sets it before the adapter is attached.
 */
package com.teltavo.hitechmodern.launcher.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LanguageActivity extends Activity
{

    public Activity activity;
    /**
     * Static, so it holds whatever value the most recent onCreate read.
     */
    public static String themeColor;
    public static String statusBarColor;
    static int screenWidth;
    /**
     * Width-based unit computed as screenWidth / 60 with integer division, so a 1080 px screen
     * gives 18; LanguageAdapter reads it for the row text size.
     */
    static int sizeUnit;
    String[] languageNames = {"العربية(Arabic) ", "简体中文 (Chinese simplified)", "中國傳統的 (Chinese traditional)", "English", "français (French)", "Deutsche (German)", "ελληνικά (Greek)", "हिंदी (Hindi)", "Magyar (Hungarian)", "bahasa Indonesia (Indonesian)", "italiano (Italian)", "日本語 (Japanese)", "Melayu (Malay)", "Polskie (Polish)", "português (Portugues)", "Română (Romanian)", "русский (Russian)", "Српски (Serbian)", "Español (Spanish)", "ไทย (Thai)", "Türk (Turkish)", "український (Ukrainian)", "Tiếng Việt (Vietnamese)"};
    // Same order as languageNames
    String[] languageCodes = {"ar", "zh-rCN", "zh-rTW", "en", "fr", "de", "el", "hi", "hu", "in", "it", "ja", "ms", "pl", "pt", "ro", "ru", "sr", "es", "th", "tr", "uk", "vi"};
    SharedPreferences preferences;
    ListView languageList;
    LinearLayout backLayout;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        context = this;
        activity = this;
        preferences = getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
        // Stored as hex digits without '#', which is prepended when the value is parsed below.
        themeColor = preferences.getString("THEME_COLOR", "00FF00");
        statusBarColor = "000000";
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        sizeUnit = screenWidth / 60;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
        }
        backLayout = findViewById(R.id.mainBackLang);
        languageList = findViewById(R.id.listViewLanguage);

        TextView headerText = findViewById(R.id.languageActivityHeader);
        headerText.setTextColor(Color.BLACK);
        headerText.setGravity(Gravity.CENTER);
        headerText.setBackgroundColor(Color.parseColor("#" + themeColor));
        // Header text size is a twelfth of the width, for example 90 on a 1080 px screen.
        TextStyler.styleText(context, screenWidth / 12, headerText, false);


        List<String> arrayList = new ArrayList<>();
        Collections.addAll(arrayList, languageNames);
        languageList.setAdapter(new LanguageAdapter(this, this, R.layout.language_textview, arrayList));
        languageList.setOnItemClickListener(new LanguageItemClickListener(this));

        TextStyler.styleActivity(activity);

    }

    /**
     * Writes the code under LANGUAGE_CODE, sets it as the default locale and on the base context's
     * resources, then shows a toast and closes the activity.
     */
    final void setLanguage(String languageCode, SharedPreferences preferences) {
        preferences.edit().putString("LANGUAGE_CODE", languageCode).apply();
        Locale locale = new Locale(languageCode);

        // The two Chinese region codes are swapped for the predefined Locale constants; any other
        // code is used as a plain language, for example "fr" gives new Locale("fr").
        if (languageCode.equals("zh-rTW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (languageCode.equals("zh-rCN")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        }

        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;

        // Applies the new locale to the resources reached through the base context, keeping the
        // current display metrics.
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        Toast.makeText(context, getResources().getString(R.string.languageset), Toast.LENGTH_SHORT).show();


        finish();

    }
}
