/*
 * Runs the launcher's main screen: a four-page ViewPager with custom icon tabs and a themed
 * wallpaper, plus a built-in music player whose state is held in static fields that fragments and
 * helper classes read and change. onCreate opens SharedPreferences, seeds defaults on a first run
 * or a version-code increase, sizes views from the screen metrics, builds the pager and tabs,
 * registers a broadcast receiver and shows either the terms dialog or, after enough launches, a
 * rating prompt. Songs are read from MediaStore by LoadSongsTask once storage permission is
 * granted; prepareSong cues a track paused, startPlayback plays it, and onCompletion picks the
 * next track from the shuffle and repeat flags. The seek bar and a 100 ms progress handler keep
 * the UI and the player position in step, and the song index and position are saved so that a
 * later onCreate restores them.
 */
package com.teltavo.hitechmodern.launcher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.customviews.WallPaperView;
import com.teltavo.hitechmodern.launcher.data.LockedAppLoader;
import com.teltavo.hitechmodern.launcher.data.SongEntry;
import com.teltavo.hitechmodern.launcher.dialogs.TermsDialogFactory;
import com.teltavo.hitechmodern.launcher.home.HomeFragment;
import com.teltavo.hitechmodern.launcher.home.HomeMusicFragment;
import com.teltavo.hitechmodern.launcher.home.MenuFragment;
import com.teltavo.hitechmodern.launcher.home.WeatherFragment;
import com.teltavo.hitechmodern.launcher.monitor.StatusMonitor;
import com.teltavo.hitechmodern.launcher.music.AlbumArtDrawable;
import com.teltavo.hitechmodern.launcher.music.SideBarView;
import com.teltavo.hitechmodern.launcher.music.SongItem;
import com.teltavo.hitechmodern.launcher.music.SongListAdapter;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the completion listener so track advance happens in onCompletion, and the seek bar
 * listener so the bar inflated in onCreate drives seeking; most state is static so the static
 * player methods and LoadSongsTask can reach it without an instance.
 */
