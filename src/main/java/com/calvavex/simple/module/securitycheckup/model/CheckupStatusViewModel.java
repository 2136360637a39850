/*
 * Holds one l_2 of CheckupResult, created with the instance and returned unchanged by getStatus.
 */
package com.calvavex.simple.module.securitycheckup.model;

import d.q.l_2;

public final class CheckupStatusViewModel {
    public final l_2<CheckupResult> status = new l_2<>();

    public final l_2<CheckupResult> getStatus() {
        return status;
    }
}
