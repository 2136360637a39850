/*
 * Payload-free Destination singleton; INSTANCE is compared by identity because equals is inherited
 * from Object.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview;

import com.calvavex.simple.base.viewmodel.BaseViewModel;

public final class PreviewScreenActionN implements BaseViewModel.Destination {
    public static final PreviewScreenActionN INSTANCE = new PreviewScreenActionN();
}
