package com.calvavex.simple.module.clientdetails

/** Lets the device answer a system picker intent (ACTION_OPEN_DOCUMENT), as a files app would. */
fun registerDocumentPicker(context: android.content.Context) {
    val picker = android.content.ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity")
    val pm = org.robolectric.Shadows.shadowOf(context.packageManager)
    pm.addActivityIfNotPresent(picker)
    pm.addIntentFilterForActivity(picker, android.content.IntentFilter(android.content.Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(android.content.Intent.CATEGORY_OPENABLE)
        addCategory(android.content.Intent.CATEGORY_DEFAULT)
        addDataType("*/*")
    })
}
