/*
 * Stateless Destination singleton; with no equals override, INSTANCE is matched by reference.
 */
package com.calvavex.simple.module.reminders;

import com.calvavex.simple.base.viewmodel.BaseViewModel;

public final class ReminderScreenAction implements BaseViewModel.Destination {
    public static final ReminderScreenAction INSTANCE = new ReminderScreenAction();
}
