package com.zalronia.golddetector.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.zalronia.golddetector.R;

/**
 * Switches for the sound_preference and vibration_preference alerts that the detector screens read.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The switch keys here must stay sound_preference and vibration_preference, since the
        // detector tests look them up by key.
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }
}
