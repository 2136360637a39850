/*
 * Copy-all-sections action cell; its default id is random, so separate instances rarely share one.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter.draft

import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import kotlin.random.Random

class DraftNoteCopyAllSections(override val id: Int = Random.nextInt()) : CellItem
