package com.calvavex.simple.util.ui;

import com.google.android.material.tabs.TabLayout;

/* Tab listener with empty defaults, so subclasses only implement the callbacks they need. */
public abstract class OnTabSelectedAdapter implements TabLayout.OnTabSelectedListener {
    /**
     * No-op by default; override only the callbacks you need.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
