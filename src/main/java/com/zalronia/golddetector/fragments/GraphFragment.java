/*
 * Computes the magnetic field magnitude in μT from the magnetometer and shows it as a number, on a
 * speedometer, as an image rotation and in a banner text, with a beep and vibration while it stays
 * inside an alert band. onCreateView creates the binding, the preferences, the beep player and the
 * number format, shows HaveNoSensorDialog when no magnetic field sensor is present, and hands the
 * ad container to AdaptiveBanner. The listener is active only from onResume to onPause, and
 * onSensorChanged consults the sound and vibration preferences on every event.
 */
package com.zalronia.golddetector.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.zalronia.golddetector.R;
import com.zalronia.golddetector.Utils.AdaptiveBanner;
import com.zalronia.golddetector.databinding.FragmentGraphBinding;
import com.zalronia.golddetector.dialogs.HaveNoSensorDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GraphFragment extends Fragment implements SensorEventListener {
    FragmentGraphBinding binding;
    private SensorManager sensorManager;
    /**
     * Holds the final angle of the previous rotation, which is where the next animation begins.
     */
    private float currentDegree = 0f;
    /**
     * The player is cleared to null when a reading leaves the alert band and rebuilt at the next
     * alert if sound is on.
     */
    MediaPlayer media_Player ;
    int[] beep = {R.raw.beep_sound};
    SharedPreferences sharedPreferences;
    /**
     * The formatter is static, so each onCreateView of this class replaces the one shared by all
     * its instances.
     */
    public static DecimalFormat DECIMAL_FORMATTER;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGraphBinding.inflate(inflater, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        MobileAds.initialize(requireContext());
        binding.awesomeSpeedometer.setUnit("μT");
        binding.backButton.setOnClickListener(v -> requireActivity().finish());
        media_Player = new MediaPlayer();
        media_Player.release();
        media_Player = MediaPlayer.create(getContext(),R.raw.beep_sound);
        if (media_Player != null) media_Player.release();
        // MediaPlayer.create returns a prepared player, or null if the resource fails to load, so
        // no prepare() is needed before start().
        media_Player = MediaPlayer.create(getContext(),beep[0]);
        // US symbols with '.' as the separator let Float.parseFloat parse the text on any locale.
        // "#.00" renders 0.9 as ".90", which parses to 0.9.
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        DECIMAL_FORMATTER = new DecimalFormat("#.00",symbols);
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            new HaveNoSensorDialog(requireContext());
        }
        AdaptiveBanner.showBanner(requireActivity(),binding.layoutAdContainer);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Readings come at the normal sensor delay only while the fragment is resumed.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the player after the views are destroyed. onPause has already unregistered
        // the listener.
        if (media_Player != null) media_Player.release();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float xValue = sensorEvent.values[0];
            float yValue = sensorEvent.values[1];
            float zValue = sensorEvent.values[2];
            // magnitude of the magnetic field vector
            double value = Math.sqrt( xValue * xValue + yValue * yValue + zValue * zValue );

            // The cast truncates, so any magnitude below 1 gives 0 and the "Sensor Not Found!"
            // text.
            final int valueInt = (int)value;
            binding.valueSmall.setText(DECIMAL_FORMATTER.format(value / 2));
            if (valueInt == 0) {
                binding.valueSmall.setText("Sensor Not Found!");
            }else{
                // A third of the magnitude goes to the small text and the speedometer. For
                // example, 135 μT gives "45.00", which is parsed to 45.0 for speedTo.
                binding.valueSmall.setText(DECIMAL_FORMATTER.format(value / 3));
                binding.awesomeSpeedometer.speedTo(Float.parseFloat(DECIMAL_FORMATTER.format(value / 3)));
            }
            binding.value.setTextSize(40);
            binding.value.setText(String.valueOf(valueInt));
            // Rotates the image about its center from the stored angle to the magnitude read as
            // degrees, so 64 μT ends at 64°. setFillAfter keeps that angle after the 210 ms run.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    currentDegree,
                    (float)value,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);

            rotateAnimation.setDuration(210);
            rotateAnimation.setFillAfter(true);
            binding.imageView.startAnimation(rotateAnimation);
            // Remembering the angle keeps the next animation continuous instead of restarting from
            // 0.
            currentDegree = (float)(value);

            // The band is open at both ends, from 60 to 140. Every reading inside it can vibrate
            // for 500 ms and start the beep again, as the preferences allow, and unset preferences
            // count as false.
            if(value > 60 && value < 140)
            {
                if(media_Player == null)
                {
                    if (sharedPreferences.getBoolean("sound_preference", false)) {
                        media_Player = MediaPlayer.create(getContext(), beep[0]);
                    }
                }
                if (sharedPreferences.getBoolean("vibration_preference", false)) {
                    Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                }

                if (sharedPreferences.getBoolean("sound_preference", false)) {
                    media_Player.start();
                }

            }
            // Readings at or past either band edge stop the player, release it and set it to null.
            if (value <= 60 || value >= 140) {
                if(media_Player != null) {
                    media_Player.stop();
                    // A stopped player cannot start again, so the next alert creates a new one.
                    media_Player.release();
                    media_Player = null;
                }
            }

            // The banner bands are below 45, 45 to 60, above 70 to 120, above 120 to 140, and
            // above 140. A reading above 60 up to 70 matches no branch, so the banner keeps its
            // last text.
            if (value < 45){
                binding.bannerTxt.setText("NO GOLD DETECTED");
            }
            else if (value >= 45 && value <= 60){
                binding.bannerTxt.setText("GOLD/METAL/SILVER DETECTED");

            }
            else if (value > 70 && value <= 120){
                binding.bannerTxt.setText("SILVER DETECTED/COAL DETECTED");
            }
            else if (value > 120 && value <= 140){
                binding.bannerTxt.setText("GOLD DETECTED");
            }

            else if (value > 140){
                binding.bannerTxt.setText("DETECTED GOLD");
            }



        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
