/*
 * Binds ViewPositionListener to one SnackbarMessenger per activity-retained scope, built with the
 * captured context. Another binding for this type must be declared as an explicit override.
 */
package com.calvavex.simple.util.ui

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.scoped
import org.kodein.di.singleton

fun popupMessageModule(
  context: Context
) = DI.Module(
  name = "Popup Message",
  allowSilentOverride = false
) {
  bind<ViewPositionListener>() with scoped(ActivityRetainedScope).singleton {
    SnackbarMessenger(context)
  }
}