public class Launcher extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Both are set at the start of onCreate to the newest instance; the static helpers below and
     * LoadSongsTask read context, so they must not run before onCreate.
     */
    public static Context context;
    public static Activity activity;
    /**
     * Opened in onCreate; every static player method writes through it, so calling one of them
     * before onCreate throws a NullPointerException on the null reference.
     */
    public static SharedPreferences preferences;
    /**
     * Filled by loadTiles from LockedAppLoader.getAll during onCreate.
     */
    public static List<SongEntry> tiles;
     /**
      * updateSongInfo checks songTitleText and artistText for null before using them, while
      * prepareSong and startPlayback assume they are already set.
      */
     public static TextView topTextView, bottomTextView, emptyListText, songTitleText, statusTextView, artistText;

    public static ImageView previousButton, nextButton, playPauseButton, albumArtView;

    public static RelativeLayout overlayLayout;
    public static WallPaperView wallPaperView;
    public static SeekBar progressBar;

    /**
     * Six hex digits without a leading '#'; callers add "#" for an opaque colour or "#80" for half
     * opacity, so "00FF00" becomes "#8000FF00" in the tab highlight.
     */
    public static String themeColor, statusBarColor;                                                             //theme color

    public static LinearLayout bottomLayout;

    public static SideBarView sideBar;
    /**
     * Created empty in onCreate and refilled in place by LoadSongsTask; album art is always looked
     * up in this list by index, even when another list is passed to the player methods.
     */
    public static ArrayList<SongItem> songList;
    public static ListView songListView;

    /**
     * Created only when null, so an activity created later reuses the same player, and its
     * completion listener stays bound to the instance that first created it.
     */
    public static MediaPlayer mediaPlayer;
    public static AlbumArtDrawable albumArtDrawable;


    Handler mainHandler = new Handler();
    /**
     * Run once directly at the end of onCreate, on the UI thread, before the startup dialog is
     * shown.
     */
    final Runnable refreshRunnable = new InfoRefreshTask(this);
    static SongListAdapter songAdapter;

    Handler delayHandler = new Handler();
    /**
     * Also run once directly in onCreate, right after refreshRunnable.
     */
    final Runnable startupRunnable = new PlaybackViewRefresher(this);


    /**
     * One receiver registered under two filters in onCreate; the single unregisterReceiver call in
     * onDestroy removes both registrations.
     */
    public static BroadcastReceiver appListener;

    public static Typeface digitalFont;
    /**
     * Static, so the count survives activity recreation within the same process but restarts at 0
     * in a new process; showStartupDialog raises it once per onCreate while the terms dialog is
     * closed.
     */
    public static int dialogShownCount;

    StatusMonitor statusMonitor;

    public static ViewPager pager;
    public static TabLayout tabLayout;

    /**
     * screenHeight excludes the status bar height, so every size derived from it fits the area
     * below the status bar.
     */
    public static int screenWidth, screenHeight;

    /**
     * For a 1080 px wide screen, sideMargin = 1080 / 60 = 18 and tabRowWidth = 1080 - (180 + 18) =
     * 882.
     */
    public static int sideMargin, bodyHeight, tabRowWidth;

    /**
     * Keys are either a bare package name or an "activityClass##package" pair, and values are
     * category names; a key put twice keeps the value of the later put.
     */
    public static Map<String, String> packageCategories = new HashMap<String, String>();

    static {

        //populate category map
        // Phone category
        for (String activityPackagePair : "com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts".split("\\|")) {
            // split takes a regular expression, so the bar is escaped; without the escape each
            // single character would become its own key.
            packageCategories.put(activityPackagePair, "phone");
        }
        // Bare package keys let a lookup by package name alone resolve even when the activity
        // class is not in the pair list.
        packageCategories.put("com.samsung.android.phone", "phone");
        packageCategories.put("com.android.contacts", "phone");
        packageCategories.put("com.android.dialer", "phone");
        packageCategories.put("com.lewa.PIM", "phone");
        packageCategories.put("com.samsung.android.contacts", "phone");

        //All contacts category
        for (String activityPackagePair : "com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.contacts|com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.dialer|com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts|com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM".split("\\|")) {
            // This category adds no bare package keys, so "com.android.contacts" on its own still
            // resolves to "phone" from the entries above.
            packageCategories.put(activityPackagePair, "contacts");
        }

        // Messaging category
        for (String activityPackagePair : "com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms".split("\\|")) {
            // Pairs such as the ConversationList activity under com.android.dialer map to
            // "messaging" even though the bare com.android.dialer key maps to "phone".
            packageCategories.put(activityPackagePair, "messaging");
        }
        packageCategories.put("com.samsung.android.messaging", "messaging");
        packageCategories.put("com.android.mms", "messaging");
        packageCategories.put("com.android.messaging", "messaging");

        //Calculator category
        for (String activityPackagePair : "com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|com.android.calculator2.Calculator##com.android.calculator2|com.oneplus.calculator.Calculator##com.oneplus.calculator|com.android.bbkcalculator.Calculator##com.android.bbkcalculator|com.android.calculator2.Calculator##com.google.android.calculator".split("\\|")) {
            packageCategories.put(activityPackagePair, "calculator");
        }
        packageCategories.put("com.sec.android.app.popupcalculator", "calculator");
        packageCategories.put("com.miui.calculator", "calculator");
        packageCategories.put("com.android.calculator2", "calculator");
        packageCategories.put("com.oneplus.calculator", "calculator");
        packageCategories.put("com.android.bbkcalculator", "calculator");
        packageCategories.put("com.google.android.calculator", "calculator");

        //Camera category
        for (String activityPackagePair : "com.sec.android.app.camera.Camera##com.sec.android.app.camera|com.android.camera.CameraLauncher##org.cyanogenmod.snap|com.android.camera.CameraLauncher##com.android.camera2|com.android.camera.Camera##com.android.camera|com.android.camera.CameraLauncher##com.cyngn.cameranext|com.oneplus.camera.OPCameraActivity##com.oneplus.camera|com.huawei.camera##com.huawei.camera|com.android.camera.CameraActivity##com.android.camera|com.motorola.camera.Camera##com.motorola.camera|com.oppo.camera.Camera##com.oppo.camera|com.android.camera.CameraLauncher##com.lewa.gallery3d|com.android.camera.CameraLauncher##com.android.gallery3d".split("\\|")) {
            packageCategories.put(activityPackagePair, "camera");
        }
        packageCategories.put("com.sec.android.app.camera", "camera");
        packageCategories.put("com.android.camera", "camera");
        packageCategories.put("com.cyngn.cameranext", "camera");
        packageCategories.put("com.oneplus.camera", "camera");
        packageCategories.put("com.huawei.camera", "camera");
        // This camera value for com.android.gallery3d is replaced by the gallery put further down,
        // so a lookup of that bare package yields "gallery"; the same happens to the other
        // gallery3d package listed here.
        packageCategories.put("com.android.gallery3d", "camera");
        packageCategories.put("com.lewa.gallery3d", "camera");
        packageCategories.put("com.motorola.camera", "camera");

        //Calendar category
        for (String activityPackagePair : "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar".split("\\|")) {
            packageCategories.put(activityPackagePair, "calendar");
        }
        packageCategories.put("com.samsung.android.calendar", "calendar");
        packageCategories.put("com.android.calendar", "calendar");
        packageCategories.put("com.boxer.calendar", "calendar");
        packageCategories.put("com.google.android.calendar", "calendar");
        packageCategories.put("com.bbk.calendar", "calendar");

        //Clock category
        for (String activityPackagePair : "com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|com.android.deskclock.DeskClockTabActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.android.deskclock|com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|com.android.deskclock.AlarmsMainActivity##com.android.deskclock|com.android.BBKClock.Timer##com.android.BBKClock|com.android.deskclock.DeskClockMainActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.google.android.deskclock".split("\\|")) {
            packageCategories.put(activityPackagePair, "clock");
        }
        packageCategories.put("com.sec.android.app.clockpackage", "clock");
        packageCategories.put("com.android.deskclock", "clock");
        packageCategories.put("com.oneplus.deskclock", "clock");
        packageCategories.put("com.android.BBKClock", "clock");
        packageCategories.put("com.google.android.deskclock", "clock");

        //Music category
        for (String activityPackagePair : "com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|com.miui.player.ui.MusicBrowserActivity##com.miui.player|com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|net.oneplus.music.activity.Launcher##net.oneplus.music|com.android.mediacenter.PageActivity##com.android.mediacenter|com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio".split("\\|")) {
            // The pair list contains one pair twice; the second put just writes the same value
            // again.
            packageCategories.put(activityPackagePair, "music");
        }
        packageCategories.put("com.google.android.music", "music");
        packageCategories.put("com.miui.player", "music");
        packageCategories.put("net.oneplus.music", "music");
        packageCategories.put("com.android.mediacenter", "music");
        packageCategories.put("com.android.bbkmusic", "music");
        packageCategories.put("com.lewa.player", "music");
        packageCategories.put("com.sec.android.mimage.sstudio", "music");

        //Gallery category
        for (String activityPackagePair : "com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|com.miui.gallery.activity.HomePageActivity##com.miui.gallery|com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2".split("\\|")) {
            packageCategories.put(activityPackagePair, "gallery");
        }
        packageCategories.put("com.sec.android.gallery3d", "gallery");
        packageCategories.put("com.miui.gallery", "gallery");
        packageCategories.put("com.cyngn.gallerynext", "gallery");
        packageCategories.put("com.oneplus.gallery", "gallery");
        // Overwrites the "camera" value stored earlier for this key.
        packageCategories.put("com.android.gallery3d", "gallery");
        packageCategories.put("com.vivo.gallery", "gallery");
        packageCategories.put("com.lewa.gallery3d", "gallery");
        packageCategories.put("com.motorola.MotGallery2", "gallery");

        //Settings category
        for (String activityPackagePair : "com.android.settings.Settings##com.android.settings|com.android.settings.MainSettings##com.android.settings|com.android.settings.SettingsActivity##com.android.settings|com.android.settings.LewaSettings##com.android.settings|com.android.settings.GridSettings##com.android.settings".split("\\|")) {
            packageCategories.put(activityPackagePair, "settings");
        }
        packageCategories.put("com.android.settings", "settings");

        //Email category
        for (String activityPackagePair : "com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider|com.android.email.activity.Welcome##com.android.email|com.boxer.email.activity.Welcome##com.boxer.email|com.google.android.gm.ConversationListActivityGmail##com.google.android.gm|com.vivo.email.activity.Welcome##com.vivo.email".split("\\|")) {
            packageCategories.put(activityPackagePair, "mail");
        }
        packageCategories.put("com.samsung.android.email.provider", "mail");
        packageCategories.put("com.android.email", "mail");
        packageCategories.put("com.boxer.email", "mail");
        packageCategories.put("com.google.android.gm", "mail");
        packageCategories.put("com.vivo.email", "mail");

        //Browser category
        for (String activityPackagePair : "com.android.browser.BrowserActivity##com.android.browser|com.android.browser.BrowserLauncher##com.cyngn.browser|com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621|com.google.android.apps.chrome.Main##com.android.browser|com.vivo.browser.BrowserActivity##com.vivo.browser".split("\\|")) {
            // One pair here names a different browser's main activity under the
            // com.android.browser package, so that exact pair string also maps to "browser".
            packageCategories.put(activityPackagePair, "browser");
        }
        packageCategories.put("com.android.browser", "browser");
        packageCategories.put("com.cyngn.browser", "browser");
        packageCategories.put("com.vivo.browser", "browser");

        //File manager category
        for (String activityPackagePair : "com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles|com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|com.android.documentsui.LauncherActivity##com.android.documentsui|com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|com.android.filemanager.FileManagerActivity##com.android.filemanager|com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles".split("\\|")) {
            packageCategories.put(activityPackagePair, "file_manager");
        }
        packageCategories.put("com.sec.android.app.myfiles", "file_manager");
        packageCategories.put("com.android.fileexplorer", "file_manager");
        packageCategories.put("com.cyanogenmod.filemanager", "file_manager");
        packageCategories.put("com.android.documentsui", "file_manager");
        packageCategories.put("com.oneplus.filemanager", "file_manager");
        packageCategories.put("com.huawei.hidisk", "file_manager");
        packageCategories.put("com.mediatek.filemanager", "file_manager");
        packageCategories.put("com.android.filemanager", "file_manager");
        packageCategories.put("com.lewa.filemanager", "file_manager");
        packageCategories.put("com.nimblesoft.filemanager", "file_manager");

        //Downloads category
        for (String activityPackagePair : "com.android.providers.downloads.ui.DownloadList##com.android.providers.downloads.ui|com.android.providers.downloads.ui.DownloadPagerActivity##com.lewa.providers.downloads.ui".split("\\|")) {
            packageCategories.put(activityPackagePair, "downloads");
        }
        packageCategories.put("com.android.providers.downloads.ui", "downloads");
        packageCategories.put("com.lewa.providers.downloads.ui", "downloads");

        //UC browser category
        packageCategories.put("com_uc_browser_en", "uc_browser");
        // These two keys use underscores where other keys use dots, so only a lookup with exactly
        // this form will match them.
        packageCategories.put("com_ucmobile_intl", "uc_browser");

    }

    /**
     * Restored from KEY_SONG_INDEX in onCreate, so after songs are removed it can exceed the list
     * size; LoadSongsTask and onCompletion compare it with songList.size() before use.
     */
    public static int currentSongIndex = 0;

    /**
     * Milliseconds, as MediaPlayer.seekTo expects; it is cast to int before use, restored from
     * KEY_SEEK_TIMER in onCreate and set to 0 here whenever a track is started from the beginning.
     */
    public static long playbackPosition = 0;

    /**
     * Cues indexList[songIndex] at playbackPosition and leaves it paused, with the play icon
     * shown. A null path falls back to the first entry from position 0. indexList must not be
     * empty, and its indexes must line up with songList, because the album art is read from
     * songList.
     */
    public static void prepareSong(int songIndex, ArrayList<SongItem> indexList) {
         try {
            String path = indexList.get(songIndex).getPath();

            if (path == null) {
                //fall back to the first song
                playbackPosition = 0;
                path = indexList.get(0).getPath();
                songIndex = 0;
            }
            // reset returns the player to the idle state from any earlier state; setDataSource on
            // a player that is not idle throws IllegalStateException, which the outer catch would
            // swallow.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            // The player passes through Started before it is paused, so a later start() call
            // resumes from the position just sought.
            mediaPlayer.start();
            mediaPlayer.seekTo((int) playbackPosition);
            mediaPlayer.pause();

            //Display album art from albumUri
            try {
                // The inner catch covers failures on this line, such as an index outside songList,
                // and falls back to the default note image instead of aborting the remaining
                // steps.
                loadAlbumArt(songList.get(songIndex).getAlbumId());
            } catch (Exception e) {
                albumArtView.setImageResource(R.drawable.music_node1);
            }

            playPauseButton.setImageResource(R.drawable.play);                           //reset play button image
            songTitleText.setText(indexList.get(songIndex).getTitle());                   //set song's title
            artistText.setText(indexList.get(songIndex).getArtist());                     //set song's artist
            //save song & artist name and currentSongIndex
            preferences.edit().putString(LauncherConstants.KEY_TEMP_SONG_NAME, indexList.get(songIndex).getTitle()).apply();
            preferences.edit().putString(LauncherConstants.KEY_TEMP_ARTIST_NAME, indexList.get(songIndex).getArtist()).apply();
            preferences.edit().putInt(LauncherConstants.KEY_SONG_INDEX, songIndex).apply();
            preferences.edit().putBoolean(LauncherConstants.KEY_PLAY_SONG_COMPLETED, true).apply();

        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    private static void loadAlbumArt(long albumId) {
        // Set the album art from albumUri
        try {
            String ALBUM_ART_URI_PREFIX = "content://media/external/audio/albumart";
            Uri albumUri = ContentUris.withAppendedId(Uri.parse(ALBUM_ART_URI_PREFIX), albumId);
            InputStream albumArtStream = context.getContentResolver().openInputStream(albumUri);
            Bitmap albumArt = BitmapFactory.decodeStream(albumArtStream);
            albumArtStream.close();

            if (albumArt != null) {
                albumArtDrawable = new AlbumArtDrawable(albumArt);

                albumArtView.setImageDrawable(albumArtDrawable);
            } else albumArtView.setImageResource(R.drawable.music_node1);
        } catch (FileNotFoundException e) {
            albumArtView.setImageResource(R.drawable.music_node1);
        } catch (Exception e) {
            albumArtView.setImageResource(R.drawable.music_node1);
        }
    }

    /**
     * Refreshes the title, artist, art and play/pause icon from the current player state without
     * changing playback, then restarts the progress bar from 0 and posts one progress update. Only
     * IllegalArgumentException is caught here.
     */
    private static void updateSongInfo(int songIndex, ArrayList<SongItem> selectedCurrentSongList) {
        try {
            if (songTitleText != null && artistText != null) {
                songTitleText.setText(selectedCurrentSongList.get(songIndex).getTitle());     //set song's title
                artistText.setText(selectedCurrentSongList.get(songIndex).getArtist());       //set song's artist
            }
            //save song & artist name
            preferences.edit().putString(LauncherConstants.KEY_TEMP_SONG_NAME, selectedCurrentSongList.get(songIndex).getTitle()).apply();
            preferences.edit().putString(LauncherConstants.KEY_TEMP_ARTIST_NAME, selectedCurrentSongList.get(songIndex).getArtist()).apply();
            loadAlbumArt(songList.get(songIndex).getAlbumId());

            // The icon follows the player: the pause icon while it plays, the play icon otherwise,
            // including while the player is still null.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.pause_white);
            }
            else playPauseButton.setImageResource(R.drawable.play);

            //reset progress bar
            progressBar.setProgress(0);
            // Progress is a percentage with a maximum of 100, which is the scale
            // computeSeekPosition assumes when converting back to milliseconds.
            progressBar.setMax(100);
            scheduleProgressUpdate();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the static playbackPosition, not the player's live position, under KEY_SEEK_TIMER;
     * onCreate and the restore path in onCompletion read it back.
     */
    public static void savePlaybackAndPause() {
        preferences.edit().putInt(LauncherConstants.KEY_SEEK_TIMER, (int) playbackPosition).apply();
        mediaPlayer.pause();
    }

    /**
     * The permission result handler acts only on this request code, and it handles READ_CALENDAR
     * results as well, so any request for that permission must also use this code for its result
     * to be seen.
     */
    public static int storagePermissionRequestCode = 23;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView; requesting one afterwards
        // throws an AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);                             //remove title bar
        setContentView(R.layout.activity_launcher);
        context = this;
        activity = this;

        // The file is private to the app, and every static method of the class shares this one
        // instance.
        preferences = context.getSharedPreferences("com.teltavo.hitechmodern.launcher", MODE_PRIVATE);
        digitalFont = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");


        //Get screen dimensions
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        sideMargin = screenWidth / 60;
        tabRowWidth = screenWidth - (screenWidth / 6 + sideMargin);

        //Initialize ad
        initAds();

        loadTiles();

        boolean isFirstRun = preferences.getBoolean("IS_FIRST_TIME_INITIALIZATION", true);

        // Runs when the first-run flag is unset or the installed version code is higher than the
        // stored one; with 5 stored and 6 installed, all defaults below are written again, which
        // also resets the theme colour and the shuffle and repeat flags on every update.
        if (isFirstRun || TextStyler.getVersionCode(this) > preferences.getInt("APP_STORE_VERSION_CODE", 1))
        {
            preferences.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            // set ads_counter
            preferences.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();


            //@ App Rater
            preferences.edit().putBoolean("IS_RATING_DONE", false).apply();
            // The rater starts its running index at 1 and its target at 4.
            preferences.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            preferences.edit().putInt("APP_RATER_TARGET_INDEX", 4).apply();

            //Save version code
            preferences.edit().putInt("APP_STORE_VERSION_CODE", TextStyler.getVersionCode(this)).apply();

            //initialize boolean flags
            preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            preferences.edit().putBoolean("IS_THEME_COLOR_CHANGED", false).apply();
            preferences.edit().putBoolean(LauncherConstants.KEY_SHUFFLE_ON, false).apply();
            preferences.edit().putBoolean(LauncherConstants.KEY_REPEAT_ON, false).apply();
            preferences.edit().putBoolean(LauncherConstants.KEY_IS_SEEK_BAR_TOUCHED, false).apply();
            preferences.edit().putString("THEME_COLOR", "00FF00").apply();
            preferences.edit().putString("STATUS_BAR_COLOR", "000000").apply();

        }

        //Get theme color
        themeColor = preferences.getString("THEME_COLOR", "00FF00");
        statusBarColor = preferences.getString("STATUS_BAR_COLOR", "000000");

        // With a 1920 px display and a 63 px status bar, screenHeight and bodyHeight are both
        // 1857.
        screenHeight = getResources().getDisplayMetrics().heightPixels - TextStyler.getStatusBarHeight(context);
        bodyHeight = screenHeight;

        // status bar color on Lollipop and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor exists only from Lollipop on; below that the system colour
            // is kept.
            getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
        }

        songList = new ArrayList<>();
        // The saved index and position let the next prepareSong or startPlayback continue where
        // the last session stopped.
        currentSongIndex = preferences.getInt(LauncherConstants.KEY_SONG_INDEX, 0);
        playbackPosition = preferences.getInt(LauncherConstants.KEY_SEEK_TIMER, 0);

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // The listener is attached only when a new player is made, together with its creation.
            mediaPlayer.setOnCompletionListener(this);
        }
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE); //Inflate view
        View v = null;
        if (layoutInflater != null) {
            // Inflated with no parent, so the SeekBar is not part of the activity layout yet; some
            // other container must add it before it is shown.
            v = layoutInflater.inflate(R.layout.seekbar_layout, null);  // inflate the layout
        }
        progressBar = null;
        if (v != null) {
            // progressBar must be non-null after this step, because the next lines call methods on
            // it without a check.
            progressBar = v.findViewById(R.id.songProgressBar);
        }

        // Set progress bar dimension params
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        progressBar.setLayoutParams(layoutParams);
        progressBar.setOnSeekBarChangeListener(this);

        progressBar.setProgress(0);
        progressBar.setMax(100);

        // Initialize the ViewPager and set an adapter
        pager = findViewById(R.id.pager);
        RelativeLayout.LayoutParams paramsForViewPager = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        pager.setLayoutParams(paramsForViewPager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Page 1 is the HomeFragment in MainPagerAdapter, so the launcher opens on the home page
        // between the menu page and the music page.
        pager.setCurrentItem(1);
        RelativeLayout paneLay = findViewById(R.id.tab_back_layout);

        // The bottom pane is one eleventh of screenHeight and pinned to the bottom; for a
        // screenHeight of 1760 that is 160 px.
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 11);
        relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paneLay.setLayoutParams(relParams);
        final AppBarLayout appBarLayout = findViewById(R.id.appBarLay);

        tabLayout = findViewById(R.id.tabs);
        // The tab row is one tenth of screenHeight, the same height setupTabs gives each tab cell.
        AppBarLayout.LayoutParams layoutParams1 = new AppBarLayout.LayoutParams(screenWidth, screenHeight / 10);
        tabLayout.setLayoutParams(layoutParams1);
        // The built-in indicator is hidden; the selected tab is shown by the cell background
        // colour instead.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setSelectedTabIndicatorHeight(0);



        // This creates one tab per adapter page, four here, which setupTabs then fills with custom
        // views, so it must come first.
        tabLayout.setupWithViewPager(pager);
        setupTabs(this);
        //Initialize background
        wallPaperView = findViewById(R.id.mainBackGround);
        // Wallpaper index 4 is used until the user picks another.
        int indexSelectedWallPaper = preferences.getInt(LauncherConstants.KEY_SELECTED_WALLPAPER, 4);
        wallPaperView.applyWallpaper(indexSelectedWallPaper, themeColor);

        // Register connectivity and package added listeners
        appListener = new AppListner();
        // Connectivity changes and package installs both go to the same receiver instance.
        IntentFilter wifiIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Package broadcasts carry a package: URI, so they need a filter with that data scheme.
        IntentFilter packageIntentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageIntentFilter.addDataScheme("package");
        // The null check only guards the registration; onDestroy unregisters without checking.
        if (appListener != null) {
            context.registerReceiver(appListener, wifiIntentFilter);
            context.registerReceiver(appListener, packageIntentFilter);
        }

        //@ Check if a new language was selected
        applyLanguage();

        //@ set the overlay layout for launcher dialog
        initLauncherDialog();
        // set the overlay layout for the settings dialog
        initSettingsDialog();


        // Both runnables are called synchronously on the UI thread here rather than posted to
        // their handlers.
        refreshRunnable.run();
        startupRunnable.run();
        // Shown after initLauncherDialog, because it places the terms dialog inside
        // LauncherConstants.overlayLayout.
        showStartupDialog();

        // The permission answer arrives later through onRequestPermissionsResult, which is where
        // LoadSongsTask is started once storage access is granted.
        TextStyler.requestRuntimePermissions(activity);                         //handle runtime permission request
    }

    /**
     * SHOW_ADDS is written as true right before it is read, so the StartApp SDK is initialised on
     * every onCreate.
     */
    private void initAds() {
        preferences.edit().putBoolean("SHOW_ADDS", true).apply();
        boolean shouldShowAdsContents = preferences.getBoolean("SHOW_ADDS", false);
        if (shouldShowAdsContents) {
           StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
            // hide the StartApp splash screen
            StartAppAd.disableSplash();
        }
    }

    /**
     * Reads all home tiles into the static tiles list, then closes the loader.
     */
    private void loadTiles(){
        // The loader is opened before reading and closed right after, so it is not held across the
        // activity's life.
        LockedAppLoader lockedAppLoader = new LockedAppLoader(context);
        lockedAppLoader.open();
        tiles = lockedAppLoader.getAll();
        lockedAppLoader.close();
    }

    /**
     * Starts hidden; a tap on the background goes to OverlayDismissListener.
     */
    private void initLauncherDialog() {
        //@ initialize dialog layout
        LauncherConstants.overlayLayout = findViewById(R.id.launcherActivityDialogLayout);          //launcher menu background
        LauncherConstants.overlayLayout.setOnClickListener(new OverlayDismissListener(this));
        LauncherConstants.overlayLayout.setVisibility(View.GONE);
    }

    /**
     * The settings panel also starts hidden, with taps on it handled by PanelDismissListener.
     */
    private void initSettingsDialog(){
        LauncherConstants.dialogLayout = findViewById(R.id.settingsDialogLayout);        //launcher menu sub menus
        LauncherConstants.dialogLayout.setOnClickListener(new PanelDismissListener(this));
        LauncherConstants.dialogLayout.setVisibility(View.GONE);
    }

    /**
     * With no stored flag the default is true, so a fresh install shows the terms dialog. The
     * overlay's first child must be a RelativeLayout, and it is cleared first so a recreated
     * activity does not stack a second dialog. This method never clears the flag itself.
     */
    private void showStartupDialog(){
        final boolean termsDialogOpen = preferences.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true);
        if (termsDialogOpen) {
            //@ Show terms and condition dialog while it is still open
            RelativeLayout overlay = (RelativeLayout) LauncherConstants.overlayLayout.getChildAt(0);

            overlay.removeAllViews();                                                                   //clear previous view before
            overlay.addView(TermsDialogFactory.createTermsDialog(context, preferences, screenWidth, themeColor));
            LauncherConstants.overlayLayout.setVisibility(View.VISIBLE);
            preferences.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true).apply();
        } else {
            // With terms closed, the seventh onCreate pushes the count to 7, above 6; if the app
            // is not rated yet the rate dialog shows and the count goes back to 0, otherwise it
            // keeps growing.
            dialogShownCount++;
            if (dialogShownCount > 6) {
                if (!TextStyler.isRated(context)) {                                       //not yet rated
                    TextStyler.showRateDialog(context, themeColor);
                    dialogShownCount = 0;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] listOfPermissions, @NonNull int[] grantResults) {
        if (requestCode == storagePermissionRequestCode) {
            for (int i = 0; i < listOfPermissions.length; i++) {
                String permission = listOfPermissions[i];
                switch (permission) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            //App permission granted
                            preferences.edit().putBoolean(LauncherConstants.KEY_READ_WRITE_PERM_GRANTED, true).apply();
                            // A new task object is created each time because an AsyncTask instance
                            // can execute only once.
                            new LoadSongsTask().execute();
                        } else {
                            //Permission denied
                            preferences.edit().putBoolean(LauncherConstants.KEY_READ_WRITE_PERM_GRANTED, false).apply();
                            // On denial the song list is swapped for the empty-list text and the
                            // letter sidebar is hidden, provided those views have been created.
                            progressBar.setProgress(0);
                            if (emptyListText != null && sideBar != null && Launcher.songListView != null) {
                                Launcher.songListView.setVisibility(View.GONE);
                                emptyListText.setVisibility(View.VISIBLE);
                                sideBar.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case Manifest.permission.READ_CALENDAR:
                        // The string passed on grant is the same activity##package list used for
                        // the calendar category in packageCategories.
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            //Calendar permission granted
                            TextStyler.initCalendar(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                        }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when leaving the screen.
        overridePendingTransition(0, 0);                                                //no transition animation
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // If no song has been loaded yet, a completion only restores the saved song, paused at the
        // stored KEY_SEEK_TIMER. Otherwise the shuffle, next-song and repeat rules apply.
        if (preferences.getBoolean(LauncherConstants.KEY_PLAY_SONG_COMPLETED, false)) {
            // With repeat on, the same index is replayed; otherwise the shuffle flag chooses
            // between a random track and the next one.
            if (!preferences.getBoolean(LauncherConstants.KEY_REPEAT_ON, false)) {                                         //if repeat one is not on
                // The inline default is true, but onCreate seeds KEY_SHUFFLE_ON as false on a
                // first run, so that default is only used when the key is missing.
                if (preferences.getBoolean(LauncherConstants.KEY_SHUFFLE_ON, true)) {                                              //if shuffle is on

                    //pick a random song
                    int randomIndex = TextStyler.randomIndex(songList.size());
                    // Whatever TextStyler.randomIndex returns, only values from 0 to size - 1
                    // reach startPlayback, because of this check and the stricter one below; a
                    // value equal to size is stored in currentSongIndex but nothing plays.
                    if (randomIndex <= songList.size() && randomIndex >= 0) {
                        currentSongIndex = randomIndex;

                        playbackPosition = 0;

                        if (songList.size() > 0) {
                            if (currentSongIndex >= 0 && currentSongIndex < songList.size()) {
                                startPlayback(currentSongIndex, songList);
                                preferences.edit().putInt(LauncherConstants.KEY_SONG_INDEX, currentSongIndex).apply();
                                // startPlayback leaves the icon alone, so the pause icon is set
                                // here by hand.
                                playPauseButton.setImageResource(R.drawable.pause_white);
                            }
                        }
                    }
                } else {     //shuffle is off
                    // Proceed to the next song if avail else loop back to the first one in the listview
                    currentSongIndex++;
                    // With 10 songs and index 9, the increment gives 10, which fails this test;
                    // the index wraps to 0 and the first song is only cued paused, so sequential
                    // playback stops after the last track.
                    if (currentSongIndex < songList.size()) {
                        playbackPosition = 0;
                        preferences.edit().putInt(LauncherConstants.KEY_SONG_INDEX, currentSongIndex).apply();
                        // startPlayback does not change the play/pause icon, so this branch keeps
                        // whatever icon was showing.
                        startPlayback(currentSongIndex, songList);
                    } else {
                        currentSongIndex = 0;
                        playbackPosition = 0;

                        progressBar.setProgress(0);

                        if (songList.size() > 0) {
                            prepareSong(currentSongIndex, songList);
                        }
                        preferences.edit().putInt(LauncherConstants.KEY_SONG_INDEX, currentSongIndex).apply();
                    }
                }
            } else {  //repeat one is on
                // Repeat-one restarts the same index from position 0.
                if (currentSongIndex < songList.size()) {
                    playbackPosition = 0;
                    preferences.edit().putInt(LauncherConstants.KEY_SONG_INDEX, currentSongIndex).apply();
                    startPlayback(currentSongIndex, songList);
                }
            }
        } else {
            //reload the saved song if media player is not playing
            if (!mediaPlayer.isPlaying()) {
                // The restore branch uses the position saved by savePlaybackAndPause; prepareSong
                // then sets KEY_PLAY_SONG_COMPLETED, so the next completion goes through the
                // advance rules.
                playbackPosition = preferences.getInt(LauncherConstants.KEY_SEEK_TIMER, 0);
                if (currentSongIndex < songList.size()) {
                    preferences.edit().putInt(LauncherConstants.KEY_SONG_INDEX, currentSongIndex).apply();
                    prepareSong(currentSongIndex, songList);
                }
            }
        }
    }

    // Handles music player progress bar syncing
    static Handler progressHandler = new Handler();
    /**
     * One shared runnable, so removeCallbacks with it cancels every pending post made by
     * scheduleProgressUpdate.
     */
    private static Runnable progressUpdater = new SeekBarUpdater();

    /**
     * Posts one update 100 ms ahead; the Handler does not merge posts, so each call adds another
     * pending run.
     */
    private static void scheduleProgressUpdate() {
        progressHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * The scan rebuilds the static songList. The songs are read into scannedSongs off the UI
     * thread; songList is cleared, refilled and bound to the list view only in onPostExecute.
     */
    public static class LoadSongsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Each task instance fills its own list, so two scans never mix their rows.
         */
        private final ArrayList<SongItem> scannedSongs = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            //query the media store for songs metadata
            ContentResolver musicContentResolver = Launcher.context.getContentResolver();
            // The query passes a null projection, which returns every column, and sorts by title
            // ascending.
            final Uri musicContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            //sorted by title, ascending
            Cursor musicCursor = musicContentResolver.query(musicContentUri, null, null, null, MediaStore.Audio.Media.TITLE + " ASC");
            // moveToFirst is false for an empty result, so no songs are added and onPostExecute
            // ends up with an empty songList.
            if (musicCursor != null && musicCursor.moveToFirst()) {
                //Get columns
                int titleColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.TITLE);
                int idColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media._ID);
                int artistColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.ARTIST);
                int durationColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.DURATION);
                int pathColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.DATA);
                int albumColumn = musicCursor.getColumnIndex
                        (MediaStore.Audio.Media.ALBUM);
                int albumIdIndex = musicCursor.getColumnIndex
                        (MediaStore.Audio.AlbumColumns.ALBUM_ID);

                //add songs to list
                do {
                    // getLong, getString and getColumnIndex read the current row; the loop moves
                    // the cursor forward only in the while condition.
                    long thisId = musicCursor.getLong(idColumn);
                    String thisTitle = musicCursor.getString(titleColumn);
                    String thisArtist = musicCursor.getString(artistColumn);
                    String thisDuration = musicCursor.getString(durationColumn);
                    String thisPath = musicCursor.getString(pathColumn);
                    String thisAlbum = musicCursor.getString(albumColumn);
                    String sortLetter;
                    long albumId = musicCursor.getLong(albumIdIndex);

                    //get the first letter and convert to upper case
                    if (thisTitle != null && thisTitle.length() >= 2) {
                        // "apple" gives "A" and a one-letter title "x" gives "X"; a null or empty
                        // title falls through to "Z".
                        sortLetter = thisTitle.substring(0, 1).toUpperCase();
                    } else if (thisTitle != null && thisTitle.length() == 1) {
                        sortLetter = thisTitle.toUpperCase();
                    } else sortLetter = "Z";

                    SongItem songItem = new SongItem();
                    songItem.setId(thisId);
                    songItem.setAlbumId(albumId);
                    songItem.setTitle(thisTitle);
                    songItem.setArtist(thisArtist);
                    songItem.setDuration(thisDuration);
                    songItem.setPath(thisPath);
                    songItem.setAlbum(thisAlbum);

                    // The pattern accepts one upper-case ASCII letter, so "9 Lives" gives "9" and
                    // is filed under "#", as is any title whose upper-cased first character is
                    // accented or non-Latin.
                    if (sortLetter.matches("[A-Z]"))
                        songItem.setSortLetter(sortLetter.toUpperCase());
                    else songItem.setSortLetter("#");
                    scannedSongs.add(songItem);
                }
                while (musicCursor.moveToNext());
            }
            if (musicCursor != null) {
                // The cursor is closed even when it held no rows.
                musicCursor.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Cleared and refilled rather than replaced, so every holder of the songList reference
            // sees the new songs.
            songList.clear();
            songList.addAll(scannedSongs);

            // The list stays visible even when empty, with the empty-list text shown over it
            // further down.
            if (songListView != null) {
                songListView.setVisibility(View.VISIBLE);
            }

            // A new adapter is built on each scan and bound to the list view.
            if (songList.size() > 0 && songListView != null) {
                emptyListText.setVisibility(View.GONE);
                songListView.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.VISIBLE);

                //create list view adapter
                songAdapter = new SongListAdapter(songList, context);
                //associate adapter with list view
                songListView.setAdapter(songAdapter);
                // If the saved index is 25 but only 20 songs are found, the else branch resets it
                // to 0 and saves that.
                if (currentSongIndex < songList.size()) {
                    updateSongInfo(currentSongIndex, songList);
                    preferences.edit().putInt(LauncherConstants.KEY_SONG_INDEX, currentSongIndex).apply();
                    loadAlbumArt(songList.get(currentSongIndex).getAlbumId());
                } else {
                    currentSongIndex = 0;                                              //saved index is out of range (reset it)
                    updateSongInfo(currentSongIndex, songList);
                    preferences.edit().putInt(LauncherConstants.KEY_SONG_INDEX, currentSongIndex).apply();
                    loadAlbumArt(songList.get(currentSongIndex).getAlbumId());
                }

            } else {
                // Each view is checked here before use, because the fragment that owns them may
                // not have created them yet.
                if (emptyListText != null && sideBar != null && songListView != null) {
                    songListView.setVisibility(View.VISIBLE);
                    emptyListText.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.GONE);
                }
            }

            //handle song clicks
            if (Launcher.songListView != null)  songListView.setOnItemClickListener(new SongItemClickListener(this));
            //Set sidebar
            if (Launcher.songListView != null && sideBar != null) {
                // The sidebar letter listener gets this task instance, as the item click listener
                // does.
                sideBar.setOnTouchingLetterChangedListener(new SectionScrollListener(this));
            }
        }
    }
    MainPagerAdapter pagerAdapter;

        /**
         * Pages are 0 menu, 1 home, 2 music and 3 weather; getCount returns 4, so the default case
         * is never reached by the pager.
         */
        public static class MainPagerAdapter extends FragmentStatePagerAdapter {

            /**
             * Private, but the enclosing activity can still call it because it is a nested class.
             */
            private MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem (int position){
                switch (position) {
                    case 1: return HomeFragment.newInstance(position);  //main panel
                    case 0: return MenuFragment.newInstance(position);
                    case 2: return HomeMusicFragment.newInstance(position);
                    case 3: return WeatherFragment.newInstance(position);
                    default: return HomeMusicFragment.newInstance(position);
                }
        }

        @Override
        public int getCount () {
            return 4;                                                           //menu, home, music and weather pages
        }

        @Override
        public int getItemPosition (@NonNull Object object){
            return POSITION_NONE;       //pages are always recreated on update
        }
    }

    /**
     * Builds four tab cells from one inflated custom_tab layout, each a quarter of the screen wide
     * and a tenth of screenHeight tall. Only the home cell starts highlighted, matching the
     * pager's starting page 1. For 1080 px width a cell is 270 px and each divider is 18 / 6 = 3
     * px.
     */
    private void setupTabs(Context context){
        View v = null;
        LayoutInflater lay_inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (lay_inflate != null)
            v = lay_inflate.inflate(R.layout.custom_tab, null, false); //inflate view



        // The inflated view is used from here on without a null check.
        LinearLayout mainLayout = v.findViewById(R.id.mainLayoutTab);
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(screenWidth, screenHeight / 10);            mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setLayoutParams(layParams);


        LinearLayout ll1 = v.findViewById(R.id.ll1);
        LinearLayout.LayoutParams viewThickParams1 = new LinearLayout.LayoutParams(screenWidth / 4, screenHeight / 10);
        ll1.setLayoutParams(viewThickParams1);
        ll1.setGravity(Gravity.CENTER);
        ll1.setOrientation(LinearLayout.HORIZONTAL);

        ll1.setBackgroundColor(Color.parseColor("#80" + themeColor)); //0.5 opacity with themeColor


        // Half of sideMargin, for example 9 px for an 18 px margin, applied on all four sides of
        // each icon.
        int paddingImage = sideMargin / 2;

        ImageView imageIcon = new ImageView(context);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 14);
        imageIcon.setLayoutParams(imgParams);
        imageIcon.setImageResource(R.drawable.home_white);
        imageIcon.setPadding(paddingImage, paddingImage, paddingImage, paddingImage);
        ll1.addView(imageIcon);


        // The white divider follows the icon inside the cell; the weather cell gets none because
        // it is the rightmost tab.
        LinearLayout lineView1 = new LinearLayout(context);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(sideMargin / 6, screenHeight / 11);
        lineView1.setLayoutParams(viewParams);
        lineView1.setBackgroundColor(Color.WHITE);
        ll1.addView(lineView1);



        LinearLayout ll2 = v.findViewById(R.id.ll2);
        LinearLayout.LayoutParams viewThickParams2 = new LinearLayout.LayoutParams(screenWidth / 4, screenHeight / 10);
        ll2.setLayoutParams(viewThickParams2);
        ll2.setGravity(Gravity.CENTER);
        ll2.setBackgroundColor(Color.TRANSPARENT);

        ImageView imageIcon1 = new ImageView(context);
        RelativeLayout.LayoutParams imgParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 14);
        imageIcon1.setLayoutParams(imgParams1);
        imageIcon1.setImageResource(R.drawable.weather_icon_white);
        imageIcon1.setPadding(paddingImage, paddingImage, paddingImage, paddingImage);
        ll2.addView(imageIcon1);



        LinearLayout ll3 = v.findViewById(R.id.ll3);
        LinearLayout.LayoutParams viewThickParams3 = new LinearLayout.LayoutParams(screenWidth / 4, screenHeight / 10);
        ll3.setLayoutParams(viewThickParams3);
        ll3.setGravity(Gravity.CENTER);
        ll3.setBackgroundColor(Color.TRANSPARENT);

        ImageView imageIcon2 = new ImageView(context);
        RelativeLayout.LayoutParams imgParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 14);
        imageIcon2.setLayoutParams(imgParams2);
        imageIcon2.setImageResource(R.drawable.music_node);
        imageIcon2.setPadding(paddingImage, paddingImage, paddingImage, paddingImage);
        ll3.addView(imageIcon2);


        LinearLayout lineView2 = new LinearLayout(context);
        LinearLayout.LayoutParams viewParams1 = new LinearLayout.LayoutParams(sideMargin / 6, screenHeight / 11);
        lineView2.setLayoutParams(viewParams1);
        lineView2.setBackgroundColor(Color.WHITE);
        ll3.addView(lineView2);


        LinearLayout ll4 = v.findViewById(R.id.ll4);
        LinearLayout.LayoutParams viewThickParams4 = new LinearLayout.LayoutParams(screenWidth / 4, screenHeight / 10);
        ll4.setLayoutParams(viewThickParams4);
        ll4.setGravity(Gravity.CENTER);
        ll4.setBackgroundColor(Color.TRANSPARENT);

        ImageView imageIcon3 = new ImageView(context);
        RelativeLayout.LayoutParams imgParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 14);
        imageIcon3.setLayoutParams(imgParams3);
        imageIcon3.setImageResource(R.drawable.menu_white);
        imageIcon3.setPadding(paddingImage, paddingImage, paddingImage, paddingImage);
        ll4.addView(imageIcon3);

        LinearLayout lineView3 = new LinearLayout(context);
        LinearLayout.LayoutParams viewParams2 = new LinearLayout.LayoutParams(sideMargin / 6, screenHeight / 11);
        lineView3.setLayoutParams(viewParams2);
        lineView3.setBackgroundColor(Color.WHITE);
        ll4.addView(lineView3);




        // Tabs come from setupWithViewPager in adapter order, so the menu icon sits on page 0,
        // home on 1, music on 2 and weather on 3.
        tabLayout.getTabAt(0).setCustomView(ll4);
        tabLayout.getTabAt(1).setCustomView(ll1);
        tabLayout.getTabAt(2).setCustomView(ll3);
        tabLayout.getTabAt(3).setCustomView(ll2);

    // Highlight the tab of the selected page
        pager.setOnPageChangeListener(new PageTabHighlighter(this, ll4, ll2, ll3, ll1));

    }

     /**
      * Called only from onCreate after setContentView, so views inflated there keep the text they
      * already have, while views created later use the new locale.
      */
     public void applyLanguage() {
        // When no language code is saved, the default locale is kept.
        boolean noLanguageSaved = preferences.getString("LANGUAGE_CODE", "NOT_FOUND").equals("NOT_FOUND");
        if (!noLanguageSaved) {
            String languageCode = preferences.getString("LANGUAGE_CODE", "NOT_FOUND");
            Locale loc = new Locale(languageCode);
            // Codes in this "zh-rTW" form would not be read correctly by new Locale, so the two
            // Chinese variants are mapped to the built-in Locale constants; a code such as "fr"
            // goes straight into new Locale.
            if (languageCode.equals("zh-rTW")) {
                loc = Locale.TRADITIONAL_CHINESE;
            } else if (languageCode.equals("zh-rCN")) {
                loc = Locale.SIMPLIFIED_CHINESE;
            }
            // setDefault changes the locale for the whole process, not only for this activity.
            Locale.setDefault(loc);
            Configuration configuration = new Configuration();
            configuration.locale = loc;
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    //@ Catches back button press event
    @Override
    public void onBackPressed() {
        // While the terms dialog is open, back does nothing; super.onBackPressed is never called,
        // so back never closes the launcher.
        boolean termsDialogOpen = preferences.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true);
        if (!termsDialogOpen) {
            // Launcher.overlayLayout and LauncherConstants.overlayLayout are separate fields; the
            // first one visible is hidden, checked in that order.
            if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
                //turn off overlay
                overlayLayout.setVisibility(View.GONE);
            } else if (LauncherConstants.overlayLayout != null && LauncherConstants.overlayLayout.getVisibility() == View.VISIBLE) {
                    // The settings panel lives inside the launcher overlay, so it is hidden along
                    // with it.
                    if (LauncherConstants.dialogLayout != null && LauncherConstants.dialogLayout.getVisibility() == View.VISIBLE)
                        LauncherConstants.dialogLayout.setVisibility(View.GONE);
                LauncherConstants.overlayLayout.setVisibility(View.GONE);
            } else if (pager != null) {
                // When nothing is open, back returns to the home page at position 1.
                pager.setCurrentItem(1);
            }
        }
    }

    /**
     * Works like prepareSong but leaves the track playing and never sets the play/pause icon, so
     * callers set it. The album art lookup here has no inner catch of its own.
     */
    public static void startPlayback(int songIndex, ArrayList<SongItem> indexList) {
        try {
            String path = indexList.get(songIndex).getPath();

            if (path == null) {
                //fall back to the first song
                playbackPosition = 0;
                path = indexList.get(0).getPath();
                songIndex = 0;
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.seekTo((int) playbackPosition);
            //Load album art from albumUri
            loadAlbumArt(songList.get(songIndex).getAlbumId());
            songTitleText.setText(indexList.get(songIndex).getTitle());    				//set song's title
            artistText.setText(indexList.get(songIndex).getArtist());                       //set song's artist
            //save song & artist name and currentSongIndex
            preferences.edit().putString(LauncherConstants.KEY_TEMP_SONG_NAME, indexList.get(songIndex).getTitle()).apply();
            preferences.edit().putString(LauncherConstants.KEY_TEMP_ARTIST_NAME, indexList.get(songIndex).getArtist()).apply();
            preferences.edit().putInt(LauncherConstants.KEY_SONG_INDEX, songIndex).apply();
            // Marks that a track was loaded, so the next completion advances instead of restoring.
            preferences.edit().putBoolean(LauncherConstants.KEY_PLAY_SONG_COMPLETED, true).apply();

        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //Disconnect progress bar update when user starts tracking progress bar handle using seekBar
        progressHandler.removeCallbacks(progressUpdater);
    }

    /**
     * From Android M on, the seek is applied only when storage read access is granted; otherwise
     * permission is requested and the drag is dropped, and the updater removed in
     * onStartTrackingTouch is not scheduled again here.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //Seek to the chosen position and resume progress bar updates
        int songDuration;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //Check for permission in Android M
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            // The request code used below is storagePermissionRequestCode, so the result is
            // handled by onRequestPermissionsResult.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                progressHandler.removeCallbacks(progressUpdater);
                songDuration = mediaPlayer.getDuration();

                //recompute the playback position equivalent to current progress bar progress
                int playbackPositionToSeekTo = computeSeekPosition(seekBar.getProgress(), songDuration);
                mediaPlayer.seekTo(playbackPositionToSeekTo);
                // Records that the user has moved the bar by hand.
                preferences.edit().putBoolean(LauncherConstants.KEY_IS_SEEK_BAR_TOUCHED, true).apply();
                scheduleProgressUpdate();
            } else {
                //Request storage permission
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        storagePermissionRequestCode);
            }
        } else {
            //older Android version, permission granted at install
            progressHandler.removeCallbacks(progressUpdater);
            songDuration = mediaPlayer.getDuration();
            //recompute the playback position equivalent to current progress bar progress
            int playbackPositionToSeekTo = computeSeekPosition(seekBar.getProgress(), songDuration);
            mediaPlayer.seekTo(playbackPositionToSeekTo);
            preferences.edit().putBoolean(LauncherConstants.KEY_IS_SEEK_BAR_TOUCHED, true).apply();
            scheduleProgressUpdate();
        }
    }

    /**
     * Converts a 0 to 100 progress into milliseconds rounded down to whole seconds: progress 37
     * with a 245,678 ms song gives 245 seconds, then 0.37 × 245 = 90.65, truncated to 90, so
     * 90,000 ms. A duration under 1000 ms, or the -1 a player reports when no duration is known,
     * gives 0.
     */
    private static int computeSeekPosition(int progress, int songDuration) {
        int seekPosition;
        seekPosition =
                (int) (((double) progress / 100) * (songDuration / 1000)) * 1000;
        return seekPosition;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new monitor is made on every start and stopped in onStop, so each start and stop pair
        // uses its own monitor.
        statusMonitor = new StatusMonitor(this);
        statusMonitor.setListener(new SwipeToPageListener(this));
        statusMonitor.startWatch();
        overridePendingTransition(0, 0);                                                //no transition animation

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the monitor created by the matching onStart.
        statusMonitor.stopWatch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before the theme and refresh checks.
        TextStyler.refreshOnResume(context);
        //Set theme color again if dialog is not shown
        final boolean termsDialogOpen = preferences.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true);
        if (!termsDialogOpen) {
            // The theme colour is reapplied only once the terms dialog has been closed.
            TextStyler.applyThemeColor(context, themeColor);
        }

        // This flag is checked on its own, so it can schedule a refresh in the same resume as the
        // language or theme check below.
        if (LauncherConstants.isRefreshNeeded) {
            LauncherConstants.isRefreshNeeded = false;
            scheduleRefresh();
        }
        //set new language
        if (preferences.getBoolean("IS_LANGUAGE_CHANGED", false)) {
            preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            scheduleRefresh();
        } else if (preferences.getBoolean("IS_THEME_COLOR_CHANGED", false)) {
            preferences.edit().putBoolean("IS_THEME_COLOR_CHANGED", false).apply();
            scheduleRefresh();
        }
    }

    /**
     * Posting with a 1 ms delay runs ActivityRecreator after onResume has returned, not inside it;
     * the Handler binds to the UI thread's looper because it is made there.
     */
    private void scheduleRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new ActivityRecreator(this), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, through the static context.
        context.unregisterReceiver(appListener);
    }
}
