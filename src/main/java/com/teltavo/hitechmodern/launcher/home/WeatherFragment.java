/*
 * Builds the launcher's weather page in code. onCreateView measures the screen, creates a root
 * RelativeLayout and adds the refresh bar, the location box with two corner frames, the four-cell
 * forecast panel and the current-temperature box, then fills their texts with updateWeatherText.
 * The text views are kept in static fields, so updateWeatherText can rewrite them from any caller
 * once onCreateView has built them. onResume runs it again when the weather-changed flag in the
 * shared preferences is set, clearing the flag first. Most texts and cells open weather through
 * OpenWeatherPrimaryClickListener; the corner frames use SetAlarmClickListener and the icon
 * RefreshWeatherClickListener.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.labels.ForecastLabel;
import com.teltavo.hitechmodern.launcher.labels.ForecastTempLabel;
import com.teltavo.hitechmodern.launcher.customviews.frames.CornerFrameView;
import com.teltavo.hitechmodern.launcher.customviews.frames.CircuitFrameView;
import com.teltavo.hitechmodern.launcher.customviews.frames.RoundedFrameView;
import com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews.FrameCornerView;

public class WeatherFragment extends Fragment {
  /**
   * Display width in pixels, set again on every onCreateView and used as the base for each
   * section's width; heights come from Launcher.screenHeight instead.
   */
  public static int screenWidth;
  /**
   * These static views are assigned only while the builders run inside onCreateView and stay null
   * before that, so updateWeatherText throws NullPointerException if it runs first; a later
   * onCreateView replaces them with the new page's views.
   */
  public static TextView location;
  public static TextView description;
  public static TextView currentTemp;
  Bundle savedState;
  /**
   * Taken from the container in onCreateView; every view the builders create is constructed with
   * it.
   */
  Context context;
  int argValue;
  /**
   * Built anew in each onCreateView. Every section is added to it, and a view added later draws
   * over earlier ones where they overlap.
   */
  public static RelativeLayout rootLayout;
  /**
   * Configured in addRefreshButton, which does not start it.
   */
  public static RotateAnimation refreshAnimation;
  public static ImageView refreshIcon;
  public static TextView dayOneLabel;
  public static TextView dayTwoLabel;
  public static TextView dayThreeLabel;
  public static TextView dayFourLabel;
  /**
   * Range views for the four cells; updateWeatherText gives each the same min-max text, derived
   * from the current reading.
   */
  public static TextView dayOneTemp;
  public static TextView dayTwoTemp;
  public static TextView dayThreeTemp;
  public static TextView dayFourTemp;

  /**
   * onCreate(Bundle) reads an int back under this same "val" key from getArguments() and falls back to 1 when that
   * gives null; keep both keys in step.
   */
  public static WeatherFragment newInstance(int val) {
    WeatherFragment weatherFragment = new WeatherFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("val", val);
    weatherFragment.setArguments(bundle);
    return weatherFragment;
  }

  /**
   * Reads the saved weather from Launcher.preferences, each key falling back to its
   * LauncherConstants default, and writes it into the static views. The unit test ignores case, so
   * "c" and "C" both take the first branch and the unit is shown as stored, e.g. "21°c"; any other
   * unit string sends each number through TextStyler.convertTemperature before display.
   */
  public static void updateWeatherText() {
    String temp_unit =
        Launcher.preferences.getString(LauncherConstants.KEY_TEMP_UNIT, LauncherConstants.DEFAULT_UNIT);
    String temp_city =
        Launcher.preferences.getString(LauncherConstants.KEY_TEMP_CITY, LauncherConstants.DEFAULT_CITY);
    String temp_condition =
        Launcher.preferences.getString(LauncherConstants.KEY_TEMP_CONDITION, LauncherConstants.DEFAULT_CONDITION);
    int temp_current =
        Launcher.preferences.getInt(LauncherConstants.KEY_TEMP_CURRENT,
            LauncherConstants.DEFAULT_TEMP_CURRENT);

    int temp_min =
        Launcher.preferences.getInt(LauncherConstants.KEY_TEMP_MIN,
            LauncherConstants.DEFAULT_TEMP_MIN);
    int temp_max =
        Launcher.preferences.getInt(LauncherConstants.KEY_TEMP_MAX,
            LauncherConstants.DEFAULT_TEMP_MAX);
    location.setText(temp_city);
    description.setText(temp_condition);
    // Offsets 1 to 4 give one name per forecast cell, left to right.
    dayOneLabel.setText(TextStyler.getDayName(1));
    dayTwoLabel.setText(TextStyler.getDayName(2));
    dayThreeLabel.setText(TextStyler.getDayName(3));
    dayFourLabel.setText(TextStyler.getDayName(4));
    if ("C".equalsIgnoreCase(temp_unit)) {
      // The leading "" makes the expression a String from its first operand. Without it,
      // temp_current + (char) 0x00B0 would be int addition, e.g. 21 + 176 = 197, instead of "21°C".
      currentTemp.setText("" + temp_current + (char) 0x00B0 + temp_unit);
      // Each cell reads as min, a hyphen, max, the degree sign and the unit, with min and max both
      // derived from the current reading.
      dayOneTemp.setText("" + TextStyler.getMinTemp(temp_current) + "-" + TextStyler.getMaxTemp(temp_current) + (char) 0x00B0 + temp_unit);
      dayTwoTemp.setText("" + TextStyler.getMinTemp(temp_current) + "-" + TextStyler.getMaxTemp(temp_current) + (char) 0x00B0 + temp_unit);
      dayThreeTemp.setText("" + TextStyler.getMinTemp(temp_current) + "-" + TextStyler.getMaxTemp(temp_current) + (char) 0x00B0 + temp_unit);
      dayFourTemp.setText("" + TextStyler.getMinTemp(temp_current) + "-" + TextStyler.getMaxTemp(temp_current) + (char) 0x00B0 + temp_unit);
    } else {
      // Here the converted value leads, so the "" right after it turns the sum into text before
      // the degree sign is appended, whatever numeric type convertTemperature returns.
      currentTemp.setText(TextStyler.convertTemperature(temp_current) + "" + (char) 0x00B0 + temp_unit);
      // The range bounds are derived from the stored reading first and converted one by one
      // afterwards.
      dayOneTemp.setText("" + TextStyler.convertTemperature(TextStyler.getMinTemp(temp_current)) + "-" + TextStyler.convertTemperature(TextStyler.getMaxTemp(temp_current)) + (char) 0x00B0 + temp_unit);
      dayTwoTemp.setText("" + TextStyler.convertTemperature(TextStyler.getMinTemp(temp_current)) + "-" + TextStyler.convertTemperature(TextStyler.getMaxTemp(temp_current)) + (char) 0x00B0 + temp_unit);
      dayThreeTemp.setText("" + TextStyler.convertTemperature(TextStyler.getMinTemp(temp_current)) + "-" + TextStyler.convertTemperature(TextStyler.getMaxTemp(temp_current)) + (char) 0x00B0 + temp_unit);
      dayFourTemp.setText("" + TextStyler.convertTemperature(TextStyler.getMinTemp(temp_current)) + "-" + TextStyler.convertTemperature(TextStyler.getMaxTemp(temp_current)) + (char) 0x00B0 + temp_unit);
    }
  }

  /**
   * Builds the first forecast cell. panelWidth and panelHeight receive the forecast panel's size.
   * With a 1008 × 480 panel the cell is 201 × 160 px at y = 120 + 32 = 152, and both texts are
   * 252 − 50 = 202 px wide.
   */
  private void addDayOneView(int panelWidth, int panelHeight, CircuitFrameView gridView) {

    RelativeLayout dayOneParentFrame = new RelativeLayout(context);
    RelativeLayout.LayoutParams dayOneFrameParam = new RelativeLayout.LayoutParams(panelWidth / 5, panelHeight / 3);
    dayOneFrameParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    dayOneParentFrame.setLayoutParams(dayOneFrameParam);
    dayOneParentFrame.setBackgroundColor(Color.TRANSPARENT);
    // Set before layout, while getLeft() is still 0, so setX acts as an offset from where the
    // rules place the cell: 1008 / 17 = 59 px in from the left edge.
    dayOneParentFrame.setX(panelWidth / 17);
    dayOneParentFrame.setY(panelHeight / 4 + panelHeight / 15);
    gridView.addView(dayOneParentFrame);
    // The texts inside set no listener and are not clickable by default, so a tap anywhere in the
    // cell reaches this one.
    dayOneParentFrame.setOnClickListener(new OpenWeatherPrimaryClickListener(this));

    dayOneLabel = new TextView(context);
    RelativeLayout.LayoutParams dayOneLabelParam = new RelativeLayout.LayoutParams(panelWidth / 4 - panelWidth / 20, RelativeLayout.LayoutParams.WRAP_CONTENT);
    dayOneLabelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    dayOneLabel.setLayoutParams(dayOneLabelParam);
    dayOneLabel.setTextColor(Color.WHITE);
    // The label sits panelHeight / 30 below the cell's top, 16 px for a 480 px panel.
    dayOneLabel.setY(panelHeight / 30);
    // One line with an end ellipsis keeps a long name from wrapping past the cell's fixed 160 px
    // height.
    dayOneLabel.setMaxLines(1);
    dayOneLabel.setGravity(Gravity.CENTER);
    dayOneLabel.setEllipsize(TextUtils.TruncateAt.END);
    // Size argument panelWidth / 25, 40 for a 1008 px panel; labels and temperatures share it.
    TextStyler.styleText(context, panelWidth / 25, dayOneLabel, false);
    dayOneParentFrame.addView(dayOneLabel);

    dayOneTemp = new TextView(context);
    RelativeLayout.LayoutParams dayOneTempParam = new RelativeLayout.LayoutParams(panelWidth / 4 - panelWidth / 20, RelativeLayout.LayoutParams.WRAP_CONTENT);
    dayOneTempParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // Bottom alignment plus the negative y offset below lifts the text 16 px above the cell's
    // bottom, mirroring the label's 16 px from the top.
    dayOneTempParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    dayOneTemp.setLayoutParams(dayOneTempParam);
    dayOneTemp.setY(-panelHeight / 30);
    dayOneTemp.setTextColor(Color.WHITE);
    dayOneTemp.setMaxLines(1);
    dayOneTemp.setGravity(Gravity.CENTER);
    dayOneTemp.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(context, panelWidth / 25, dayOneTemp, false);
    dayOneParentFrame.addView(dayOneTemp);

  }

  /**
   * Second cell: same size and texts as the first, centred and then shifted left by panelWidth /
   * 9. For a 1008 px panel the centred left edge is (1008 − 201) / 2 = 403, so the cell spans 291
   * to 492.
   */
  private void addDayTwoView(int panelWidth, int panelHeight, CircuitFrameView gridView) {

    RelativeLayout dayTwoParentFrame = new RelativeLayout(context);
    RelativeLayout.LayoutParams dayTwoFrameParam = new RelativeLayout.LayoutParams(panelWidth / 5, panelHeight / 3);
    dayTwoFrameParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    dayTwoParentFrame.setLayoutParams(dayTwoFrameParam);
    dayTwoParentFrame.setBackgroundColor(Color.TRANSPARENT);
    dayTwoParentFrame.setX(-panelWidth / 9);
    dayTwoParentFrame.setY(panelHeight / 4 + panelHeight / 15);
    gridView.addView(dayTwoParentFrame);
    dayTwoParentFrame.setOnClickListener(new OpenWeatherPrimaryClickListener(this));

    dayTwoLabel = new TextView(context);
    RelativeLayout.LayoutParams dayTwoLabelParam = new RelativeLayout.LayoutParams(panelWidth / 4 - panelWidth / 20, RelativeLayout.LayoutParams.WRAP_CONTENT);
    dayTwoLabelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    dayTwoLabel.setLayoutParams(dayTwoLabelParam);
    dayTwoLabel.setTextColor(Color.WHITE);
    dayTwoLabel.setY(panelHeight / 30);
    dayTwoLabel.setMaxLines(1);
    dayTwoLabel.setGravity(Gravity.CENTER);
    dayTwoLabel.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(context, panelWidth / 25, dayTwoLabel, false);
    dayTwoParentFrame.addView(dayTwoLabel);

    dayTwoTemp = new TextView(context);
    RelativeLayout.LayoutParams dayTwoTempParam = new RelativeLayout.LayoutParams(panelWidth / 4 - panelWidth / 20, RelativeLayout.LayoutParams.WRAP_CONTENT);
    dayTwoTempParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    dayTwoTempParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    dayTwoTemp.setLayoutParams(dayTwoTempParam);
    dayTwoTemp.setTextColor(Color.WHITE);
    dayTwoTemp.setMaxLines(1);
    dayTwoTemp.setY(-panelHeight / 30);
    dayTwoTemp.setGravity(Gravity.CENTER);
    dayTwoTemp.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(context, panelWidth / 25, dayTwoTemp, false);
    dayTwoParentFrame.addView(dayTwoTemp);

  }

  /**
   * Third cell: the mirror of the second, shifted right by 112 px for a 1008 px panel, so it spans
   * 515 to 716.
   */
  private void addDayThreeView(int panelWidth, int panelHeight, CircuitFrameView gridView) {

    RelativeLayout dayThreeParentFrame = new RelativeLayout(context);
    RelativeLayout.LayoutParams dayThreeFrameParam = new RelativeLayout.LayoutParams(panelWidth / 5, panelHeight / 3);
    dayThreeFrameParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    dayThreeParentFrame.setLayoutParams(dayThreeFrameParam);
    dayThreeParentFrame.setBackgroundColor(Color.TRANSPARENT);
    dayThreeParentFrame.setX(panelWidth / 9);
    dayThreeParentFrame.setY(panelHeight / 4 + panelHeight / 15);
    gridView.addView(dayThreeParentFrame);
    dayThreeParentFrame.setOnClickListener(new OpenWeatherPrimaryClickListener(this));

    dayThreeLabel = new TextView(context);
    RelativeLayout.LayoutParams dayThreeLabelParam = new RelativeLayout.LayoutParams(panelWidth / 4 - panelWidth / 20, RelativeLayout.LayoutParams.WRAP_CONTENT);
    dayThreeLabelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    dayThreeLabel.setLayoutParams(dayThreeLabelParam);
    dayThreeLabel.setTextColor(Color.WHITE);
    dayThreeLabel.setY(panelHeight / 30);
    dayThreeLabel.setMaxLines(1);
    dayThreeLabel.setGravity(Gravity.CENTER);
    dayThreeLabel.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(context, panelWidth / 25, dayThreeLabel, false);
    dayThreeParentFrame.addView(dayThreeLabel);

    dayThreeTemp = new TextView(context);
    RelativeLayout.LayoutParams dayThreeTempParam = new RelativeLayout.LayoutParams(panelWidth / 4 - panelWidth / 20, RelativeLayout.LayoutParams.WRAP_CONTENT);
    dayThreeTempParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    dayThreeTempParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    dayThreeTemp.setLayoutParams(dayThreeTempParam);
    dayThreeTemp.setTextColor(Color.WHITE);
    dayThreeTemp.setY(-panelHeight / 30);
    dayThreeTemp.setMaxLines(1);
    dayThreeTemp.setGravity(Gravity.CENTER);
    dayThreeTemp.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(context, panelWidth / 25, dayThreeTemp, false);
    dayThreeParentFrame.addView(dayThreeTemp);

  }

  /**
   * Draws the rounded, theme-stroked box for condition and city, plus two corner frames above it.
   * For a 1080 × 1920 screen the box is 1080 − 72 = 1008 px wide and 480 px high at y = 480, the
   * same size as the forecast panel.
   */
  private void addLocationPanel() {
    int frameWidth = screenWidth - screenWidth / 15;
    int frameHeight = Launcher.screenHeight / 4;

    RelativeLayout parentFrameWrapper = new RelativeLayout(context);
    RelativeLayout.LayoutParams frameWrapperParam = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
    frameWrapperParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    parentFrameWrapper.setLayoutParams(frameWrapperParam);
    parentFrameWrapper.setY(Launcher.screenHeight / 4);
    parentFrameWrapper.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(parentFrameWrapper);

    GradientDrawable gd = new GradientDrawable();
    // Color.parseColor needs Launcher.themeColor to be six or eight hex digits without a leading
    // '#'; anything else throws IllegalArgumentException. The stroke is sideMargin / 5 wide and
    // the corners round by sideMargin / 2.
    gd.setStroke((Launcher.sideMargin/5), Color.parseColor("#" + Launcher.themeColor));
    gd.setCornerRadius((Launcher.sideMargin/2));
    // The stroked drawable becomes the background, in place of the transparent colour set earlier.
    parentFrameWrapper.setBackgroundDrawable(gd);

    // Both corner frames go on rootLayout, not on the box, so their offsets are screen-relative:
    // each is 1008 / 3 + 1008 / 35 = 364 px wide, centred at left 358 and shifted by ∓216 to 142
    // and 574, at y = 320; their 308 px height runs from 320 to 628, across the box's top edge at
    // 480.
    RelativeLayout leftFrame = new CornerFrameView(context, Launcher.themeColor);
    RelativeLayout.LayoutParams leftFrameParam = new RelativeLayout.LayoutParams(frameWidth / 3 + frameWidth / 35, frameHeight / 2 + frameHeight / 7);
    leftFrameParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    leftFrame.setLayoutParams(leftFrameParam);
    leftFrame.setX(-screenWidth / 5);
    leftFrame.setY(Launcher.screenHeight / 6);
    leftFrame.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(leftFrame);
    // Both corner frames open SetAlarmClickListener; the labels inside set no listener, so taps on
    // them reach the frame.
    leftFrame.setOnClickListener(new SetAlarmClickListener(this));

    // No text is set on this label or on minuteLabel here or in updateWeatherText.
    TextView hourLabel = new ForecastLabel(context);
    RelativeLayout.LayoutParams hourLabelParam =  new RelativeLayout.LayoutParams(frameWidth / 4 + frameWidth / 10, RelativeLayout.LayoutParams.WRAP_CONTENT);
    hourLabelParam.addRule(RelativeLayout.CENTER_IN_PARENT);
    hourLabel.setLayoutParams(hourLabelParam);
    hourLabel.setBackgroundColor(Color.TRANSPARENT);
    hourLabel.setGravity(Gravity.CENTER);
    hourLabel.setTextColor(Color.WHITE);
    hourLabel.setMaxLines(1);
    hourLabel.setEllipsize(TextUtils.TruncateAt.END);
    // Size argument frameWidth / 7, 144 for a 1008 px box.
    TextStyler.styleText(context, frameWidth / 7, hourLabel, false);
    leftFrame.addView(hourLabel);

    RelativeLayout rightFrame = new CornerFrameView(context, Launcher.themeColor);
    RelativeLayout.LayoutParams rightFrameParam = new RelativeLayout.LayoutParams(frameWidth / 3 + frameWidth / 35, frameHeight / 2 + frameHeight / 7);
    rightFrameParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    rightFrame.setLayoutParams(rightFrameParam);
    rightFrame.setX(screenWidth / 5);
    rightFrame.setY(Launcher.screenHeight / 6);
    rightFrame.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(rightFrame);
    rightFrame.setOnClickListener(new SetAlarmClickListener(this));

    TextView minuteLabel = new ForecastTempLabel(context);
    RelativeLayout.LayoutParams minuteLabelParam =  new RelativeLayout.LayoutParams(frameWidth / 4 + frameWidth / 10, RelativeLayout.LayoutParams.WRAP_CONTENT);
    minuteLabelParam.addRule(RelativeLayout.CENTER_IN_PARENT);
    minuteLabel.setLayoutParams(minuteLabelParam);
    minuteLabel.setBackgroundColor(Color.TRANSPARENT);
    minuteLabel.setGravity(Gravity.CENTER);
    minuteLabel.setTextColor(Color.WHITE);
    minuteLabel.setMaxLines(1);
    minuteLabel.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(context, frameWidth/7, minuteLabel, false);
    rightFrame.addView(minuteLabel);

    // Description and location are both centred in the box, each sideMargin narrower than it;
    // location is then pushed down by frameHeight / 4, 120 px, so it sits below the description.
    description = new TextView(context);
    RelativeLayout.LayoutParams descriptionParam = new RelativeLayout.LayoutParams(frameWidth - Launcher.sideMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
    descriptionParam.addRule(RelativeLayout.CENTER_IN_PARENT);
    description.setLayoutParams(descriptionParam);
    description.setBackgroundColor(Color.TRANSPARENT);
    description.setGravity(Gravity.CENTER);
    description.setTextColor(Color.WHITE);
    description.setMaxLines(1);
    description.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(context, frameWidth/20, description, false);
    parentFrameWrapper.addView(description);
    description.setOnClickListener(new OpenWeatherPrimaryClickListener(this));

    location = new TextView(context);
    RelativeLayout.LayoutParams locationParam = new RelativeLayout.LayoutParams(frameWidth - Launcher.sideMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
    locationParam.addRule(RelativeLayout.CENTER_IN_PARENT);
    location.setLayoutParams(locationParam);
    location.setBackgroundColor(Color.TRANSPARENT);
    location.setGravity(Gravity.CENTER);
    location.setTextColor(Color.WHITE);
    location.setMaxLines(1);
    location.setY(frameHeight/4);
    location.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(context, frameWidth/20, location, false);
    parentFrameWrapper.addView(location);
    location.setOnClickListener(new OpenWeatherPrimaryClickListener(this));
  }

  /**
   * For a 1080 × 1920 screen, places the 1008 × 480 forecast panel at y = 1920 − 960 + 128 = 1088,
   * then a title strip 120 px high at y = sideMargin / 2 inside it, then the four day cells.
   */
  private void addForecastSection() {
    int frameWidth = screenWidth - screenWidth / 15;
    int frameHeight = Launcher.screenHeight / 4;

    CircuitFrameView forecastParentFrameWrapper = new CircuitFrameView(context, Launcher.themeColor);
    RelativeLayout.LayoutParams frameWrapperParam = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
    frameWrapperParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    forecastParentFrameWrapper.setLayoutParams(frameWrapperParam);
    forecastParentFrameWrapper.setY(Launcher.screenHeight - Launcher.screenHeight / 2 + Launcher.screenHeight / 15);
    forecastParentFrameWrapper.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(forecastParentFrameWrapper);

    RoundedFrameView forecastTitleFrame = new RoundedFrameView(context, Launcher.themeColor);
    RelativeLayout.LayoutParams forecastTitleFrameParam = new RelativeLayout.LayoutParams(frameWidth, frameHeight / 4);
    forecastTitleFrameParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    forecastTitleFrame.setLayoutParams(forecastTitleFrameParam);
    forecastTitleFrame.setY(Launcher.sideMargin / 2);
    forecastTitleFrame.setBackgroundColor(Color.TRANSPARENT);
    forecastParentFrameWrapper.addView(forecastTitleFrame);

    TextView forecastTitle = new TextView(context);
    RelativeLayout.LayoutParams forecastTitleParam = new RelativeLayout.LayoutParams(frameWidth - frameWidth / 7, RelativeLayout.LayoutParams.WRAP_CONTENT);
    forecastTitleParam.addRule(RelativeLayout.CENTER_IN_PARENT);
    forecastTitle.setLayoutParams(forecastTitleParam);
    forecastTitle.setBackgroundColor(Color.TRANSPARENT);
    forecastTitle.setGravity(Gravity.CENTER);
    forecastTitle.setTextColor(Color.WHITE);
    forecastTitle.setMaxLines(1);
    forecastTitle.setEllipsize(TextUtils.TruncateAt.END);
    // Title width 1008 − 144 = 864 px and size argument 1008 / 22 = 45.
    TextStyler.styleText(context, frameWidth / 22, forecastTitle, false);
    forecastTitle.setText(context.getResources().getString(R.string.weather_forecast));
    forecastTitleFrame.addView(forecastTitle);

    // The panel's width and height go in as the builders' panelWidth and panelHeight, so every
    // cell measurement is a fraction of the panel, not of the screen.
    addDayOneView(frameWidth, frameHeight, forecastParentFrameWrapper);

    addDayTwoView(frameWidth, frameHeight, forecastParentFrameWrapper);

    addDayThreeView(frameWidth, frameHeight, forecastParentFrameWrapper);

    addDayFourView(frameWidth, frameHeight, forecastParentFrameWrapper);
  }

  /**
   * Fourth cell: aligned to the right edge and pulled back by panelWidth / 17, mirroring the
   * first. For 1008 px its right edge is at 949 and its left at 748, leaving 59 px at each end of
   * the row.
   */
  private void addDayFourView(int panelWidth, int panelHeight, CircuitFrameView gridView) {

    RelativeLayout dayFourParentFrame = new RelativeLayout(context);
    RelativeLayout.LayoutParams dayFourFrameParam = new RelativeLayout.LayoutParams(panelWidth / 5, panelHeight / 3);
    dayFourFrameParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    dayFourParentFrame.setLayoutParams(dayFourFrameParam);
    dayFourParentFrame.setBackgroundColor(Color.TRANSPARENT);
    dayFourParentFrame.setX(-panelWidth / 17);
    dayFourParentFrame.setY(panelHeight / 4 + panelHeight / 15);
    gridView.addView(dayFourParentFrame);
    dayFourParentFrame.setOnClickListener(new OpenWeatherPrimaryClickListener(this));

    dayFourLabel = new TextView(context);
    RelativeLayout.LayoutParams dayFourLabelParam = new RelativeLayout.LayoutParams(panelWidth / 4 - panelWidth / 20, RelativeLayout.LayoutParams.WRAP_CONTENT);
    dayFourLabelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    dayFourLabel.setLayoutParams(dayFourLabelParam);
    dayFourLabel.setTextColor(Color.WHITE);
    dayFourLabel.setY(panelHeight / 30);
    dayFourLabel.setMaxLines(1);
    dayFourLabel.setGravity(Gravity.CENTER);
    dayFourLabel.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(context, panelWidth / 25, dayFourLabel, false);
    dayFourParentFrame.addView(dayFourLabel);

    dayFourTemp = new TextView(context);
    RelativeLayout.LayoutParams dayFourTempParam = new RelativeLayout.LayoutParams(panelWidth / 4 - panelWidth / 20, RelativeLayout.LayoutParams.WRAP_CONTENT);
    dayFourTempParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    dayFourTempParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    dayFourTemp.setLayoutParams(dayFourTempParam);
    dayFourTemp.setTextColor(Color.WHITE);
    dayFourTemp.setY(-panelHeight / 30);
    dayFourTemp.setMaxLines(1);
    dayFourTemp.setGravity(Gravity.CENTER);
    dayFourTemp.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(context, panelWidth / 25, dayFourTemp, false);
    dayFourParentFrame.addView(dayFourTemp);

  }

  /**
   * Builds the current-temperature box, a quarter of the screen wide and a seventh high, 270 × 274
   * for a 1080 × 1920 screen, anchored to the bottom of rootLayout and lifted by 2 × sideMargin.
   */
  private void addCurrentTemp() {
    int frameWidth = screenWidth / 4;
    int frameHeight = Launcher.screenHeight / 7;

    RelativeLayout parentFrameWrapper = new RelativeLayout(context);
    RelativeLayout.LayoutParams frameWrapperParam = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
    frameWrapperParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    frameWrapperParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    parentFrameWrapper.setLayoutParams(frameWrapperParam);
    parentFrameWrapper.setY(-Launcher.sideMargin * 2);
    parentFrameWrapper.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(parentFrameWrapper);


    currentTemp = new TextView(context);
    RelativeLayout.LayoutParams currentTempParam = new RelativeLayout.LayoutParams(frameWidth - Launcher.sideMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
    currentTempParam.addRule(RelativeLayout.CENTER_IN_PARENT);
    currentTemp.setLayoutParams(currentTempParam);
    currentTemp.setTextColor(Color.WHITE);
    currentTemp.setMaxLines(1);
    currentTemp.setGravity(Gravity.CENTER);
    currentTemp.setEllipsize(TextUtils.TruncateAt.END);
    // Size argument frameWidth / 3, 90 for a 270 px box.
    TextStyler.styleText(context, frameWidth/3, currentTemp, false);
    parentFrameWrapper.addView(currentTemp);
    currentTemp.setOnClickListener(new OpenWeatherPrimaryClickListener(this));
  }

  /**
   * Builds the top bar, 1008 × 192 at y = 64 for a 1080 × 1920 screen. The refresh icon has only a
   * vertical rule, so it sits at the bar's left edge, and the weather title is centred.
   */
  private void addRefreshButton() {

    int frameWidth = screenWidth - screenWidth / 15;
    int frameHeight = Launcher.screenHeight / 10;

    RelativeLayout parentFrameWrapper = new FrameCornerView(context, Launcher.themeColor);
    RelativeLayout.LayoutParams frameWrapperParam = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
    frameWrapperParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    parentFrameWrapper.setLayoutParams(frameWrapperParam);
    parentFrameWrapper.setY(Launcher.screenHeight/30);
    parentFrameWrapper.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(parentFrameWrapper);

    // Pivot at the centre of the refresh icon, whose side is frameWidth / 7
    refreshAnimation = new RotateAnimation(0.0F, 360.0F, (frameWidth / 7) / 2, (frameWidth / 7) / 2);
    refreshAnimation.setInterpolator(new LinearInterpolator()); // Disable Acceleration
    // A repeat count of 2 plays the turn three times, 3 × 300 ms = 900 ms in all.
    refreshAnimation.setRepeatCount(2);
    refreshAnimation.setDuration(300);

    refreshIcon = new ImageView(context);
    // Icon side frameWidth / 7, 144 px for a 1008 px bar. The sideMargin padding on every side
    // shrinks the drawn image inside that square, while the pivot stays at 72, 72.
    RelativeLayout.LayoutParams refreshIconParam = new RelativeLayout.LayoutParams(frameWidth / 7, frameWidth / 7);
    refreshIconParam.addRule(RelativeLayout.CENTER_VERTICAL);
    refreshIcon.setLayoutParams(refreshIconParam);
    refreshIcon.setBackgroundColor(Color.TRANSPARENT);
    refreshIcon.setPadding(Launcher.sideMargin, Launcher.sideMargin, Launcher.sideMargin, Launcher.sideMargin);
    refreshIcon.setImageResource(R.drawable.refresh);
    parentFrameWrapper.addView(refreshIcon);
    // Only the icon uses RefreshWeatherClickListener; the title beside it opens weather like the
    // other texts.
    refreshIcon.setOnClickListener(new RefreshWeatherClickListener(this));

    TextView refreshText = new TextView(context);
    RelativeLayout.LayoutParams refreshTextParam = new RelativeLayout.LayoutParams(frameWidth / 4 + frameWidth / 10, RelativeLayout.LayoutParams.WRAP_CONTENT);
    refreshTextParam.addRule(RelativeLayout.CENTER_IN_PARENT);
    refreshText.setLayoutParams(refreshTextParam);
    refreshText.setBackgroundColor(Color.TRANSPARENT);
    refreshText.setGravity(Gravity.CENTER);
    refreshText.setTextColor(Color.WHITE);
    refreshText.setMaxLines(1);
    refreshText.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(context, frameWidth/12, refreshText, false);
    refreshText.setText(context.getResources().getString(R.string.weather));
    parentFrameWrapper.addView(refreshText);
    refreshText.setOnClickListener(new OpenWeatherPrimaryClickListener(this));
  }

  /** Starts an activity from this page, e.g. the clock app's set-alarm screen. */
  public void startIntent(Intent intent) {
    startActivity(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag reads false when absent and is cleared before the views are rewritten, so each time
    // it is set the change is applied once.
    if (Launcher.preferences.getBoolean(LauncherConstants.KEY_IS_WEATHER_CHANGED, false)) {
      Launcher.preferences.edit().putBoolean(LauncherConstants.KEY_IS_WEATHER_CHANGED, false).apply();
      updateWeatherText();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Every builder creates its views from this context, so it must be assigned before they run.
    context = null;
    if (container != null) {
      context = container.getContext();
    }
    // screenWidth is static and shared with updateWeatherText's layout helpers. The day-cell
    // builders take the forecast panel's width instead.
    screenWidth = getResources().getDisplayMetrics().widthPixels;

    rootLayout = new RelativeLayout(context);
    RelativeLayout.LayoutParams rootLayoutParam = new RelativeLayout.LayoutParams(screenWidth, Launcher.screenHeight);
    rootLayout.setLayoutParams(rootLayoutParam);
    rootLayout.setBackgroundColor(Color.TRANSPARENT);

    // Order matters: the builders read screenWidth and add to rootLayout, so both must exist
    // first, and updateWeatherText runs last because it writes into views the builders create.
    addRefreshButton();

    addLocationPanel();

    addForecastSection();

    addCurrentTemp();

    updateWeatherText();
    return rootLayout;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // argValue is always set when this returns. It falls back to 1 when getArguments() gives null.
    savedState = savedInstanceState;
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // A bundle without "val" yields 0 here, not 1; the fallback to 1 covers only missing
      // arguments.
      argValue = getArguments().getInt("val");
    } else {
      argValue = 1;
    }

  }



}
