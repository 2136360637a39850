package com.calvavex.simple.module.note.ui.complex.model.adapter

/**
 * Stateless cell that gives the base a null id, not required.
 */
class NoteSectionBreakHolder : ComplexNoteCellHolder(null, false)
