/*
 * One answer entry of an intake question; every field has a default, so an instance can be built
 * with no arguments.
 */
package com.calvavex.simple.module.note.ui.complex.model

data class IntakeAnswer(
    var id: Int? = null,
    var text: String? = null,
    var freeTextType: String? = null,
    var freeTextTitle: String? = null,
    var prefillOptions: List<String>? = null,
    var showPrefillOptions: Boolean = false
)
