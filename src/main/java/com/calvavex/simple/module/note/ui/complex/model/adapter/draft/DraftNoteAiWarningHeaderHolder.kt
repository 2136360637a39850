/*
 * Marker cell for the draft AI warning header; each instance gets a random id by default.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter.draft

import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import kotlin.random.Random

class DraftNoteAiWarningHeaderHolder(
    override val id: Int = Random.nextInt(),
) : CellItem
