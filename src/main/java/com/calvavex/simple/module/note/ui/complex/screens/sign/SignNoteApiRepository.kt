package com.calvavex.simple.module.note.ui.complex.screens.sign

import com.calvavex.simple.network.api.mobile.MobileApi2

class SignNoteApiRepository(
    private val mobileApiManager: MobileApi2
) {

    /**
     * A null appointmentId is passed to getClientNote unchanged.
     */
    fun fetchSignature(
        appointmentId: Int?,
        noteId: Int
    ) = mobileApiManager.getClientNote(appointmentId, noteId)
}
