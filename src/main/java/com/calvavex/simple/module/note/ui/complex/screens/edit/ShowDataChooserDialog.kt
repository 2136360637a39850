package com.calvavex.simple.module.note.ui.complex.screens.edit

import com.calvavex.simple.base.viewmodel.BaseViewModel
import org.joda.time.LocalDate

/**
 * This destination is for showing a date choice for the note cells.
 */
data class ShowDataChooserDialog(
        val itemId: Int?,
        val date: LocalDate
) : BaseViewModel.Destination
