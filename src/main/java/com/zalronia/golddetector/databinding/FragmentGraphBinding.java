/*
 * Binds layout fragment_graph through DetectorBinding, which inflates the layout and finds the
 * views. The private constructor leaves inflate as the single entry point.
 */
package com.zalronia.golddetector.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalronia.golddetector.R;

/**
 * View binding of layout fragment_graph.
 */
public final class FragmentGraphBinding extends DetectorBinding {
    private FragmentGraphBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super(inflater, R.layout.fragment_graph, parent, attachToParent);
    }

    public static FragmentGraphBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentGraphBinding(inflater, parent, attachToParent);
    }
}
