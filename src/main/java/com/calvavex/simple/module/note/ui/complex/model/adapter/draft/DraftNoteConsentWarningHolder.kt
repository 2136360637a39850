/*
 * Consent warning cell with no question id that is never required.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter.draft

import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder

class DraftNoteConsentWarningHolder : ComplexNoteCellHolder(null, false)
