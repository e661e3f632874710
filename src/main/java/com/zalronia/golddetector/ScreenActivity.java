package com.zalronia.golddetector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts one screen: the fragment whose class name the starting intent carries in EXTRA_SCREEN.
 */
public class ScreenActivity extends AppCompatActivity {
    public static final String EXTRA_SCREEN = "screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the screen itself,
        // and replacing again would build it twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(),
                            getIntent().getStringExtra(EXTRA_SCREEN))).commit();
        }
    }
}
