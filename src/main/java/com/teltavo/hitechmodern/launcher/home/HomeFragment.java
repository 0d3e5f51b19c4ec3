/*
 * Builds the launcher's home page in code as nested RelativeLayouts. Every size and position is
 * derived from Launcher.screenWidth, Launcher.screenHeight and Launcher.sideMargin. The page holds
 * a search bar, a date and time card, a bottom bar with two tiles and a settings button, four side
 * tiles, an overlay button and a battery gauge in the centre. onCreateView takes its Context from
 * the container and calls the builders in a fixed order, so later pieces draw over earlier ones.
 * Each tile shows one SongEntry from Launcher.tiles, and taps go to listener classes that are
 * handed this fragment. The gauge and its percent text sit in static fields, which onResume uses
 * to replay the battery count-up.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.AppIconTouchListener;
import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.OverlayButtonView;
import com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews.CircleArcView;
import com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews.DashedPathView;
import com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews.FrameCornerView;
import com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews.LineIconView;
import com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews.SquareView;
import com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews.TriangleTreeView;
import com.teltavo.hitechmodern.launcher.data.SongEntry;

import android.support.v4.content.ContextCompat;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends Fragment {
    /**
     * Static, so code can reach these views without a fragment instance. Each rebuild of the page
     * replaces them, so they always point at the views built last.
     */
    public static RelativeLayout centerLayout;
    public static TextView topText, middleText, bottomText, lowerText, percentText;
    Bundle savedState;
    /**
     * Set in onCreateView and used by every builder and by onActivityCreated, so none of these may
     * run before onCreateView.
     */
    Context context;
    /**
     * Page number read from the "val" argument in onCreate.
     */
    int pageValue;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * The value is stored under "val" and read back in onCreate(). Any instance made without this factory
     * falls back to 1 there.
     */
    public static HomeFragment newInstance(int val) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Places two transparent columns of two tiles each at the left and right edges. For a
     * 1080x1920 screen with sideMargin 20, a column is 216-20 = 196 wide and 480 high, and each
     * icon tile is 196-28 = 168 square.
     */
    private void addSideTiles(RelativeLayout view) {
        int sideTilesWidth = Launcher.screenWidth / 5 - Launcher.sideMargin;
        int sideTilesHeight = Launcher.screenHeight / 4;
        int sideTilesIconSize = sideTilesWidth - sideTilesWidth / 7;
        // Puts the second tile just past half the column: 240+24 = 264 for a 480 high column. The
        // first tile sits at y = sideMargin.
        int songNameMarginY = sideTilesHeight / 2 + sideTilesHeight / 20;


        RelativeLayout leftLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(sideTilesWidth, sideTilesHeight);
        leftLayout.setLayoutParams(leftLayoutParams);
        leftLayout.setX(Launcher.sideMargin);
        // Both columns start a tenth of the screen above the middle: 960-192 = 768 in the example.
        leftLayout.setY(Launcher.screenHeight / 2 - Launcher.screenHeight / 10);
        leftLayout.setBackgroundColor(Color.TRANSPARENT);
        view.addView(leftLayout);
        // The side tiles read entries 2 to 5. Together with entries 0 and 1 in the settings bar,
        // Launcher.tiles must hold at least six entries before this view is built.
        leftLayout.addView(createTile(context, sideTilesIconSize, sideTilesIconSize,
                Launcher.sideMargin / 2, Launcher.sideMargin, Launcher.tiles.get(2), Launcher.sideMargin));
        leftLayout.addView(createTile(context, sideTilesIconSize, sideTilesIconSize,
                Launcher.sideMargin / 2, songNameMarginY, Launcher.tiles.get(3), Launcher.sideMargin));

        RelativeLayout rightLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(sideTilesWidth, sideTilesHeight);
        rightLayout.setLayoutParams(rightLayoutParams);
        // Mirrors the left column, so its right edge keeps sideMargin from the screen edge:
        // 1080-196-20 = 864.
        rightLayout.setX(Launcher.screenWidth - sideTilesWidth - Launcher.sideMargin);
        rightLayout.setY(Launcher.screenHeight / 2 - Launcher.screenHeight / 10);
        rightLayout.setBackgroundColor(Color.TRANSPARENT);
        view.addView(rightLayout);
        rightLayout.addView(createTile(context, sideTilesIconSize, sideTilesIconSize,
                Launcher.sideMargin / 2, Launcher.sideMargin, Launcher.tiles.get(4), Launcher.sideMargin));
        rightLayout.addView(createTile(context, sideTilesIconSize, sideTilesIconSize,
                Launcher.sideMargin / 2, songNameMarginY, Launcher.tiles.get(5), Launcher.sideMargin));
    }

    /**
     * Makes a square half the screen wide and stores it in centerLayout. The only child is the
     * battery gauge, aligned to the square's bottom.
     */
    private RelativeLayout createCenterView() {
        int centerSize = Launcher.screenWidth / 2;
        int textOffset = Launcher.sideMargin / 2;


        centerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(centerSize, centerSize);
        centerLayout.setLayoutParams(centerParams);
        // setY runs before the first layout, while the view's top is still 0, so this works as a
        // downward shift of screenHeight/7 from the centred position.
        centerLayout.setY(Launcher.screenHeight / 7);
        // The rule is added after setLayoutParams, but it changes the same params object, so it
        // still applies at layout.
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // With a six-digit themeColor, the "#00" prefix gives an alpha of zero, so the square is
        // invisible and only its children show.
        centerLayout.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));

        // The gauge is a third of the screen wide and a twelfth of it high. It starts at the
        // current battery level, cut to an int.
        centerLayout.addView(createPercentView(context, (int) TextStyler.getBatteryLevel(context),
                Launcher.screenWidth / 3, Launcher.screenHeight / 12));

        return centerLayout;
    }

    /**
     * The button is half the screen wide less sideMargin, and half that high: 520x260 in the
     * example. Both offsets below are set before layout, so they shift it right and down from the
     * centre.
     */
    private void addOverlayButton(RelativeLayout view) {
        int width = Launcher.screenWidth / 2 - Launcher.sideMargin;
        int height = width / 2;
        RelativeLayout circleLayout = new OverlayButtonView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(width, height);
        circleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        circleLayout.setLayoutParams(circleParams);
        circleLayout.setBackgroundColor(Color.TRANSPARENT);
        circleLayout.setX(Launcher.sideMargin);
        circleLayout.setY(Launcher.screenHeight / 15);
        view.addView(circleLayout);
        circleLayout.setOnClickListener(new OverlayClickListener(this));
    }

    /**
     * Runs only once the centre view exists. It replays the count from 0 up to the battery level
     * read now, so the number is fresh each time the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (centerLayout != null) {
            if (percentText != null) {
                animateText(context, percentText, (int) TextStyler.getBatteryLevel(Launcher.context));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The builders and onActivityCreated use this context, so the page is built from whatever
        // the container provides.
        if (container != null) {
            context = container.getContext();
        } else {
            context = null;
        }
        RelativeLayout homeLayout =new RelativeLayout(context);
        RelativeLayout.LayoutParams homeLayoutParams = new RelativeLayout.LayoutParams(Launcher.screenWidth, Launcher.screenHeight);
        homeLayout.setLayoutParams(homeLayoutParams);
        homeLayout.setBackgroundColor(Color.TRANSPARENT);
        // Order matters: each builder adds to homeLayout, and later children draw on top. The
        // settings bar also reads tiles 0 and 1 before the side tiles read 2 to 5.
        addSearchBar(homeLayout);
        addCardSection(homeLayout);
        addSettingsBar(homeLayout);
        addSideTiles(homeLayout);
        addOverlayButton(homeLayout);
        // Added last, so the battery gauge draws above every other part of the page.
        homeLayout.addView(createCenterView());
        return homeLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From API 23 the song load starts only if storage access is already granted. Nothing here
        // asks for it; the music buttons' listeners make that request.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //noinspection unchecked
                new Launcher.LoadSongsTask().execute();
            }
        }
        else {
            // Below API 23 storage access is granted at install, so the load starts without a
            // runtime check.
            if(Launcher.songList.size()>=0) {
                //noinspection unchecked
                new Launcher.LoadSongsTask().execute();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the Bundle given to this call.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        pageValue = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    /**
     * Builds the date and time card, centred horizontally. For a 1080x1920 screen it is 540+154 =
     * 694 wide and 480 high, and lineHeight is 96.
     */
    private void addCardSection(RelativeLayout view) {
        int width = Launcher.screenWidth / 2 + Launcher.screenWidth/7;
        int height = Launcher.screenHeight / 4;
        int lineHeight = height / 5;
        RelativeLayout cardLayout = new TriangleTreeView(context,Launcher.themeColor);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(Launcher.screenWidth / 2 + Launcher.screenWidth/7,
                Launcher.screenHeight / 4);
        cardParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        cardLayout.setLayoutParams(cardParams);
        // Like the other setX and setY calls before layout, this shifts the card down by
        // screenHeight/5.
        cardLayout.setY(Launcher.screenHeight / 5);
        cardLayout.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
        view.addView(cardLayout);

        RelativeLayout arcLayout = new CircleArcView(context, Launcher.themeColor);
        // The arc is a square a quarter of the card wide, 173 in the example. It sits at x = 34
        // and y = 96+8 = 104, and holds the date text in its centre.
        RelativeLayout.LayoutParams arcLayoutParams = new RelativeLayout.LayoutParams(width / 4, width / 4);
        arcLayout.setLayoutParams(arcLayoutParams);
        arcLayout.setX(width / 20);
        arcLayout.setY(lineHeight + height / 55);
        arcLayout.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
        cardLayout.addView(arcLayout);

        topText = new TextView(context);
        RelativeLayout.LayoutParams topTextParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        topTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        topText.setLayoutParams(topTextParams);
        topText.setBackgroundColor(Color.TRANSPARENT);
        topText.setTextColor(Color.WHITE);
        topText.setText(TextStyler.getDateText());
        TextStyler.styleText(context, width / 10, topText, false);
        arcLayout.addView(topText);

        middleText = new TextView(context);
        // The three right-hand rows share a column that starts at 46+347 = 393 and is 46+231 = 277
        // wide in the example. Each row keeps one line and ends with an ellipsis rather than
        // wrapping.
        RelativeLayout.LayoutParams middleTextParams = new RelativeLayout.LayoutParams(width / 15 + width / 3, WRAP_CONTENT);
        middleText.setLayoutParams(middleTextParams);
        middleText.setBackgroundColor(Color.TRANSPARENT);
        middleText.setTextColor(Color.WHITE);
        middleText.setX(width / 15 + width / 2);
        middleText.setY(height / 25);
        middleText.setMaxLines(1);
        middleText.setEllipsize(TextUtils.TruncateAt.END);
        middleText.setText(TextStyler.getMonthText());
        TextStyler.styleText(context, width / 15, middleText, false);
        cardLayout.addView(middleText);

        bottomText = new TextView(context);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(width / 15 + width / 3, WRAP_CONTENT);
        bottomText.setLayoutParams(bottomParams);
        bottomText.setBackgroundColor(Color.TRANSPARENT);
        bottomText.setTextColor(Color.WHITE);
        bottomText.setX(width / 15 + width / 2);
        // Rows fall at y = 19, 120+21 = 141 and 240+19 = 259 for a 480 high card.
        bottomText.setY(height / 4 + height / 22);
        bottomText.setMaxLines(1);
        bottomText.setEllipsize(TextUtils.TruncateAt.END);
        bottomText.setText(TextStyler.getTimeText());
        TextStyler.styleText(context, width / 15, bottomText, false);
        cardLayout.addView(bottomText);

        lowerText = new TextView(context);
        RelativeLayout.LayoutParams lowerTextParams = new RelativeLayout.LayoutParams(width / 15 + width / 3, WRAP_CONTENT);
        lowerText.setLayoutParams(lowerTextParams);
        lowerText.setBackgroundColor(Color.TRANSPARENT);
        lowerText.setTextColor(Color.WHITE);
        lowerText.setX(width / 15 + width / 2);
        lowerText.setY(height / 2 + height / 25);
        lowerText.setMaxLines(1);
        lowerText.setEllipsize(TextUtils.TruncateAt.END);
        lowerText.setText(TextStyler.getWeekdayText());
        TextStyler.styleText(context, width / 15, lowerText, false);
        cardLayout.addView(lowerText);

        // An empty layer over the card's upper band, screenHeight/7 high. It is added last, so it
        // lies above the text views and takes the taps in that band.
        RelativeLayout touchLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams touchParams = new RelativeLayout.LayoutParams(Launcher.screenWidth / 2 + Launcher.screenWidth / 7,
                Launcher.screenHeight / 7);
        touchParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        touchParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        touchLayout.setLayoutParams(touchParams);
        touchLayout.setY(height / 15);
        touchLayout.setBackgroundColor(Color.TRANSPARENT);
        cardLayout.addView(touchLayout);
        touchLayout.setOnClickListener(new CardClickListener(this));
    }

    /**
     * Builds the search bar across all but a fifteenth of the screen width, a tenth of the screen
     * high. For 1080x1920 that is 1008x192, and iconWidth is 40.
     */
    private void addSearchBar(RelativeLayout view) {
        int width = Launcher.screenWidth - Launcher.screenWidth / 15;
        int height = Launcher.screenHeight / 10;
        int iconWidth = width / 25;
        RelativeLayout searchBar = new FrameCornerView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams searchBarParams = new RelativeLayout.LayoutParams(width, height);
        searchBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        searchBar.setLayoutParams(searchBarParams);
        searchBar.setY(Launcher.screenHeight / 30);
        searchBar.setBackgroundColor(Color.TRANSPARENT);
        view.addView(searchBar);
        ImageView searchIcon = new ImageView(context);
        RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(width / 7, width / 7);
        searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchIcon.setLayoutParams(searchIconParams);
        searchIcon.setX(iconWidth);
        // The icon's square is width/7 wide, 144 in the example. The padding shrinks the image
        // inside that square.
        searchIcon.setPadding(Launcher.sideMargin, Launcher.sideMargin, Launcher.sideMargin, Launcher.sideMargin);
        searchIcon.setImageResource(R.drawable.search);
        searchBar.addView(searchIcon);
        LinearLayout searchTextRow = new LinearLayout(context);
        searchTextRow.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, height));
        searchTextRow.setBackgroundColor(Color.RED);
        // The label row starts one fifth of the bar past the icon's offset: 40+201 = 241.
        searchTextRow.setX(iconWidth + width / 5);
        searchTextRow.setGravity(Gravity.CENTER);
        searchTextRow.setOrientation(LinearLayout.HORIZONTAL);
        // This later call replaces the red set above, so the row is transparent.
        searchTextRow.setBackgroundColor(Color.TRANSPARENT);
        searchBar.addView(searchTextRow);
        TextView googleText = new TextView(context);
        RelativeLayout.LayoutParams googleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        googleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        googleText.setLayoutParams(googleParams);
        googleText.setBackgroundColor(Color.TRANSPARENT);
        googleText.setTextColor(Color.WHITE);
        googleText.setMaxLines(1);
        googleText.setEllipsize(TextUtils.TruncateAt.END);
        TextStyler.styleText(context, width / 15, googleText, false);
        // The trailing spaces leave a gap between the two labels in the horizontal row.
        googleText.setText(context.getResources().getString(R.string.google) + "    ");
        searchTextRow.addView(googleText);
        TextView searchText = new TextView(context);
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        searchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchText.setLayoutParams(searchParams);
        searchText.setBackgroundColor(Color.TRANSPARENT);
        searchText.setTextColor(Color.WHITE);
        // A small downward nudge of a twentieth of the bar height, 9 in the example, so the
        // smaller label lines up with the larger one.
        searchText.setY(height / 20);
        searchText.setMaxLines(1);
        searchText.setEllipsize(TextUtils.TruncateAt.END);
        TextStyler.styleText(context, width / 22, searchText, false);
        searchText.setText(context.getResources().getString(R.string.search));
        searchTextRow.addView(searchText);
        // The icon and labels have no listeners of their own, so a tap anywhere on the bar reaches
        // SearchClickListener.
        searchBar.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Builds the bottom bar with tiles 0 and 1 at its ends and a settings square at its bottom
     * centre. For 1080x1920 the bar is 1008x480, tiles are 168 square, and heightMargin is 160.
     */
    private void addSettingsBar(RelativeLayout view) {
        int width = Launcher.screenWidth - Launcher.screenWidth / 15;
        int height = Launcher.screenHeight / 4;
        int heightMargin = height / 3;
        RelativeLayout dashedPathLayout = new DashedPathView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams dashedPathParams = new RelativeLayout.LayoutParams(Launcher.screenWidth - Launcher.screenWidth / 15,
                Launcher.screenHeight / 4);
        dashedPathParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dashedPathLayout.setLayoutParams(dashedPathParams);
        // Top of the bar in the example: 1920-640-128 = 1152.
        dashedPathLayout.setY(Launcher.screenHeight - Launcher.screenHeight / 3 - Launcher.screenHeight/15);
        dashedPathLayout.setBackgroundColor(Color.TRANSPARENT);
        view.addView(dashedPathLayout);
        dashedPathLayout.addView(createTile(context, width / 6, width / 6, Launcher.sideMargin, heightMargin,
                Launcher.tiles.get(0), Launcher.sideMargin));
        // Keeps sideMargin between the right tile and the bar's edge: 1008-168-20 = 820.
        dashedPathLayout.addView(createTile(context, width / 6, width / 6, width - width / 6 - Launcher.sideMargin, heightMargin,
                Launcher.tiles.get(1), Launcher.sideMargin));

        RelativeLayout settingsLayout = new SquareView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams settingsParams = new RelativeLayout.LayoutParams(width / 6, width / 6);
        settingsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        settingsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        settingsLayout.setLayoutParams(settingsParams);
        settingsLayout.setBackgroundColor(Color.TRANSPARENT);
        dashedPathLayout.addView(settingsLayout);
        ImageView settingsImageView = new ImageView(context);
        RelativeLayout.LayoutParams settingsImageViewParams = new RelativeLayout.LayoutParams(width / 6, width / 6);
        settingsImageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsImageView.setLayoutParams(settingsImageViewParams);
        // The settings image is inset by three side margins on each side within the square.
        settingsImageView.setPadding(Launcher.sideMargin * 3, Launcher.sideMargin * 3,
                Launcher.sideMargin * 3, Launcher.sideMargin * 3);
        settingsImageView.setImageResource(R.drawable.settings);
        settingsImageView.setBackgroundColor(Color.TRANSPARENT);
        settingsLayout.addView(settingsImageView);
        settingsLayout.setOnClickListener(new SettingsClickListener(this));
    }

    /**
     * Builds one tile from a SongEntry. The outer layout is placed at tileX, tileY. Inside it, a
     * sub-layout holds a SquareView with the icon and a title text, and only the sub-layout gets
     * the tap handlers and the position tag.
     */
    private RelativeLayout createTile(Context context, int tileWidth, int tileHeight,
                                      int tileX, int tileY, SongEntry songEntry, int sideMargin) {
        RelativeLayout tileLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams tileLayoutRelativeLayoutParams = new RelativeLayout.LayoutParams(
                tileWidth, tileHeight);
        tileLayout.setLayoutParams(tileLayoutRelativeLayoutParams);
        tileLayout.setBackgroundColor(Color.TRANSPARENT);
        tileLayout.setX(tileX);
        tileLayout.setY(tileY);
        RelativeLayout tileSubLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams tileSubLayoutRelativeLayoutParams = new RelativeLayout.LayoutParams(
                tileWidth, tileHeight);
        tileSubLayout.setLayoutParams(tileSubLayoutRelativeLayoutParams);
        tileLayout.addView(tileSubLayout);
        RelativeLayout theSquareWave = new SquareView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams theSquareWaveRelativeLayoutParams = new RelativeLayout.LayoutParams(
                tileWidth, tileHeight);
        theSquareWave.setLayoutParams(theSquareWaveRelativeLayoutParams);
        theSquareWave.setBackgroundColor(Color.TRANSPARENT);
        tileSubLayout.addView(theSquareWave);
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(tileWidth, tileHeight);
        imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(imageViewParams);
        imageView.setPadding(sideMargin * 3, sideMargin * 3, sideMargin * 3, sideMargin * 3);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        theSquareWave.addView(imageView);
        TextStyler.loadIcon(context, imageView, songEntry.getIcon());
        TextView textView = new TextView(context);
        // The title area for a 168 tile with sideMargin 20 is 168-56-30 = 82 wide and 168-50 = 118
        // high. The sums multiply before they divide, so 20*3/2 gives 30.
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(tileWidth - tileWidth / 3 - sideMargin * 3 / 2,
                tileHeight - sideMargin * 5 / 2);
        textView.setLayoutParams(textViewParams);
        // Starts the text at 56-50 = 6 in the same example. A larger margin makes this value
        // negative.
        textView.setX(tileWidth / 3 - sideMargin * 5 / 2);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(tileWidth, tileWidth, tileWidth, tileWidth);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Text size comes from the fragment's context field, not the context parameter. Every
        // shown caller passes that same field.
        TextStyler.styleText(this.context, Launcher.screenWidth / 28, textView, false);
        textView.setText(songEntry.getTitle());
        tileSubLayout.addView(textView);
        TextStyler.bindTile(tileSubLayout, songEntry.getTitle(), songEntry.getIcon(), songEntry.getData());
        // BindAppActivity saves a new app for the tile at this position.
        tileSubLayout.setTag(R.string.TILE_POSITION, Launcher.tiles.indexOf(songEntry));

        // One listener is built for the tap and another for the long press.
        tileSubLayout.setOnClickListener(new AppIconTouchListener());
        tileSubLayout.setOnLongClickListener(new AppIconTouchListener());
        return tileLayout;
    }

    /**
     * Builds the battery gauge with percentText centred in it, and replaces the static
     * percentText. onResume therefore animates the text made by the latest call.
     */
    public static RelativeLayout createPercentView(Context context, int percentage, int width, int height) {
        RelativeLayout layout = new LineIconView(context, Launcher.themeColor, percentage);
        RelativeLayout.LayoutParams rippleParams = new RelativeLayout.LayoutParams(width, height);
        rippleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rippleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.setLayoutParams(rippleParams);
        layout.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
        layout.setOnClickListener(new PercentClickListener());

        percentText = new TextView(context);
        RelativeLayout.LayoutParams percentTextParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        percentTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        percentText.setLayoutParams(percentTextParams);
        // A 100% reading has three digits, so it starts further left: width/17 instead of
        // width/14, which is 21 instead of 25 for a 360 wide gauge.
        percentText.setX(width / 14);
        if((int) TextStyler.getBatteryLevel(context)==100) {
            percentText.setX(width / 17);
        }
        // The battery level is read again here, apart from the reads above and the value passed
        // in.
        percentText.setText(String.valueOf((int) TextStyler.getBatteryLevel(context)) + "%");
        percentText.setGravity(Gravity.CENTER);
        percentText.setTextColor(Color.WHITE);
        percentText.setEllipsize(TextUtils.TruncateAt.END);
        percentText.setMaxLines(1);
        TextStyler.styleText(context, Launcher.screenWidth / 16, percentText, false);
        layout.addView(percentText);
        percentText.setOnClickListener(new PercentTextClickListener());
        return layout;
    }

    /**
     * Counts from 0 up to percentage over 1800 ms and passes each step to AnimationUpdateListener,
     * along with the view and the context. Each call starts a new animator, and nothing here stops
     * one that is still running.
     */
    public static void animateText(Context context, TextView tv, int percentage) {
        ValueAnimator animator = ValueAnimator.ofInt(0, percentage);
        animator.setDuration(1800);
        animator.addUpdateListener(new AnimationUpdateListener(tv, context));
        animator.start();
    }
}
