/*
 * Robolectric tests of the launcher menu. One test clicks each button and checks that the screen
 * started from the resulting intent hosts the expected fragment. The other presses Back and walks
 * through the exit dialog's rate and exit buttons. openFromMenu and screenOf are public static so
 * that DetectorScreenTest can reuse them.
 */
package com.zalronia.golddetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalronia.golddetector.dialogs.ExitDialog;
import com.zalronia.golddetector.fragments.AnalogFragment;
import com.zalronia.golddetector.fragments.CollabrationFragment;
import com.zalronia.golddetector.fragments.DigitalFragment;
import com.zalronia.golddetector.fragments.GraphFragment;
import com.zalronia.golddetector.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Starts the app, clicks a menu button and starts the screen that it asks for. */
    public static ScreenActivity openFromMenu(int menuButton) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(menuButton).performClick();
        // Robolectric records started activities instead of launching them. The intent the click
        // produced is therefore fetched and a ScreenActivity is built from it by hand, and each
        // call also builds a fresh MainActivity.
        return Robolectric.buildActivity(ScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    public static Fragment screenOf(ScreenActivity screen) {
        // ScreenActivity places its fragment in android.R.id.content, so looking up that container
        // id returns the screen's fragment.
        return screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void menuOpensEachScreen() {
        assertTrue(screenOf(openFromMenu(R.id.analogButton)) instanceof AnalogFragment);
        assertTrue(screenOf(openFromMenu(R.id.digitalButton)) instanceof DigitalFragment);
        assertTrue(screenOf(openFromMenu(R.id.graphButton)) instanceof GraphFragment);
        assertTrue(screenOf(openFromMenu(R.id.calibrationButton)) instanceof CollabrationFragment);
        assertTrue(screenOf(openFromMenu(R.id.settingsButton)) instanceof SettingsFragment);
    }

    @Test
    public void backAtMenuAsksToRateOrExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // getLatestDialog returns the most recently shown dialog, here the one that onBackPressed
        // created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());

        dialog.findViewById(R.id.rate_button).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zalronia.golddetector", rate.getDataString());
        // Rating starts the view intent but leaves the menu open; only the exit button below
        // finishes it.
        assertFalse(main.isFinishing());

        dialog.findViewById(R.id.exit_button).performClick();
        assertTrue(main.isFinishing());
    }
}
