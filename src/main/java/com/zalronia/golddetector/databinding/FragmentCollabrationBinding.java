/*
 * Binds layout fragment_collabration through DetectorBinding, which inflates it and finds the
 * shared views. Because the constructor is private, callers must go through inflate.
 */
package com.zalronia.golddetector.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalronia.golddetector.R;

/**
 * View binding of layout fragment_collabration.
 */
public final class FragmentCollabrationBinding extends DetectorBinding {
    private FragmentCollabrationBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super(inflater, R.layout.fragment_collabration, parent, attachToParent);
    }

    public static FragmentCollabrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentCollabrationBinding(inflater, parent, attachToParent);
    }
}
