package com.calvavex.simple.util.analytic.conversion

import app.analytics.appsflyer.AppsFlyerTracker

/** The conversion (install and sign-up) tracker; the same class as AppsFlyerTracker. */
typealias ConversionAnalyticsManager = AppsFlyerTracker
