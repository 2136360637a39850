/*
 * Stateless BaseViewModel.ControlEvent exposed as one shared INSTANCE; it carries no data beyond
 * its type.
 */
package com.calvavex.simple.module.appointment.notetaker;

import com.calvavex.simple.base.viewmodel.BaseViewModel;

public final class NoteTakerBackAction implements BaseViewModel.ControlEvent {
    public static final NoteTakerBackAction INSTANCE = new NoteTakerBackAction();
}
