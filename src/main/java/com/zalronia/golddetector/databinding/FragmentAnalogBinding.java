/*
 * Binds layout fragment_analog by passing its id to DetectorBinding, which inflates it and finds
 * the views. The private constructor makes inflate the only way to build one.
 */
package com.zalronia.golddetector.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalronia.golddetector.R;

/**
 * View binding of layout fragment_analog.
 */
public final class FragmentAnalogBinding extends DetectorBinding {
    private FragmentAnalogBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super(inflater, R.layout.fragment_analog, parent, attachToParent);
    }

    public static FragmentAnalogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentAnalogBinding(inflater, parent, attachToParent);
    }
}
