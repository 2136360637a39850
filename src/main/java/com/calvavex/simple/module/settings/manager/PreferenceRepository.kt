package com.calvavex.simple.module.settings.manager

/** The app's settings store; the same type as app.settings.AppSettings2. */
typealias PreferenceRepository = app.settings.AppSettings2
