package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stand-in for the speedviewlib gauge, which no registry here serves: it draws, as text, the speed
 * that it was last sent to and its unit.
 */
public class AwesomeSpeedometer extends TextView {
    private String unit = "";

    public AwesomeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Instant text; the library's gauge animates.
     */
    public void speedTo(float speed) {
        setText(String.format(Locale.US, "%.2f %s", speed, unit));
    }
}
