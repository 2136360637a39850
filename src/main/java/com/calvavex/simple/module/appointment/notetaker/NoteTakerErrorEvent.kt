/*
 * Control event carrying the exception from a failed recording to observers.
 */
package com.calvavex.simple.module.appointment.notetaker

import com.calvavex.simple.base.viewmodel.BaseViewModel

class NoteTakerErrorEvent(val error: Exception) : BaseViewModel.ControlEvent
