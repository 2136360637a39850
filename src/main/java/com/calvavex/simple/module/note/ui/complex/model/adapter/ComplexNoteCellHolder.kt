/*
 * Open base holder sharing questionId, isRequired and a mutable isError flag that starts false.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter

open class ComplexNoteCellHolder(
    open val questionId: Int?,
    open val isRequired: Boolean
) {
    var isError: Boolean = false
}
