/*
 * Immutable navigation destination that carries one checked flag, fixed at construction and
 * readable as a field or through the getter.
 */
package com.calvavex.simple.module.calendar.filters.viewmodel;

import com.calvavex.simple.base.viewmodel.BaseViewModel;

public final class CheckedFilterViewModel implements BaseViewModel.Destination {
    public final boolean checked;

    public CheckedFilterViewModel(boolean checked) {
        this.checked = checked;
    }

    public final boolean getChecked() {
        return this.checked;
    }
}
