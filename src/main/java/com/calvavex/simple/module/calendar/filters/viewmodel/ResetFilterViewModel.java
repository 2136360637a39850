/*
 * Stateless destination that offers one shared INSTANCE, created once when the class is
 * initialised.
 */
package com.calvavex.simple.module.calendar.filters.viewmodel;

import com.calvavex.simple.base.viewmodel.BaseViewModel;

public final class ResetFilterViewModel implements BaseViewModel.Destination {
    public static final ResetFilterViewModel INSTANCE;

    static {
        INSTANCE = new ResetFilterViewModel();
    }
}
