package settings

/** The app's settings store; the same type as app.settings.AppSettings2. */
typealias AppSettings = app.settings.AppSettings2
