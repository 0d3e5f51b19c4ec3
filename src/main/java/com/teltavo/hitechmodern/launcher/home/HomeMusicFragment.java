/*
 * Builds the music player home page in code and handles play, pause, next and previous actions.
 * onCreateView sets the static mContext, screenWidth and rootLayout first, then calls the add*
 * builders in a fixed order; each builder sizes and places its views as fractions of screenWidth
 * and Launcher.screenHeight. Many of the created views are stored in static fields of Launcher,
 * and a few in this class, so they can be reached outside this fragment. The playback methods read
 * and change Launcher.songList, currentSongIndex and playbackPosition, call
 * Launcher.startPlayback, and save the index to preferences. addSongListView reads that index back
 * whenever the view is built. onActivityCreated starts Launcher.LoadSongsTask only when storage
 * reading is allowed.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews.FrameCornerView;
import com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews.SquareView;
import com.teltavo.hitechmodern.launcher.customviews.lines.LinesView;
import com.teltavo.hitechmodern.launcher.music.SideBarView;

import android.support.v4.content.ContextCompat;

/**
 * Every view field here is static, so building a second view or a second instance replaces what
 * the earlier one stored, both here and in Launcher.
 */
public class HomeMusicFragment extends Fragment {

  /**
   * Reassigned on every onCreateView. Builders that take no parameter add to this field, and the
   * others receive the same object as an argument.
   */
  public static RelativeLayout rootLayout;
  /**
   * Taken from the parent container in onCreateView. All builders, the Toast calls and
   * createTimeLabels' text styling read it, so it must be set before any of them run.
   */
  public static Context mContext;
  /**
   * Pixel width from display metrics, used as the base for most sizes, for example 1080 / 5 = 216
   * for the album art square.
   */
  public static int screenWidth;
  /**
   * Set in onCreate from the incoming state bundle.
   */
  Bundle savedstate;
  /**
   * Holds the "val" argument, or 1 when the fragment has no arguments.
   */
  int value;
  /**
   * Replaced by a new LinesView each time addSeekBar runs.
   */
  public static LinesView seekBar;


