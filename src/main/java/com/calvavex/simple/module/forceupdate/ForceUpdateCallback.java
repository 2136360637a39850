/*
 * Three notifications: update available, update failed with its exception, update dismissed.
 */
package com.calvavex.simple.module.forceupdate;

public interface ForceUpdateCallback {

    void onUpdateAvailable();

    void onUpdateError(Exception e);

    void onUpdateDismissed();
}
