/*
 * Holds one selectable answer with optional free-text settings and prefill choices, every field
 * defaulting.
 */
package com.calvavex.simple.module.note.complex.model

data class IntakeAnswer(
    var id:Int? = null,
    var text:String? = null,
    var freeTextType:String? = null,
    var freeTextTitle:String? = null,
    var prefillOptions:List<String>? = null,
    var showPrefillOptions:Boolean = false
)