  /**
   * Adds a theme-coloured bar with the song title and artist labels to its right, stored in
   * Launcher.songTitleText and Launcher.artistText. With a width of 1080, each label is 540 + 360
   * + 43 = 943 px wide. With a height of 1920, the title sits at y = 480 + 147 = 627 and the
   * artist at y = 640 + 160 = 800.
   */
  private void addSongInfoViews(RelativeLayout rootLayout) {
    RelativeLayout imageContainer = new RelativeLayout(mContext);
    RelativeLayout.LayoutParams imageParams =
        new RelativeLayout.LayoutParams(Launcher.sideMargin / 2, screenWidth / 4);
    imageContainer.setLayoutParams(imageParams);
    imageContainer.setX(screenWidth / 15);
    imageContainer.setY(Launcher.screenHeight / 4 + (Launcher.screenHeight / 15));
    // themeColor is appended after "#", so it must be bare hex digits, or Color.parseColor throws
    // IllegalArgumentException.
    imageContainer.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
    rootLayout.addView(imageContainer);
    // add title text for song
    Launcher.songTitleText = new TextView(mContext);
    RelativeLayout.LayoutParams songTitleTextParams =
        new RelativeLayout.LayoutParams(screenWidth / 2 + (screenWidth / 3) + (screenWidth / 25),
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    Launcher.songTitleText.setLayoutParams(songTitleTextParams);
    Launcher.songTitleText.setBackgroundColor(Color.TRANSPARENT);
    Launcher.songTitleText.setX(screenWidth / 10);
    Launcher.songTitleText.setY(Launcher.screenHeight / 4 + (Launcher.screenHeight / 13));
    // Placeholder text shown until a song's title is written into this view.
    Launcher.songTitleText.setText(R.string.song_Unknown);
    // Together with setMaxLines(1), long titles are cut to one line ending in an ellipsis instead
    // of wrapping onto the artist label.
    Launcher.songTitleText.setEllipsize(TextUtils.TruncateAt.END);
    Launcher.songTitleText.setMaxLines(1);
    Launcher.songTitleText.setTextColor(Color.WHITE);
    // Text size scales with width: 1080 / 22 = 49 is passed to TextStyler.
    TextStyler.styleText(mContext, (screenWidth / 22), Launcher.songTitleText, false);
    rootLayout.addView(Launcher.songTitleText);
    //add artist name text
    Launcher.artistText = new TextView(mContext);
    RelativeLayout.LayoutParams artistTextParams =
        new RelativeLayout.LayoutParams(screenWidth / 2 + (screenWidth / 3) + (screenWidth / 25),
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    Launcher.artistText.setLayoutParams(artistTextParams);
    Launcher.artistText.setX(screenWidth / 10);
    Launcher.artistText.setY(Launcher.screenHeight / 3 + (Launcher.screenHeight / 12));
    Launcher.artistText.setText(R.string.singer_Unknown);
    Launcher.artistText.setEllipsize(TextUtils.TruncateAt.END);
    Launcher.artistText.setMaxLines(1);
    Launcher.artistText.setTextColor(Color.WHITE);
    Launcher.artistText.setBackgroundColor(Color.TRANSPARENT);
    TextStyler.styleText(mContext, (screenWidth / 22), Launcher.artistText, false);
    rootLayout.addView(Launcher.artistText);
  }

  /**
   * Adds a transparent square, one fifth of the width, at (sideMargin, screenHeight / 7), holding
   * Launcher.albumArtView. The view starts with the music_node drawable until other code sets an
   * image.
   */
  private void addMusicNode() {
    int smallContainerSize = screenWidth / 5;
    RelativeLayout smallImageContainer = new RelativeLayout(mContext);
    RelativeLayout.LayoutParams smallContainerParams =
        new RelativeLayout.LayoutParams(smallContainerSize, smallContainerSize);
    smallImageContainer.setLayoutParams(smallContainerParams);
    smallImageContainer.setBackgroundColor(Color.TRANSPARENT);
    smallImageContainer.setX(Launcher.sideMargin);
    smallImageContainer.setY(Launcher.screenHeight / 7);
    rootLayout.addView(smallImageContainer);
    // add image view to display song album art
    Launcher.albumArtView = new ImageView(mContext);
    RelativeLayout.LayoutParams albumArtParams =
        new RelativeLayout.LayoutParams(smallContainerSize, smallContainerSize);
    albumArtParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    Launcher.albumArtView.setLayoutParams(albumArtParams);
    Launcher.albumArtView.setBackgroundColor(Color.TRANSPARENT);
    // The inset scales with the square: 216 / 15 = 14 px on each side.
    int padding = smallContainerSize / 15;
    Launcher.albumArtView.setPadding(padding, padding, padding, padding);
    // CENTER_CROP fills the square and crops non-square images rather than letterboxing them.
    Launcher.albumArtView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    Launcher.albumArtView.setAdjustViewBounds(true);
    Launcher.albumArtView.setImageResource(R.drawable.music_node);
    smallImageContainer.addView(Launcher.albumArtView);
  }

  /**
   * Builds the row of previous, play/pause and next buttons, each stored in Launcher with its own
   * click listener that receives this fragment.
   */
  private void addPlaybackControls() {
    // Control button layout width and height
    int controlButtonWidth = screenWidth - (screenWidth / 10);
    int controlButtonHeight = Launcher.screenHeight / 10;
    //control buttons container
    RelativeLayout playbackControlButtonContainer = new RelativeLayout(mContext);
    RelativeLayout.LayoutParams controlButtonsParams =
        new RelativeLayout.LayoutParams(controlButtonWidth, controlButtonHeight);
    controlButtonsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    playbackControlButtonContainer.setLayoutParams(controlButtonsParams);
    // setY runs before layout, while the view's top is still 0, so it acts as a downward
    // translation of screenHeight / 10 on top of the centred position.
    playbackControlButtonContainer.setY(Launcher.screenHeight / 10);
    playbackControlButtonContainer.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(playbackControlButtonContainer);
    int controlIconMaxPadding = controlButtonWidth / 30;
    // add button to play/pause song
    Launcher.playPauseButton = new ImageView(mContext);
    int playPauseButtonWH = controlButtonWidth / 5;
    RelativeLayout.LayoutParams playPauseButtonParams =
        new RelativeLayout.LayoutParams(playPauseButtonWH, playPauseButtonWH);
    playPauseButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    Launcher.playPauseButton.setLayoutParams(playPauseButtonParams);
    Launcher.playPauseButton.setBackgroundColor(Color.TRANSPARENT);
    Launcher.playPauseButton.setPadding(controlIconMaxPadding, controlIconMaxPadding,
        controlIconMaxPadding, controlIconMaxPadding);
    // Starts on the play icon. The playback methods switch it to pause_white when a song starts
    // and back to play on pause.
    Launcher.playPauseButton.setImageResource(R.drawable.play);
    playbackControlButtonContainer.addView(Launcher.playPauseButton);
    //set click listener to play/pause song
    Launcher.playPauseButton.setOnClickListener(new PlayClickListener(this));
    // add button to play previous song
    int controlIconPadding = controlButtonWidth / 20;
    Launcher.previousButton = new ImageView(mContext);
    RelativeLayout.LayoutParams previousButtonParams =
        new RelativeLayout.LayoutParams(playPauseButtonWH,
            playPauseButtonWH);
    previousButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
    previousButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    Launcher.previousButton.setLayoutParams(previousButtonParams);
    Launcher.previousButton.setPadding(controlIconPadding, controlIconPadding,
        controlIconPadding, controlIconPadding);
    // Applied as a translation before layout, so it pushes the button 972 / 15 = 64 px in from the
    // left edge.
    Launcher.previousButton.setX(controlButtonWidth / 15);
    Launcher.previousButton.setImageResource(R.drawable.previous);
    playbackControlButtonContainer.addView(Launcher.previousButton);
    Launcher.previousButton.setOnClickListener(new PreviousClickListener(this));
    //add button to play next song
    Launcher.nextButton = new ImageView(mContext);
    RelativeLayout.LayoutParams nextButtonParams =
        new RelativeLayout.LayoutParams(playPauseButtonWH,
            playPauseButtonWH);
    nextButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
    nextButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    Launcher.nextButton.setLayoutParams(nextButtonParams);
    Launcher.nextButton.setPadding(controlIconPadding, controlIconPadding,
        controlIconPadding, controlIconPadding);
    Launcher.nextButton.setImageResource(R.drawable.next);
    // The negative value mirrors the previous button, pulling the next button 64 px in from the
    // right edge.
    Launcher.nextButton.setX(-controlButtonWidth / 15);
    playbackControlButtonContainer.addView(Launcher.nextButton);
    Launcher.nextButton.setOnClickListener(new NextClickListener(this));
  }

  /**
   * Adds a FrameCornerView bar near the top with a playlist icon and a centred "music" label. Only
   * the icon gets the click listener, not the whole bar. For a width of 1080 the bar is 1008 px
   * wide, the icon 144 px square at x = 40, and the label 252 + 100 = 352 px wide with size 84.
   */
  private void addPlaylistButton() {
    //add a container for playlist button
    int width = screenWidth - (screenWidth / 15);
    int height = Launcher.screenHeight / 10;
    RelativeLayout playlistButtonContainer = new FrameCornerView(mContext, Launcher.themeColor);
    RelativeLayout.LayoutParams playlistButtonContainerParams =
        new RelativeLayout.LayoutParams(width, height);
    playlistButtonContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    playlistButtonContainer.setLayoutParams(playlistButtonContainerParams);
    playlistButtonContainer.setY(Launcher.screenHeight / 30);
    playlistButtonContainer.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(playlistButtonContainer);
    ImageView playlistImageView = new ImageView(mContext);
    int imageViewWH = width / 7;
    RelativeLayout.LayoutParams playlistImageViewParams =
        new RelativeLayout.LayoutParams(imageViewWH, imageViewWH);
    playlistImageViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
    playlistImageView.setLayoutParams(playlistImageViewParams);
    playlistImageView.setX(width / 25);
    // sideMargin is used as padding inside a square of width / 7 px, so the drawn icon shrinks as
    // sideMargin grows.
    playlistImageView.setPadding(Launcher.sideMargin, Launcher.sideMargin, Launcher.sideMargin,
        Launcher.sideMargin);
    playlistImageView.setImageResource(R.drawable.playlist);
    playlistButtonContainer.addView(playlistImageView);
    playlistImageView.setOnClickListener(new PlaylistClickListener(this));
    //add text to playlist button to show "MUSIC" text
    TextView playlistTextView = new TextView(mContext);
    RelativeLayout.LayoutParams playlistTextParams =
        new RelativeLayout.LayoutParams((width / 4) + (width / 10),
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    playlistTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    playlistTextView.setLayoutParams(playlistTextParams);
    playlistTextView.setBackgroundColor(Color.TRANSPARENT);
    playlistTextView.setGravity(Gravity.CENTER);
    playlistTextView.setTextColor(Color.WHITE);
    playlistTextView.setMaxLines(1);
    playlistTextView.setEllipsize(TextUtils.TruncateAt.END);
    TextStyler.styleText(mContext, (width / 12), playlistTextView, false);
    playlistTextView.setText(mContext.getResources().getString(R.string.music));
    playlistButtonContainer.addView(playlistTextView);
  }

  /**
   * Adds two SquareView toggles, repeat and shuffle, both aligned right at y = screenHeight / 7.
   * With a width of 1080 each is 180 px with 45 px icon padding. Repeat is pulled 72 px in from
   * the right edge, so its left edge is at 828. Shuffle is pulled 324 px in, so its right edge is
   * at 756, leaving a 72 px gap between them.
   */
  private void addRepeatShuffleButtons() {

    //Add repeat image container
    int repeateImageContainerSize = screenWidth / 6;
    int padding = repeateImageContainerSize / 4;
    RelativeLayout repeatImageSubContainer =
        new SquareView(mContext, Launcher.themeColor);
    RelativeLayout.LayoutParams repeatImageContainerParams =
        new RelativeLayout.LayoutParams(repeateImageContainerSize, repeateImageContainerSize);
    repeatImageContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    repeatImageSubContainer.setLayoutParams(repeatImageContainerParams);
    repeatImageSubContainer.setX(-(screenWidth / 15));
    repeatImageSubContainer.setY((Launcher.screenHeight / 7));
    repeatImageSubContainer.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(repeatImageSubContainer);
    ImageView repeatImageView = new ImageView(mContext);
    RelativeLayout.LayoutParams repeatImageViewParams =
        new RelativeLayout.LayoutParams(repeateImageContainerSize, repeateImageContainerSize);
    repeatImageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    repeatImageView.setLayoutParams(repeatImageViewParams);
    repeatImageView.setImageResource(R.drawable.repeate_image);
    repeatImageView.setPadding(padding, padding, padding, padding);
    repeatImageSubContainer.addView(repeatImageView);
    // A missing preference counts as on, so a fresh install shows repeat tinted in the theme
    // colour.
    boolean repeatChecked =
        Launcher.preferences.getBoolean(LauncherConstants.KEY_REPEAT_ON, true);
    if (repeatChecked) {
      repeatImageView.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
    } else {
      repeatImageView.setColorFilter(Color.parseColor("#FFFFFF"));
    }
    //class to handle click events for repeat button
    repeatImageSubContainer.setOnClickListener(new RepeatClickListener(this, repeatImageView));
    RelativeLayout shuffelImageSubContainer =
        new SquareView(mContext, Launcher.themeColor);
    RelativeLayout.LayoutParams shuffelImageContainerParams =
        new RelativeLayout.LayoutParams(repeateImageContainerSize, repeateImageContainerSize);
    shuffelImageContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    shuffelImageSubContainer.setLayoutParams(shuffelImageContainerParams);
    shuffelImageSubContainer.setX(-((screenWidth / 4) + (screenWidth / 20)));
    shuffelImageSubContainer.setY((Launcher.screenHeight / 7));
    shuffelImageSubContainer.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(shuffelImageSubContainer);
    //add shuffel icon in the circle
    ImageView shuffelImageView = new ImageView(mContext);
    RelativeLayout.LayoutParams shuffelImageViewParams =
        new RelativeLayout.LayoutParams(repeateImageContainerSize, repeateImageContainerSize);
    shuffelImageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    shuffelImageView.setLayoutParams(shuffelImageViewParams);
    shuffelImageView.setImageResource(R.drawable.shuffel_image);
    shuffelImageView.setPadding(padding, padding, padding, padding);
    shuffelImageSubContainer.addView(shuffelImageView);
    // Same default as repeat, and the same KEY_SHUFFLE_ON that playNextSong and playPreviousSong
    // read to decide between random and sequential order.
    boolean shuffleChecked =
        Launcher.preferences.getBoolean(LauncherConstants.KEY_SHUFFLE_ON, true);
    if (shuffleChecked) {
      shuffelImageView.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
    } else {
      shuffelImageView.setColorFilter(Color.parseColor("#FFFFFF"));
    }
    //call shuffel click listener class to handle click event for shuffel button
    shuffelImageSubContainer.setOnClickListener(
        new ShuffleClickListener(this, shuffelImageView));
  }

  /**
   * Adds a bottom-aligned container, moved up by screenHeight / 30, that holds the row built by
   * createTimeLabels.
   */
  private void addTimeRow(RelativeLayout rootLayout) {
    //time row container
    int timeContainerWidth = screenWidth - (screenWidth / 15);
    int timeContainerheight = Launcher.screenHeight / 10;
    RelativeLayout timeContainer = new RelativeLayout(mContext);
    RelativeLayout.LayoutParams timeContainerParams =
        new RelativeLayout.LayoutParams(timeContainerWidth, timeContainerheight);
    timeContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    timeContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    timeContainer.setLayoutParams(timeContainerParams);
    timeContainer.setGravity(Gravity.CENTER);
    timeContainer.setBackgroundColor(Color.TRANSPARENT);
    timeContainer.setY(-Launcher.screenHeight / 30);
    rootLayout.addView(timeContainer);

    //add progress bar here
    if (Launcher.progressBar.getParent() != null) {
      ((LinearLayout) Launcher.progressBar.getParent()).removeAllViews();
      timeContainer.addView(
          createTimeLabels(Launcher.context, timeContainerWidth));
    } else {
      timeContainer.addView(
          createTimeLabels(Launcher.context, timeContainerWidth));
    }
  }

  /**
   * Creates a new LinesView half the screen wide, centred horizontally, and stores it in the
   * static seekBar. With a height of 1920, y = 1920 - 960 + 240 = 1200.
   */
  public static void addSeekBar(RelativeLayout rootLayout) {
    seekBar = new LinesView(mContext, Launcher.themeColor);

    RelativeLayout.LayoutParams seekBarParams =
        new RelativeLayout.LayoutParams(screenWidth / 2, Launcher.screenHeight / 7);
    seekBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    seekBar.setLayoutParams(seekBarParams);
    seekBar.setBackgroundColor(Color.TRANSPARENT);
    seekBar.setY(Launcher.screenHeight - (Launcher.screenHeight / 2) + (Launcher.screenHeight / 8));
    rootLayout.addView(seekBar);
  }

  /**
   * Adds nothing beyond the base Fragment behaviour.
   */
  @Override
  public void onResume() {
    super.onResume();
  }


  //to play previous song on playlist
  final void playPreviousSong() {
    if (Launcher.preferences.getBoolean(LauncherConstants.KEY_SHUFFLE_ON, true)
        && Launcher.songList.size() > 0) {
      int randomSongIndex = TextStyler.randomIndex(Launcher.songList.size());
      // Only an index in the range 0 to size - 1 passes both this check and the inner one and
      // reaches startPlayback. Any other value leaves the index and position unchanged and shows
      // no toast.
      if (randomSongIndex <= Launcher.songList.size() && randomSongIndex >= 0) {
        Launcher.currentSongIndex = randomSongIndex;
        // The position is cleared on every song change here, so the new song is not given the old
        // song's stored position.
        Launcher.playbackPosition = 0;
        if (Launcher.songList.size() > 0 && Launcher.currentSongIndex >= 0
            && Launcher.currentSongIndex < Launcher.songList.size()) {
          Launcher.startPlayback(Launcher.currentSongIndex, Launcher.songList);
          // Saved under KEY_SONG_INDEX, which addSongListView reads back the next time the view is
          // built.
          Launcher.preferences.edit()
              .putInt(LauncherConstants.KEY_SONG_INDEX, Launcher.currentSongIndex).apply();
          Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
        }
      }
    } else {
      if (Launcher.currentSongIndex - 1 >= 0) {
        // Reached when the index is at least 1 but the list is empty, which shows the
        // no_song_to_play toast instead.
        if (Launcher.songList.size() > 0) {
          Launcher.currentSongIndex--;
          Launcher.playbackPosition = 0;
          Launcher.preferences.edit()
              .putInt(LauncherConstants.KEY_SONG_INDEX, Launcher.currentSongIndex).apply();
          Launcher.startPlayback(Launcher.currentSongIndex, Launcher.songList);
          Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
        } else {
          Toast.makeText(mContext,
              mContext.getResources().getString(R.string.no_song_to_play), Toast.LENGTH_SHORT)
              .show();
        }
      } else {
        Toast.makeText(mContext,
            mContext.getResources().getString(R.string.no_previous_song_to_play),
            Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Shuffle works the same way as in playPreviousSong. In sequential order the index advances and
   * wraps: with 5 songs, index 4 fails 4 + 1 < 5 and falls to the branch that restarts at 0. An
   * empty list only shows a toast.
   */
  final void playNextSong() {
    if (Launcher.preferences.getBoolean(LauncherConstants.KEY_SHUFFLE_ON, true)
        && Launcher.songList.size() > 0) {
      int randomSongIndex = TextStyler.randomIndex(Launcher.songList.size());
      if (randomSongIndex <= Launcher.songList.size() && randomSongIndex >= 0) {
        Launcher.currentSongIndex = randomSongIndex;
        Launcher.playbackPosition = 0;
        if (Launcher.songList.size() > 0 && Launcher.currentSongIndex >= 0
            && Launcher.currentSongIndex < Launcher.songList.size()) {
          Launcher.startPlayback(Launcher.currentSongIndex, Launcher.songList);
          Launcher.preferences.edit()
              .putInt(LauncherConstants.KEY_SONG_INDEX, Launcher.currentSongIndex).apply();
          Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
        }
      }
    } else {
      // In this branch the index is saved before playback starts, while the shuffle branch saves
      // it after startPlayback.
      if (Launcher.currentSongIndex + 1 < Launcher.songList.size()) {
        Launcher.currentSongIndex++;
        Launcher.playbackPosition = 0;
        Launcher.preferences.edit()
            .putInt(LauncherConstants.KEY_SONG_INDEX, Launcher.currentSongIndex).apply();
        // If the index was negative before the increment, it can still be negative here. In that
        // case it shows the no_song_to_play_next toast instead of starting playback.
        if (Launcher.songList.size() > 0 && Launcher.currentSongIndex >= 0) {
          Launcher.startPlayback(Launcher.currentSongIndex, Launcher.songList);
        } else {
          Toast.makeText(mContext,
              mContext.getResources().getString(R.string.no_song_to_play_next),
              Toast.LENGTH_SHORT).show();
        }
        Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
      } else if (Launcher.songList.size() > 0) {
        Launcher.currentSongIndex = 0;
        Launcher.playbackPosition = 0;
        Launcher.preferences.edit()
            .putInt(LauncherConstants.KEY_SONG_INDEX, Launcher.currentSongIndex).apply();
        Launcher.startPlayback(Launcher.currentSongIndex, Launcher.songList);
        Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
      } else {
        Toast.makeText(mContext,
            mContext.getResources().getString(R.string.no_song_to_play_next),
            Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * The "val" key must match the one read back in onCreate().
   */
  public static HomeMusicFragment newInstance(int val) {
    // Instantiate a new fragment
    HomeMusicFragment myFragment = new HomeMusicFragment();

    // Save the parameters
    Bundle args = new Bundle();
    args.putInt("val", val);
    // Arguments set this way are kept by the framework when the fragment is recreated, which is
    // why onCreate reads "val" from them.
    myFragment.setArguments(args);
    return myFragment;
  }

  /**
   * Sets the shared statics, clears KEY_PLAY_SONG_COMPLETED, then builds the page. Children added
   * later draw above earlier ones, so the overlay from addSongListView, added last, covers the
   * whole page when it is made visible.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The context comes from the parent container, and every builder below depends on it.
    mContext = (container != null) ? container.getContext() : null;
    // Only the width is measured here. The height always comes from Launcher.screenHeight.
    screenWidth = getResources().getDisplayMetrics().widthPixels;
    rootLayout = new RelativeLayout(mContext);
    RelativeLayout.LayoutParams rootLayoutParams =
        new RelativeLayout.LayoutParams(screenWidth, Launcher.screenHeight);
    rootLayout.setLayoutParams(rootLayoutParams);
    rootLayout.setBackgroundColor(Color.TRANSPARENT);
    Launcher.preferences.edit().putBoolean(LauncherConstants.KEY_PLAY_SONG_COMPLETED, false).apply();
    //add music button which will take user to playlist of the device
    addPlaylistButton();
    addRepeatShuffleButtons();
    addTimeRow(rootLayout);
    addSeekBar(rootLayout);
    addPlaybackControls();
    addSongInfoViews(rootLayout);
    addMusicNode();
    // Must stay last. Besides placing the overlay on top, it restores currentSongIndex and
    // playbackPosition from preferences.
    addSongListView(rootLayout);
    return rootLayout;
  }

  /**
   * Toggles playback. If the player is playing, it saves the position through
   * Launcher.savePlaybackAndPause and shows the play icon. Otherwise it restarts the song at
   * currentSongIndex when the list is non-empty and the index is not negative, and shows a toast
   * if not.
   */
  final void playPausePlayback() {
    if (Launcher.mediaPlayer.isPlaying()) {
      Launcher.savePlaybackAndPause();
      Launcher.playPauseButton.setImageResource(R.drawable.play);
    } else {
      //check if we have a playlist to play
      if (Launcher.songList.size() > 0 && Launcher.currentSongIndex >= 0) {
        Launcher.startPlayback(Launcher.currentSongIndex, Launcher.songList);
        Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
      } else {
        Toast.makeText(mContext,
            mContext.getResources().getString(R.string.no_song_to_play),
            Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // From API 23 onward, reading storage needs a runtime grant. Songs are loaded only if that
    // grant already exists, and no permission is requested here. On API 22 and below the grant
    // comes at install, so loading starts directly.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      //check for storage permission
      int permissionCheck = ContextCompat.checkSelfPermission(mContext,
          Manifest.permission.READ_EXTERNAL_STORAGE);
      if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
        new Launcher.LoadSongsTask().execute();
      }
    } else {
      new Launcher.LoadSongsTask().execute();
    }
  }

  /**
   * Keeps the incoming bundle. value falls back to 1 when getArguments() returns null.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    savedstate = savedInstanceState;
    super.onCreate(savedstate);
    value = (getArguments() != null) ? getArguments().getInt("val") : 1;
  }

  /**
   * Builds a full-screen white overlay, hidden with GONE, that holds the "All Songs" header, the
   * song ListView, the SideBarView, the empty-list message and a round status bubble, all stored
   * in Launcher. It ends by restoring the saved song index and position.
   */
  private void addSongListView(RelativeLayout rootLayout) {
    Launcher.overlayLayout = new RelativeLayout(mContext);
    RelativeLayout.LayoutParams overlayLayoutParams =
        new RelativeLayout.LayoutParams(screenWidth, Launcher.screenHeight);
    Launcher.overlayLayout.setLayoutParams(overlayLayoutParams);
    Launcher.overlayLayout.setVisibility(View.GONE);
    Launcher.overlayLayout.setBackgroundColor(Color.WHITE);
    rootLayout.addView(Launcher.overlayLayout);
    //add top textview to show text All Songs
    TextView topTextView = new TextView(mContext);
    RelativeLayout.LayoutParams topTextViewParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            screenWidth / 7);
    topTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    topTextView.setLayoutParams(topTextViewParams);
    // The list and sidebar below use BELOW with this id, so removing or changing it moves both to
    // the top and puts them behind the header.
    topTextView.setId(R.id.all_song_tv_id);
    topTextView.setGravity(Gravity.CENTER_VERTICAL);
    topTextView.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
    topTextView.setText(R.string.all_Songs);
    // This is a fixed 20 px left inset, not scaled with the screen like the other sizes.
    topTextView.setPadding(20, 0, 0, 0);
    TextStyler.styleText(mContext, (screenWidth / 20), topTextView, false);
    topTextView.setTextColor(Color.WHITE);
    Launcher.overlayLayout.addView(topTextView);
    //add list view
    Launcher.songListView = new ListView(mContext);
    // Together with the sidebar's screenWidth / 10, this fills the width: 972 + 108 = 1080 px.
    RelativeLayout.LayoutParams songListViewParams =
        new RelativeLayout.LayoutParams(screenWidth - (screenWidth / 10),
            Launcher.screenHeight);
    songListViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    songListViewParams.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
    Launcher.songListView.setLayoutParams(songListViewParams);
    Launcher.songListView.setVerticalScrollBarEnabled(false);
    Launcher.overlayLayout.addView(Launcher.songListView);
    Launcher.sideBar = new SideBarView(mContext);
    RelativeLayout.LayoutParams sidebarParams =
        new RelativeLayout.LayoutParams(screenWidth / 10, Launcher.screenHeight);
    sidebarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    sidebarParams.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
    Launcher.sideBar.setLayoutParams(sidebarParams);
    Launcher.overlayLayout.addView(Launcher.sideBar);
    Launcher.emptyListText = new TextView(mContext);
    RelativeLayout.LayoutParams emptyTextParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    emptyTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    Launcher.emptyListText.setLayoutParams(emptyTextParams);
    Launcher.emptyListText.setVisibility(View.GONE);
    Launcher.emptyListText.setText(R.string.no_song_in_the_list);
    TextStyler.styleText(mContext, (screenWidth / 25), Launcher.emptyListText, false);
    Launcher.emptyListText.setTextColor(Color.BLACK);
    Launcher.overlayLayout.addView(Launcher.emptyListText);
    Launcher.statusTextView = new TextView(mContext);
    RelativeLayout.LayoutParams sideTextViewParams =
        new RelativeLayout.LayoutParams((screenWidth / 6), (screenWidth / 6));
    sideTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    Launcher.statusTextView.setLayoutParams(sideTextViewParams);
    Launcher.statusTextView.setVisibility(View.GONE);
    // Initial letter for the centred bubble, which starts hidden. The bubble is a screenWidth / 6
    // square, 180 px at a width of 1080.
    Launcher.statusTextView.setText("A");
    Launcher.statusTextView.setGravity(Gravity.CENTER);
    TextStyler.styleText(mContext, screenWidth / 20, Launcher.statusTextView, false);
    Launcher.statusTextView.setTextColor(Color.WHITE);
    Launcher.overlayLayout.addView(Launcher.statusTextView);
    // The oval drawable in the theme colour turns the square status view into a circle.
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.OVAL);
    drawable.setColor(Color.parseColor("#" + Launcher.themeColor));
    Launcher.statusTextView.setBackgroundDrawable(drawable);
    // Runs on every view build, so the in-memory index and position are overwritten with the last
    // saved values, or 0 when none exist.
    Launcher.currentSongIndex = Launcher.preferences.getInt(LauncherConstants.KEY_SONG_INDEX, 0);
    Launcher.playbackPosition = Launcher.preferences.getInt(LauncherConstants.KEY_SEEK_TIMER, 0);
  }

  /**
   * Builds a horizontal LinearLayout holding a label, the shared Launcher.progressBar and a second
   * label, and replaces Launcher.bottomLayout and both label fields on each call. The caller must
   * detach progressBar from any earlier parent first, as addTimeRow does. For a layoutWidth of
   * 1008, the row is 1008 - 67 = 941 px wide and the text size is 38.
   */
  public static LinearLayout createTimeLabels(Context context, int layoutWidth) {
    //time container
    Launcher.bottomLayout = new LinearLayout(context);
    LinearLayout.LayoutParams bottomlayParams = new LinearLayout.LayoutParams(
        layoutWidth - (layoutWidth / 15),
        LinearLayout.LayoutParams.WRAP_CONTENT);
    Launcher.bottomLayout.setLayoutParams(bottomlayParams);
    Launcher.bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
    Launcher.bottomLayout.setBackgroundColor(Color.TRANSPARENT);
    Launcher.bottomLayout.setGravity(Gravity.CENTER);
    //add text for top time
    Launcher.topTextView = new TextView(context);
    LinearLayout.LayoutParams topTimeParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    Launcher.topTextView.setLayoutParams(topTimeParams);
    Launcher.topTextView.setGravity(Gravity.TOP);
    Launcher.topTextView.setText("00:00");
    // Text styling uses the static mContext rather than the context parameter, so onCreateView
    // must already have set it.
    TextStyler.styleText(mContext, (layoutWidth / 26),
        Launcher.topTextView, false);
    Launcher.topTextView.setTextColor(Color.WHITE);
    Launcher.bottomLayout.addView(Launcher.topTextView, 0);
    // The explicit indices 0, 1 and 2 keep the order label, bar, label, and each index must not
    // exceed the current child count at the time of adding.
    Launcher.bottomLayout.addView(Launcher.progressBar, 1);
    //add textfor bottom time
    Launcher.bottomTextView = new TextView(context);
    LinearLayout.LayoutParams bottomtParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    Launcher.bottomTextView.setLayoutParams(bottomtParams);
    Launcher.bottomTextView.setGravity(Gravity.BOTTOM);
    Launcher.bottomTextView.setText("00:00");
    TextStyler.styleText(mContext, (layoutWidth / 26),
        Launcher.bottomTextView, false);
    Launcher.bottomTextView.setTextColor(Color.WHITE);
    Launcher.bottomLayout.addView(Launcher.bottomTextView, 2);
    return Launcher.bottomLayout;
  }
}
