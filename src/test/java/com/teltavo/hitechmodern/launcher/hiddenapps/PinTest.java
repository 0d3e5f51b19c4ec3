/*
 * Drives the hidden-apps PIN screens under Robolectric: first-time setup across the
 * ConfigureActivity pager, unlocking through LockScreenActivity, and the forgotten-PIN path
 * through ResetPassword and ResetPasswordLockScreen. Screens hand data to each other only through
 * the shared preferences keys SAVED_PASSWORD, SAVED_SECURITY_QUE, SAVED_SECURITY_ANS and
 * IS_CONFIGURATION_DONE, plus static fields such as ConfigureActivity.pager and
 * HiddenAppsActivity.instance. Digits are typed by clicking on-screen keys by their text. Each
 * next screen is built from the intent the previous one started, so the tests follow the same
 * chain of activities the app uses.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps;

import static com.teltavo.hitechmodern.launcher.hiddenapps.HiddenAppsTest.clickText;
import static com.teltavo.hitechmodern.launcher.home.HomePageTest.findText;
import static com.teltavo.hitechmodern.launcher.hiddenapps.HiddenAppsTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.ConfigureActivity;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.HiddenAppsActivity;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.LockScreenActivity;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.ResetPassword;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.ResetPasswordLockScreen;
import com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup.SecurityAnswerFragment;
import com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup.SecurityQuestionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinTest {

    /**
     * The question-page check in setupPagesRefuseToMoveOnWithoutValidInput depends on no question
     * being left selected by an earlier test in the same class loader.
     */
    @Before
    public void forgetEarlierPick() {
        // The pick is static and outlives a setup screen, as in the app's process.
        SecurityQuestionFragment.selectedQuestion = "";
    }

    /**
     * Resolves through the static ConfigureActivity.appContext, so every call here comes after a
     * ConfigureActivity has been built.
     */
    static String text(int id) {
        return ConfigureActivity.appContext.getResources().getString(id);
    }

    /**
     * One click per character on the view whose whole text is that digit; "12" is a click on "1"
     * and then one on "2".
     */
    static void typePin(Activity activity, String pin) {
        for (char digit : pin.toCharArray()) clickText(activity, String.valueOf(digit));
    }

    /**
     * Returns the view of the first attached fragment of that class, or null when no such page has
     * been created yet.
     */
    static View page(ConfigureActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment.getView();
        return null;
    }

    /** The lock screen as the hidden apps screen starts it once a PIN is set. */
    static LockScreenActivity openLockScreen() {
        // Seeds a finished setup with PIN 1234 and question/answer "Favourite dog?"/"Rex"; the
        // tests below enter or compare against exactly these values.
        prefs().edit().putString("SAVED_PASSWORD", "1234").putBoolean("IS_CONFIGURATION_DONE", true)
                .putString("SAVED_SECURITY_QUE", "Favourite dog?").putString("SAVED_SECURITY_ANS", "Rex").apply();
        HiddenAppsActivity hidden = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        // With configuration marked done, HiddenAppsActivity starts the lock screen at once; that
        // intent is reused so the lock screen gets whatever extras it was given.
        Intent intent = shadowOf(hidden).getNextStartedActivity();
        return Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Throws a NullPointerException on the next line if nothing was started, and fails the
        // assertion if the wrong screen was.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void setupSavesPinQuestionAndAnswer() {
        ConfigureActivity activity = Robolectric.buildActivity(ConfigureActivity.class).setup().get();
        typePin(activity, "1234");
        assertTrue(findText(activity.getWindow().getDecorView(), text(R.string.enterAgain)) != null);
        typePin(activity, "1234");
        assertEquals("1234", prefs().getString("SAVED_PASSWORD", null));
        assertEquals(1, ConfigureActivity.pager.getCurrentItem());

        View questions = page(activity, SecurityQuestionFragment.class);
        RadioButton third = questions.findViewById(R.id.radio3);
        third.performClick();
        questions.findViewById(R.id.doneBtn).performClick();
        // Work the Done click posts to the main looper only runs here, and the page and
        // question-text checks below depend on it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ConfigureActivity.pager.getCurrentItem());
        assertEquals(third.getText().toString(), prefs().getString("SAVED_SECURITY_QUE", null));
        // The answer page shows the chosen radio button's text, the same string that was saved as
        // the question.
        assertEquals(third.getText().toString(), SecurityAnswerFragment.selectedQuestionView.getText().toString());

        View answer = page(activity, SecurityAnswerFragment.class);
        ((EditText) answer.findViewById(R.id.editTextAnswer)).setText("Rex");
        answer.findViewById(R.id.doneBtn).performClick();
        assertEquals("Rex", prefs().getString("SAVED_SECURITY_ANS", null));
        assertTrue(prefs().getBoolean("IS_CONFIGURATION_DONE", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setupPagesRefuseToMoveOnWithoutValidInput() {
        ConfigureActivity activity = Robolectric.buildActivity(ConfigureActivity.class).setup().get();
        typePin(activity, "1234");
        // 1235 differs from 1234 only in its last digit, which is enough for a mismatch toast and
        // no save.
        typePin(activity, "1235");
        assertEquals(text(R.string.passDoesNotMatch), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("SAVED_PASSWORD"));
        assertEquals(0, ConfigureActivity.pager.getCurrentItem());
        // The retry is compared with the first entry.
        typePin(activity, "1234");
        assertEquals(text(R.string.passSet), ShadowToast.getTextOfLatestToast());

        View questions = page(activity, SecurityQuestionFragment.class);
        // With no radio button chosen, Done only toasts and the pager stays on page 1.
        questions.findViewById(R.id.doneBtn).performClick();
        assertEquals(text(R.string.pleaseSelectQue), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ConfigureActivity.pager.getCurrentItem());

        questions.findViewById(R.id.radio1).performClick();
        questions.findViewById(R.id.doneBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer field is left empty, so Done toasts, saves no answer and leaves the activity
        // open.
        page(activity, SecurityAnswerFragment.class).findViewById(R.id.doneBtn).performClick();
        assertEquals(text(R.string.plsProvideAnswer), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("SAVED_SECURITY_ANS"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rightPinOpensTheHiddenAppsAndClearRemovesTheLastDigit() {
        LockScreenActivity lock = openLockScreen();
        // Trace: "1", "2", clear leaves "1", then "2", "3", "4" makes 1234, which matches the
        // seeded PIN.
        typePin(lock, "12");
        clickText(lock, lock.getString(R.string.clr));
        assertFalse(lock.isFinishing());
        typePin(lock, "234");
        assertTrue(lock.isFinishing());
        // Only the lock screen closes on success; the hidden apps screen behind it stays open.
        assertFalse(HiddenAppsActivity.instance.isFinishing());
    }

    @Test
    public void wrongPinIsClearedAndBackLeavesBothScreens() {
        LockScreenActivity lock = openLockScreen();
        typePin(lock, "1243");
        assertEquals(lock.getString(R.string.wrongPass), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        // findText compares the whole text, so this checks that no view reads exactly "*" after
        // the wrong entry has been cleared.
        assertTrue(findText(lock.getWindow().getDecorView(), "*") == null);

        // Back on the lock screen also finishes HiddenAppsActivity, so backing out does not leave
        // the hidden list reachable.
        lock.onBackPressed();
        assertTrue(lock.isFinishing());
        assertTrue(HiddenAppsActivity.instance.isFinishing());
    }

    @Test
    public void forgottenPinIsResetAfterTheAnswerInAnyCase() {
        LockScreenActivity lock = openLockScreen();
        clickText(lock, lock.getString(R.string.forgotPass));
        ResetPassword reset = follow(lock, ResetPassword.class);
        // The reset screen shows the stored question in textView4.
        assertEquals("Favourite dog?", ((TextView) reset.findViewById(R.id.textView4)).getText().toString());

        ((EditText) reset.findViewById(R.id.editText)).setText("rEX");
        // "rEX" is accepted against the stored "Rex", so the comparison ignores case.
        reset.findViewById(R.id.doneBtn).performClick();
        ResetPasswordLockScreen newPin = follow(reset, ResetPasswordLockScreen.class);
        typePin(newPin, "4321");
        typePin(newPin, "4321");
        assertEquals("4321", prefs().getString("SAVED_PASSWORD", null));
        assertEquals(newPin.getString(R.string.passSet), ShadowToast.getTextOfLatestToast());
        assertTrue(newPin.isFinishing());
        assertTrue(reset.isFinishing());
        // The new PIN screen and the reset screen both close, while the lock screen stays open
        // under them.
        assertFalse(lock.isFinishing());
    }

    @Test
    public void newPinMismatchStartsOverAndClearRemovesLastDigit() {
        prefs().edit().putString("SAVED_PASSWORD", "1234").apply();
        // Built with no intent; SAVED_PASSWORD is seeded so the lines below can show that a
        // mismatch leaves 1234 untouched.
        ResetPasswordLockScreen newPin = Robolectric.buildActivity(ResetPasswordLockScreen.class).setup().get();
        typePin(newPin, "4321");
        typePin(newPin, "4322");
        assertEquals(newPin.getString(R.string.passDoesNotMatch), ShadowToast.getTextOfLatestToast());
        assertEquals("1234", prefs().getString("SAVED_PASSWORD", null));
        // Back to the first entry: 5678 is typed twice, the first time with a slip cleared.
        typePin(newPin, "59");
        clickText(newPin, newPin.getString(R.string.clr));
        typePin(newPin, "678");
        // One matching entry alone saves nothing; only the confirming second 5678 below does.
        assertEquals("1234", prefs().getString("SAVED_PASSWORD", null));
        typePin(newPin, "5678");
        assertEquals("5678", prefs().getString("SAVED_PASSWORD", null));
        assertTrue(newPin.isFinishing());
    }

    @Test
    public void wrongAnswerShowsTheHintWhoseTapGivesTheFirstLetter() {
        LockScreenActivity lock = openLockScreen();
        clickText(lock, lock.getString(R.string.forgotPass));
        ResetPassword reset = follow(lock, ResetPassword.class);
        TextView hint = reset.findViewById(R.id.hintTv);
        // The hint starts hidden and only appears after a wrong answer.
        assertEquals(View.GONE, hint.getVisibility());

        ((EditText) reset.findViewById(R.id.editText)).setText("Max");
        reset.findViewById(R.id.doneBtn).performClick();
        assertEquals(reset.getString(R.string.answerDoesnotMAtch), ShadowToast.getTextOfLatestToast());
        // A wrong answer starts no activity, so the PIN cannot be reset with it.
        assertEquals(null, shadowOf(reset).getNextStartedActivity());
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        // The stored answer is "Rex", so the tapped hint is the hint text, one space and "R".
        assertEquals(reset.getString(R.string.answerHint) + " R", hint.getText().toString());
    }
}
