package com.calvavex.simple.module.note.ui.complex.screens.sign

import com.calvavex.simple.network.api.mobile.MobileApiManager

class SignNoteApiRepository(
    private val mobileApiManager: MobileApiManager
) {

    /**
     * A null appointmentId is passed to lockClientNote unchanged.
     */
    fun fetchSignature(
        appointmentId: Int?,
        noteId: Int
    ) = mobileApiManager.lockClientNote(appointmentId, noteId)
}
