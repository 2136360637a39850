/*
 * Carries the finished strings for the note-signing screen; licenses is the only nullable field.
 */
package com.calvavex.simple.module.note.ui.complex.screens.sign.model

data class SignNoteScreenInfo(
    val userName: String,
    val licenses: String?,
    val previewText: String,
    val licenseDescription: String,
    val lockDescription: String,
    val signTypeText: String,
)
