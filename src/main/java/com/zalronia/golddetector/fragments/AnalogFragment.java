/*
 * Turns magnetometer readings into a field magnitude in μT and shows it four ways: as a number, on
 * a speedometer, as a rotating image and as a banner text. It also beeps or vibrates while the
 * magnitude lies inside an alert band. onCreateView sets up the binding, the preferences, the beep
 * player and the number format, shows HaveNoSensorDialog when no magnetic field sensor exists, and
 * hands the ad container to AdaptiveBanner. The listener is registered in onResume and removed in
 * onPause, so onSensorChanged runs only while the fragment is resumed, and it reads both
 * preferences on every event.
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
import com.zalronia.golddetector.databinding.FragmentAnalogBinding;
import com.zalronia.golddetector.dialogs.HaveNoSensorDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AnalogFragment extends Fragment implements SensorEventListener {
    FragmentAnalogBinding binding;
    private SensorManager sensorManager;
    /**
     * Holds the angle where the last rotation ended, and the next animation starts from it.
     */
    private float currentDegree = 0f;
    /**
     * The player is set to null when a reading leaves the alert band and is created again on the
     * next alert if sound is on.
     */
    MediaPlayer media_Player;
    SharedPreferences sharedPreferences;
    int[] beep = {R.raw.beep_sound};
    /**
     * The formatter is static, so each onCreateView of this class replaces the one that all its
     * instances share.
     */
    public static DecimalFormat DECIMAL_FORMATTER;
    boolean isSoundToPlay =false,isToVibrate=false;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding =  FragmentAnalogBinding.inflate(inflater, container, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        MobileAds.initialize(requireContext());
        binding.awesomeSpeedometer.setUnit("μT");
        binding.backButton.setOnClickListener(v -> requireActivity().finish());
        media_Player = new MediaPlayer();
        media_Player.release();
        media_Player = MediaPlayer.create(getContext(),R.raw.beep_sound);
        if (media_Player != null) media_Player.release();
        // MediaPlayer.create returns a player that is already prepared, or null if it cannot load
        // the resource, so start() can follow without prepare().
        media_Player = MediaPlayer.create(getContext(),beep[0]);
        // US symbols with '.' as the separator keep the output readable by Float.parseFloat on any
        // device locale. With "#.00", 0.5 formats as ".50", which still parses to 0.5.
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
        // This frees the beep player's resources. The listener was already removed in onPause,
        // which runs before this method.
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
            // The cast truncates toward zero, so any magnitude below 1 gives 0 and takes the
            // "Sensor Not Found!" branch.
            final int valueInt = (int)value;

            binding.valueSmall.setText(DECIMAL_FORMATTER.format(value / 2));
            if (valueInt == 0) {
                binding.valueSmall.setText("Sensor Not Found!");
            }else{
                // The small text and the speedometer both show a third of the magnitude. For
                // example, 150 μT formats as "50.00", which is parsed back to 50.0 for speedTo.
                binding.valueSmall.setText(DECIMAL_FORMATTER.format(value / 3));
                binding.awesomeSpeedometer.speedTo(Float.parseFloat(DECIMAL_FORMATTER.format(value / 3)));
            }
            binding.value.setTextSize(40);
            binding.value.setText(String.valueOf(valueInt));
            // Turns the image about its center from the previous angle to the magnitude read as
            // degrees, so 52.3 μT ends at 52.3°. setFillAfter keeps that angle once the 210 ms run
            // is over.
            RotateAnimation rotateAnimation = new RotateAnimation(
                currentDegree,
                (float) value,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

                rotateAnimation.setDuration(210);
                rotateAnimation.setFillAfter(true);
                binding.imageView.startAnimation(rotateAnimation);
                currentDegree = (float) value;



            // The alert band is strictly between 60 and 140. Each reading inside it vibrates for
            // 500 ms and starts the beep again, depending on the two preferences, which are read
            // as false when unset.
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
            // A reading at or beyond either edge of the band stops the player and drops it.
            if (value <= 60 || value >= 140) {
                if(media_Player != null) {
                    media_Player.stop();
                    // A stopped player cannot start again, so the next alert creates a new one.
                    media_Player.release();
                    media_Player = null;
                }
            }

            // The banner has five bands: below 45, 45 to 60, above 70 to 120, above 120 to 140,
            // and above 140. A reading above 60 up to 70 matches none of them, so the banner keeps
            // the text from the previous reading.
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
