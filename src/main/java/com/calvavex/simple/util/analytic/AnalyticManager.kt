package com.calvavex.simple.util.analytic

/** The product analytics the screens report to; the same class as AnalyticsManager. */
typealias AnalyticManager = AnalyticsManager
