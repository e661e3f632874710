/*
 * Inflates one detector layout and looks up the views that the detector fragments read and write.
 * The four subclasses differ only in the layout id they pass, so every aliased layout must keep
 * these ids and a LinearLayout root.
 */
package com.zalronia.golddetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.zalronia.golddetector.R;

/**
 * View binding of layout fragment_detector, which the four detector layouts alias, in the shape
 * that view binding generates; each detector's binding names its own layout.
 */
public class DetectorBinding {
    private final LinearLayout rootView;
    public final AwesomeSpeedometer awesomeSpeedometer;
    public final Button backButton;
    public final FrameLayout layoutAdContainer;
    public final TextView value;
    public final TextView valueSmall;
    public final TextView bannerTxt;
    public final ImageView imageView;

    /**
     * The root is inflated detached and added by hand only when attachToParent is true. A null
     * parent is allowed only with false; with true, addView throws a NullPointerException.
     */
    DetectorBinding(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException if a layout's root is not a LinearLayout.
        rootView = (LinearLayout) root;
        // findViewById returns null for an id the layout lacks, so a missing view only fails
        // later, where a field is used.
        awesomeSpeedometer = root.findViewById(R.id.awesomeSpeedometer);
        backButton = root.findViewById(R.id.backButton);
        layoutAdContainer = root.findViewById(R.id.layoutAdContainer);
        value = root.findViewById(R.id.value);
        valueSmall = root.findViewById(R.id.valueSmall);
        bannerTxt = root.findViewById(R.id.bannerTxt);
        imageView = root.findViewById(R.id.imageView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
