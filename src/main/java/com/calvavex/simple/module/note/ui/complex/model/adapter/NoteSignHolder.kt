package com.calvavex.simple.module.note.ui.complex.model.adapter

/**
 * Signature cell: nullable texts, separator flag, optional IP; null id, not required.
 */
data class NoteSignHolder(
    val title: String?,
    val signText: String?,
    val signDescription: String?,
    val showSeparator: Boolean,
    val signatureIpAddress: String? = null
) : ComplexNoteCellHolder(null, false)
