/*
 * Runs every test once per detector screen, with screens supplying each menu button id and a
 * label. Most tests register a shadow magnetometer, open the screen through the menu and push
 * readings to the registered listeners. They then check the text views, beep players, vibrator or
 * ad container. Settings are switched on by opening the settings screen and clicking a preference.
 */
package com.zalronia.golddetector.fragments;

import static com.zalronia.golddetector.MainActivityTest.openFromMenu;
import static com.zalronia.golddetector.MainActivityTest.screenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.ads.AdView;
import com.zalronia.golddetector.R;
import com.zalronia.golddetector.ScreenActivity;
import com.zalronia.golddetector.dialogs.HaveNoSensorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each detector screen, opened from the menu, with a magnetometer unless a test says otherwise. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DetectorScreenTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static List<Object[]> screens() {
        // The second element only names each run through name = "{1}"; the constructor ignores it.
        return Arrays.asList(new Object[][] {
                {R.id.analogButton, "Analog"}, {R.id.digitalButton, "Digital"},
                {R.id.graphButton, "Graph"}, {R.id.calibrationButton, "Calibration"}});
    }

    private final int menuButton;
    /**
     * A fresh magnetometer for each instance. It reaches the sensor manager only through
     * openWithSensor, so a test that opens the screen without it finds no sensor.
     */
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    public DetectorScreenTest(int menuButton, String name) {
        this.menuButton = menuButton;
    }

    @Before
    public void playableBeep() {
        // Registers media info for the beep resource (200 ms long, no preparation delay) so that
        // the shadow players created by the screens can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.zalronia.golddetector/" + R.raw.beep_sound),
                new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private ScreenActivity openWithSensor() {
        // The sensor must be added before the screen opens, because opening without one brings up
        // HaveNoSensorDialog instead.
        shadowOf(sensorManager()).addSensor(magnetometer);
        return openFromMenu(menuButton);
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private void read(float x, float y, float z) {
        // Delivers one x, y, z reading to the listeners registered with the shadow sensor manager.
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[] {x, y, z}).setTimestamp(1).build());
    }

    private static String text(ScreenActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void turnOnInSettings(String key) {
        // Opens the settings screen through the menu and clicks the switch to turn it on. The
        // detector screen opened earlier picks up the changed preference on its next reading.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) screenOf(openFromMenu(R.id.settingsButton));
        settings.findPreference(key).performClick();
    }

    /**
     * Worked example: the reading 30, 40, 0 has magnitude sqrt(900 + 1600) = 50, and the small
     * readout and gauge show 16.67, which is 50 / 3. A reading of magnitude 0.5 shows the
     * not-found text.
     */
    @Test
    public void fieldReadingShowsItsReadout() {
        ScreenActivity screen = openWithSensor();
        read(30, 40, 0);
        assertEquals("50", text(screen, R.id.value));
        assertEquals("16.67", text(screen, R.id.valueSmall));
        assertEquals("16.67 μT", text(screen, R.id.awesomeSpeedometer));
        assertEquals("GOLD/METAL/SILVER DETECTED", text(screen, R.id.bannerTxt));

        read(0.3f, 0.4f, 0);
        assertEquals("Sensor Not Found!", text(screen, R.id.valueSmall));
    }

    /**
     * Single-axis readings make the magnitude equal to x, stepping the banner through its ranges.
     * At 65 the previous banner is expected to stay unchanged.
     */
    @Test
    public void bannerNamesTheFieldRange() {
        ScreenActivity screen = openWithSensor();
        read(30, 0, 0);
        assertEquals("NO GOLD DETECTED", text(screen, R.id.bannerTxt));
        read(65, 0, 0);
        assertEquals("above 60 and up to 70 keeps the banner", "NO GOLD DETECTED", text(screen, R.id.bannerTxt));
        read(100, 0, 0);
        assertEquals("SILVER DETECTED/COAL DETECTED", text(screen, R.id.bannerTxt));
        read(130, 0, 0);
        assertEquals("GOLD DETECTED", text(screen, R.id.bannerTxt));
        read(150, 0, 0);
        assertEquals("DETECTED GOLD", text(screen, R.id.bannerTxt));
    }

    @Test
    public void backButtonFinishesTheScreen() {
        ScreenActivity screen = openWithSensor();
        screen.findViewById(R.id.backButton).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * No sensor is added here, so the notice appears on opening and must ignore Back.
     */
    @Test
    public void withoutMagnetometerOnlyOkClosesTheNotice() {
        openFromMenu(menuButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HaveNoSensorDialog);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * A reading of 100 starts no player until sound_preference is on. The create listener collects
     * every player the screen makes, so the check covers all of them.
     */
    @Test
    public void soundSettingPlaysTheBeepInsideTheRange() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        openWithSensor();
        read(100, 0, 0);
        assertFalse(players.stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.STARTED));

        turnOnInSettings("sound_preference");
        read(100, 0, 0);
        assertTrue(players.stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.STARTED));
    }

    /**
     * commitNow runs the fragment's teardown at once, so every created player must have reached
     * END, the state release leaves it in. The list must also be non-empty, because allMatch on an
     * empty list passes.
     */
    @Test
    public void closingTheScreenReleasesEveryBeepPlayer() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ScreenActivity screen = openWithSensor();
        screen.getSupportFragmentManager().beginTransaction().remove(screenOf(screen)).commitNow();
        assertFalse(players.isEmpty());
        assertTrue(players.stream().allMatch(player -> player.getState() == ShadowMediaPlayer.State.END));
    }

    /**
     * Readings never vibrate before the switch is on. After it, 140 falls outside the vibrating
     * range and 100 inside, giving a 500 ms vibration.
     */
    @Test
    public void vibrationSettingVibratesInsideTheRange() {
        ScreenActivity screen = openWithSensor();
        read(100, 0, 0);
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());

        turnOnInSettings("vibration_preference");
        read(140, 0, 0);
        assertFalse("140 is outside the range", shadowOf(vibrator).isVibrating());
        read(100, 0, 0);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void screenShowsTheBanner() {
        ScreenActivity screen = openWithSensor();
        assertTrue(((ViewGroup) screen.findViewById(R.id.layoutAdContainer)).getChildAt(0) instanceof AdView);
    }
}
