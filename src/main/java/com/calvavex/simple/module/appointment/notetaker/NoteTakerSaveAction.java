/*
 * Stateless BaseViewModel.Destination offered as one shared INSTANCE; only its type carries
 * meaning.
 */
package com.calvavex.simple.module.appointment.notetaker;

import com.calvavex.simple.base.viewmodel.BaseViewModel;

public final class NoteTakerSaveAction implements BaseViewModel.Destination {
    public static final NoteTakerSaveAction INSTANCE = new NoteTakerSaveAction();
}
