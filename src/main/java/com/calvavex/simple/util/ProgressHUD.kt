package com.calvavex.simple.util

/**
 * The per-activity progress and error dialogs; the same class as ErrorAlertController.
 */
typealias ProgressHUD = ErrorAlertController
