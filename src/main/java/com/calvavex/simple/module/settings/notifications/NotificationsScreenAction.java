/*
 * Carries no data; callers use INSTANCE, which equals only itself under Object equality.
 */
package com.calvavex.simple.module.settings.notifications;

import com.calvavex.simple.base.viewmodel.BaseViewModel;

public final class NotificationsScreenAction implements BaseViewModel.Destination {
    public static final NotificationsScreenAction INSTANCE = new NotificationsScreenAction();
}
