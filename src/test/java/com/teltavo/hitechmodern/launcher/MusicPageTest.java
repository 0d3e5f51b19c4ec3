/*
 * Robolectric tests of the launcher's music page, run against a songs table in an in-memory SQLite
 * content provider registered under the media authority. setUp resets the static player, fills the
 * table with 25 songs and sets ShadowMediaPlayer so every song lasts DURATION, while a newly
 * created player reports 0. start grants or withholds storage permission, builds the Launcher,
 * moves the pager to page 2 and polls until the scanned list fills. Each test then drives the page
 * through Launcher's static views and player, using helpers that click or touch and then idle the
 * main looper so posted work runs before the assertions.
 */
package com.teltavo.hitechmodern.launcher;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltavo.hitechmodern.launcher.home.HomeMusicFragment;
import com.teltavo.hitechmodern.launcher.music.SongItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicPageTest {
    /**
     * Song length in milliseconds, 215.5 s; the seek test counts it as 215 whole seconds.
     */
    private static final int DURATION = 215500;
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;
    private Launcher launcher;
    /**
     * Kept so tearDown can close this test's database.
     */
    private ContentProvider mediaStore;

    /** The device's media store: songs in a table, answered in the order the query asks for. */
    public static class MediaStoreProvider extends ContentProvider {
        /** A scan's query waits here, as on a slow device. */
        static CountDownLatch scanGate;
        /**
         * Each setUp builds a new provider, so songs never carry over from an earlier test.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives a database held only in memory.
            db = SQLiteDatabase.create(null);
            // NOCASE makes an ORDER BY on title ignore case, so "Alpha" sorts before "apple" and
            // both before "beta", and digits sort before letters; duration is TEXT because setUp
            // stores it as a string.
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT COLLATE NOCASE, artist TEXT, duration TEXT, _data TEXT, album TEXT, album_id INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            try {
                // Blocks whichever thread runs the query until the latch reaches zero; setUp's
                // latch starts at zero, so queries pass at once unless a test swaps in a latch of
                // 1.
                scanGate.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Projection, selection and sort order go to SQLite as given, so the order the
            // launcher asks for is the order of the rows.
            return db.query("audio", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // SQLite assigns _id, so the 25 songs get ids 1 to 25 in insertion order.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override
        public void shutdown() {
            db.close();
        }

        /**
         * Only query and insert are used here; the other operations do nothing and answer null or
         * 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        // The player is a static field that would otherwise outlive the previous test; playing()
        // reads it.
        Launcher.mediaPlayer = null;
        MediaStoreProvider.scanGate = new CountDownLatch(0);
        prefs = app.getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
        // Marks the terms dialog as closed so its overlay does not cover the page.
        prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).apply();
        // The authority "media" is the one MediaStore URIs use, so inserts and the launcher's
        // query through the app's resolver reach this provider.
        mediaStore = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
        // Five mixed-case titles plus 20 zero-padded "Delta NN" titles make 25 rows; the padding
        // keeps them in number order and puts the first D song at index 4.
        List<String> titles = new ArrayList<>(List.of("gamma", "beta", "Alpha", "99 Luftballons", "apple"));
        for (int i = 1; i <= 20; i++) titles.add(String.format("Delta %02d", i));
        for (String title : titles) {
            ContentValues song = new ContentValues();
            song.put(MediaStore.Audio.Media.TITLE, title);
            song.put(MediaStore.Audio.Media.ARTIST, "by " + title);
            song.put(MediaStore.Audio.Media.DURATION, String.valueOf(DURATION));
            // The path is built from the title, so a test can make one song fail by naming its
            // path.
            song.put(MediaStore.Audio.Media.DATA, "/sdcard/Music/" + title + ".mp3");
            song.put(MediaStore.Audio.Media.ALBUM, "album");
            song.put(MediaStore.Audio.Media.ALBUM_ID, 1);
            app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        }
        // Any song source reports DURATION and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // As on a device, a player asked for its duration before its first song answers 0.
        DataSource noSong = DataSource.toDataSource("no song yet");
        ShadowMediaPlayer.addMediaInfo(noSong, new ShadowMediaPlayer.MediaInfo(0, 0));
        // Each new player starts on the zero-length source, so it reports 0 until a real song is
        // set.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(noSong));
    }

    @After
    public void tearDown() {
        mediaStore.shutdown();
    }

    private void start(boolean storageGranted) throws InterruptedException {
        // Granted before the activity is built, so the permission check made during setup already
        // sees it.
        if (storageGranted) shadowOf(app).grantPermissions(STORAGE);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Launcher.pager.setCurrentItem(2);
        idleUntilSongsShown();
    }

    /** The media scan runs off the main thread; its result is shown from the main looper. */
    private void idleUntilSongsShown() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s, each running the main looper's pending work; it
        // never fails by itself, and without permission it runs every round.
        for (int i = 0; i < 500 && rows().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        ListView list = Launcher.songListView;
        // A missing adapter counts as no rows, which covers the time before the scan result is
        // posted.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(((SongItem) list.getItemAtPosition(i)).getTitle());
        }
        return rows;
    }

    private static ImageView image(View view, int drawable) {
        // Depth-first search for the first ImageView drawn from the given resource id, in child
        // order; returns null when none matches.
        if (view instanceof ImageView && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = image(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and meta state is 0; idling afterwards lets the
        // view's posted work run.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the playing song run to its end. */
    private static void playToEnd() {
        // Seeks to 300 ms before the end and then moves the looper clock on by 400 ms, past the
        // 215500 ms end, so the completion handling runs.
        Launcher.mediaPlayer.seekTo(DURATION - 300);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static String playing() {
        // Null whenever the player is paused or stopped, otherwise the title at the current index.
        return Launcher.mediaPlayer.isPlaying() ? Launcher.songList.get(Launcher.currentSongIndex).getTitle() : null;
    }

    @Test
    public void storedSongsFillTheListByTitleAndTheSideBarScrollsToALetter() throws Exception {
        start(true);
        List<String> rows = rows();
        // 25 rows, sorted without regard to case: the digit-led title first, then Alpha, apple,
        // beta and the Delta run, with gamma last at index 24.
        assertEquals(25, rows.size());
        assertEquals(List.of("99 Luftballons", "Alpha", "apple", "beta", "Delta 01"), rows.subList(0, 5));
        assertEquals("gamma", rows.get(24));
        // Before anything plays, the title view shows the song at index 0.
        assertEquals("99 Luftballons", Launcher.songTitleText.getText().toString());
        assertEquals(View.GONE, Launcher.emptyListText.getVisibility());

        click(image(HomeMusicFragment.rootLayout, R.drawable.playlist));
        assertEquals(View.VISIBLE, Launcher.overlayLayout.getVisibility());
        // The bar is split into 27 equal bands, so y at band index + 0.5 hits a band's middle: D
        // is band 4 after "#", A, B and C.
        float letterHeight = Launcher.sideBar.getHeight() / 27f;   // "#", then A to Z
        touch(Launcher.sideBar, MotionEvent.ACTION_DOWN, 5, letterHeight * 4.5f);      // D
        assertEquals("D", Launcher.statusTextView.getText().toString());
        assertEquals(4, Launcher.songListView.getFirstVisiblePosition());
        // No title starts with C, so the list stays on the D songs.
        touch(Launcher.sideBar, MotionEvent.ACTION_MOVE, 5, letterHeight * 3.5f);      // C: no song
        assertEquals(4, Launcher.songListView.getFirstVisiblePosition());
        touch(Launcher.sideBar, MotionEvent.ACTION_MOVE, 5, letterHeight * 0.5f);      // #
        assertEquals(0, Launcher.songListView.getFirstVisiblePosition());
        touch(Launcher.sideBar, MotionEvent.ACTION_UP, 5, letterHeight * 0.5f);
        assertEquals(View.GONE, Launcher.statusTextView.getVisibility());
    }

    @Test
    public void playPauseNextAndPreviousFollowTheList() throws Exception {
        start(true);
        click(Launcher.playPauseButton);
        assertEquals("99 Luftballons", playing());
        assertEquals(R.drawable.pause_white, icon(Launcher.playPauseButton));
        click(Launcher.playPauseButton);
        assertNull(playing());
        assertEquals(R.drawable.play, icon(Launcher.playPauseButton));

        // Next from the paused first song moves to index 1 and starts it.
        click(Launcher.nextButton);
        assertEquals("Alpha", playing());
        assertEquals("Alpha", Launcher.songTitleText.getText().toString());
        click(Launcher.previousButton);
        assertEquals("99 Luftballons", playing());
        // At index 0 previous only shows a toast.
        click(Launcher.previousButton);
        assertEquals(app.getString(R.string.no_previous_song_to_play), ShadowToast.getTextOfLatestToast());

        // Next after the last song starts the first one, with the pause icon even from paused
        Launcher.songListView.performItemClick(null, 24, 24);
        click(Launcher.playPauseButton);
        click(Launcher.nextButton);
        assertEquals("99 Luftballons", playing());
        assertEquals(R.drawable.pause_white, icon(Launcher.playPauseButton));
    }

    @Test
    public void nextPastASongThatWillNotPlayHoldsThroughARebuildAndItsRescanKeepsTheListWhole() throws Exception {
        // Setting Alpha's path as the data source will throw, so moving to Alpha plays nothing.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/Music/Alpha.mp3"), new IOException("gone"));
        start(true);
        click(Launcher.nextButton);
        assertNull(playing());

        // Leaving the page drops its view; coming back rebuilds it and scans the songs again
        Launcher.pager.setCurrentItem(0, false);
        shadowOf(getMainLooper()).idle();
        // The latch of 1 holds the rebuilt page's scan, so the next click below runs before the
        // rescan finishes.
        MediaStoreProvider.scanGate = new CountDownLatch(1);
        Launcher.pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        // The index stays on Alpha, so next goes on to apple at index 2.
        click(Launcher.nextButton);
        assertEquals("apple", playing());
        MediaStoreProvider.scanGate.countDown();
        idleUntilSongsShown();
        // Once the held scan finishes, the list still has 25 rows and no duplicates.
        assertEquals(25, rows().size());

        for (SongItem song : Launcher.songList) {
            // Every song now fails to load, and shuffle is turned on.
            ShadowMediaPlayer.addException(DataSource.toDataSource(song.getPath()), new IOException("gone"));
        }
        click((View) image(HomeMusicFragment.rootLayout, R.drawable.shuffel_image).getParent());
        for (int i = 0; i < 3; i++) {
            click(Launcher.nextButton);
            // Each next, even when it fails, must leave the saved index equal to the current one.
            assertEquals(Launcher.currentSongIndex, prefs.getInt(LauncherConstants.KEY_SONG_INDEX, -1));
        }
    }

    @Test
    public void tappingASongPlaysItFromTheStartAndClosesTheList() throws Exception {
        start(true);
        click(image(HomeMusicFragment.rootLayout, R.drawable.playlist));
        // Row 3 is beta: the rows start with the digit-led title, Alpha, apple and beta.
        Launcher.songListView.performItemClick(null, 3, 3);
        shadowOf(getMainLooper()).idle();
        assertEquals("beta", playing());
        assertTrue(Launcher.mediaPlayer.getCurrentPosition() < 1000);
        assertEquals(View.GONE, Launcher.overlayLayout.getVisibility());
        assertEquals(R.drawable.pause_white, icon(Launcher.playPauseButton));
        assertEquals(3, prefs.getInt(LauncherConstants.KEY_SONG_INDEX, -1));
    }

    @Test
    public void draggingTheSeekBarSeeksToAWholeSecond() throws Exception {
        start(true);
        click(Launcher.playPauseButton);
        // Down and up at 60% of the width; the check allows 40 to 80 for the bar's padding.
        touch(Launcher.progressBar, MotionEvent.ACTION_DOWN, Launcher.progressBar.getWidth() * 0.6f, 5);
        touch(Launcher.progressBar, MotionEvent.ACTION_UP, Launcher.progressBar.getWidth() * 0.6f, 5);
        int progress = Launcher.progressBar.getProgress();
        assertTrue(progress > 40 && progress < 80);
        int position = Launcher.mediaPlayer.getCurrentPosition();
        // The seek target is whole seconds: progress 60 gives (int)(0.6 × 215) = 129, so the
        // position must be 129000 plus less than 100 ms.
        assertEquals((int) (progress / 100.0 * 215) * 1000, position - position % 1000);
        assertTrue(position % 1000 < 100);
    }

    @Test
    public void shuffleAndRepeatButtonsToggleAndTint() throws Exception {
        start(true);
        ImageView shuffle = image(HomeMusicFragment.rootLayout, R.drawable.shuffel_image);
        ImageView repeat = image(HomeMusicFragment.rootLayout, R.drawable.repeate_image);
        // Expected tints: green when a mode is on, white when off, both drawn with SRC_ATOP.
        PorterDuffColorFilter on = new PorterDuffColorFilter(0xFF00FF00, PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter off = new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        assertEquals(off, shuffle.getColorFilter());
        click((View) shuffle.getParent());
        assertTrue(prefs.getBoolean(LauncherConstants.KEY_SHUFFLE_ON, false));
        assertEquals(on, shuffle.getColorFilter());
        click((View) shuffle.getParent());
        assertFalse(prefs.getBoolean(LauncherConstants.KEY_SHUFFLE_ON, true));
        assertEquals(off, shuffle.getColorFilter());
        click((View) repeat.getParent());
        assertTrue(prefs.getBoolean(LauncherConstants.KEY_REPEAT_ON, false));
        assertEquals(on, repeat.getColorFilter());
    }

    @Test
    public void aSongsEndRepeatsItShufflesGoesOnOrStopsAfterTheLast() throws Exception {
        start(true);
        // Row 1 is Alpha; repeat is then turned on.
        Launcher.songListView.performItemClick(null, 1, 1);
        click((View) image(HomeMusicFragment.rootLayout, R.drawable.repeate_image).getParent());
        playToEnd();
        assertEquals("Alpha", playing());
        // Repeat restarts the same song from its start.
        assertTrue(Launcher.mediaPlayer.getCurrentPosition() < 1000);

        click((View) image(HomeMusicFragment.rootLayout, R.drawable.repeate_image).getParent());
        playToEnd();
        assertEquals("apple", playing());

        // Row 24 is the last song, gamma.
        Launcher.songListView.performItemClick(null, 24, 24);
        playToEnd();
        assertNull("stops after the last song", playing());
        // After the last song ends without repeat, playback stops and the page goes back to index
        // 0 with the play icon and an empty bar.
        assertEquals(0, Launcher.currentSongIndex);
        assertEquals("99 Luftballons", Launcher.songTitleText.getText().toString());
        assertEquals(R.drawable.play, icon(Launcher.playPauseButton));
        assertEquals(0, Launcher.progressBar.getProgress());

        click((View) image(HomeMusicFragment.rootLayout, R.drawable.shuffel_image).getParent());
        click(Launcher.playPauseButton);
        // With shuffle on, each of three song ends starts another song.
        for (int i = 0; i < 3; i++) {
            playToEnd();
            assertTrue("shuffle keeps playing", Launcher.mediaPlayer.isPlaying());
        }
    }

    @Test
    public void withoutStoragePermissionTheListShowsItsEmptyText() throws Exception {
        start(false);
        // Without the grant, setup requests storage permission, and the list stays empty even
        // after the whole polling wait.
        assertEquals(Launcher.storagePermissionRequestCode, shadowOf(launcher).getLastRequestedPermission().requestCode);
        assertTrue(rows().isEmpty());
        // The result is delivered straight to the activity, as the system would after the
        // permission dialog.
        launcher.onRequestPermissionsResult(23, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, Launcher.emptyListText.getVisibility());
        assertEquals(View.GONE, Launcher.songListView.getVisibility());
        assertEquals(View.GONE, Launcher.sideBar.getVisibility());

        shadowOf(app).grantPermissions(STORAGE);
        // A granted result starts the scan, which fills the list and shows the side bar.
        launcher.onRequestPermissionsResult(23, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idleUntilSongsShown();
        assertEquals(25, rows().size());
        assertEquals(View.VISIBLE, Launcher.sideBar.getVisibility());
    }
}
