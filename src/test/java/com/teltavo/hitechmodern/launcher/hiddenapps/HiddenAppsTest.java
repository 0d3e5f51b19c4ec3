/*
 * Robolectric tests of the hidden-apps screen against the store that LockedAppLoader reads and
 * writes. openWithNotesHidden registers a launchable Notes activity with the shadow package
 * manager, writes its key into the store, builds HiddenAppsActivity and idles the main looper so
 * the list fills. The tests check the empty state, launching a hidden app, unhiding it through the
 * dialog, and how the key button and the stored IS_CONFIGURATION_DONE flag send the user to setup
 * or to the lock screen.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps;

import static com.teltavo.hitechmodern.launcher.home.HomePageTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.data.LockedAppLoader;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.ConfigureActivity;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.HiddenAppsActivity;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.LockScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppsTest {
    /**
     * The store key for the notes activity: class name, "##", then package name.
     */
    static final String NOTES = "com.example.notes.Main##com.example.notes";

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
    }

    /**
     * Opens, reads and closes the store on each call, so it returns what the store holds at that
     * moment.
     */
    static ArrayList<String> storedApps() {
        LockedAppLoader loader = new LockedAppLoader(RuntimeEnvironment.getApplication());
        loader.open();
        ArrayList<String> apps = loader.getLockedApps();
        loader.close();
        return apps;
    }

    /** Hides the notes app, as the drawer's Hide option does, and opens the hidden apps screen. */
    static HiddenAppsActivity openWithNotesHidden() {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName("com.example.notes", "com.example.notes.Main");
        // The label "Notes" is the text the list row shows and that findText looks for.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = "Notes";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN and LAUNCHER filter makes the activity launchable.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        LockedAppLoader loader = new LockedAppLoader(app);
        loader.open();
        loader.addLockedApp(NOTES);
        loader.close();
        HiddenAppsActivity activity = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        // Idles so that work posted while building the screen reaches the list.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the view showing the text, or the nearest parent that takes the click. */
    static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutHiddenAppsTheEmptyTextShows() {
        HiddenAppsActivity activity = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noHiddenAppTV).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listLockedApp).getVisibility());
    }

    @Test
    public void hiddenAppIsListedAndATapStartsIt() {
        HiddenAppsActivity activity = openWithNotesHidden();
        ListView list = activity.findViewById(R.id.listLockedApp);
        // One hidden app gives one row, and the empty text is hidden.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(findText(list, "Notes") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.noHiddenAppTV).getVisibility());

        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started.getComponent());
    }

    @Test
    public void unhidingRemovesTheAppFromTheStoreAndTheList() {
        HiddenAppsActivity activity = openWithNotesHidden();
        ListView list = activity.findViewById(R.id.listLockedApp);
        // A long click on the row opens the unhide dialog.
        list.getChildAt(0).performLongClick();
        View dialog = activity.findViewById(R.id.dialogBackHiddenApp);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // A tap on the dim background only closes the dialog.
        dialog.performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        // Closing the dialog leaves the store untouched, with one app still stored.
        assertEquals(1, storedApps().size());

        list.getChildAt(0).performLongClick();
        activity.findViewById(R.id.unhideAppBtn).performClick();
        // Unhide empties the store, closes the dialog and switches the screen to the empty text.
        assertTrue(storedApps().isEmpty());
        assertEquals(View.GONE, dialog.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noHiddenAppTV).getVisibility());
    }

    @Test
    public void keyButtonOpensSetupAndASetPinLocksTheScreen() {
        HiddenAppsActivity activity = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        // Without configuration, building the screen starts nothing, and the key button opens the
        // setup screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.setPassIv).performClick();
        assertEquals(ConfigureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        prefs().edit().putBoolean("IS_CONFIGURATION_DONE", true).apply();
        activity = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        // With configuration done, building the screen starts the lock screen at once, and the
        // screen itself stays open.
        assertEquals(LockScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
