/*
 * Stateless BaseViewModel.Destination exposed as one shared INSTANCE, carrying no data beyond its
 * type.
 */
package com.calvavex.simple.module.appointment.notetaker;

import com.calvavex.simple.base.viewmodel.BaseViewModel;

public final class NoteTakerCancelAction implements BaseViewModel.Destination {
    public static final NoteTakerCancelAction INSTANCE = new NoteTakerCancelAction();
}
