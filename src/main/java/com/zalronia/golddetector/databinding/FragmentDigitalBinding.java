/*
 * Binds layout fragment_digital by handing its id to DetectorBinding, which inflates it and finds
 * the views. Construction goes only through the static inflate method.
 */
package com.zalronia.golddetector.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalronia.golddetector.R;

/**
 * View binding of layout fragment_digital.
 */
public final class FragmentDigitalBinding extends DetectorBinding {
    private FragmentDigitalBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super(inflater, R.layout.fragment_digital, parent, attachToParent);
    }

    public static FragmentDigitalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentDigitalBinding(inflater, parent, attachToParent);
    }
}
