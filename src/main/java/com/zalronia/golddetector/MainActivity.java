/*
 * Lets the user open each app screen from the menu. Each button starts ScreenActivity with a
 * fragment's class name in EXTRA_SCREEN, and ScreenActivity then builds that fragment.
 */
package com.zalronia.golddetector;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalronia.golddetector.dialogs.ExitDialog;
import com.zalronia.golddetector.fragments.AnalogFragment;
import com.zalronia.golddetector.fragments.CollabrationFragment;
import com.zalronia.golddetector.fragments.DigitalFragment;
import com.zalronia.golddetector.fragments.GraphFragment;
import com.zalronia.golddetector.fragments.SettingsFragment;

/**
 * Launcher menu: a button for each detector screen and for the settings; Back asks before leaving.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        opens(R.id.analogButton, AnalogFragment.class);
        opens(R.id.digitalButton, DigitalFragment.class);
        opens(R.id.graphButton, GraphFragment.class);
        opens(R.id.calibrationButton, CollabrationFragment.class);
        opens(R.id.settingsButton, SettingsFragment.class);
    }

    /**
     * Passes the fully qualified class name, which ScreenActivity gives to the fragment factory.
     * Each screen class therefore needs a public no-argument constructor.
     */
    private void opens(int buttonId, Class<? extends Fragment> screen) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(this, ScreenActivity.class)
                .putExtra(ScreenActivity.EXTRA_SCREEN, screen.getName())));
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so Back alone never closes the menu. As MainActivityTest
        // checks, the dialog's exit button finishes the activity and its rate button opens a store
        // page.
        new ExitDialog(this);
    }
}
