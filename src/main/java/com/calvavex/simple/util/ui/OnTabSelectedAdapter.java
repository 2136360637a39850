package com.calvavex.simple.util.ui;

import com.google.android.material.tabs.TabLayout;

/* Tab listener with empty defaults, so subclasses only implement the callbacks they need. */
public abstract class OnTabSelectedAdapter implements TabLayout.d_2 {
    /**
     * No-op by default; override only the callbacks you need.
     */
    @Override
    public void b(TabLayout.g_2 tab) {
    }

    @Override
    public void c(TabLayout.g_2 tab) {
    }
}
