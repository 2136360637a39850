/*
 * Groups requirement names as string constants, reached as DocumentRequirements.EMAIL and so on.
 * The class itself holds no state.
 */
package com.calvavex.simple.module.intakemessage.model

class DocumentRequirements {
    companion object {
        const val EMAIL_CONSENT: String = "email-consent"
        const val EMAIL: String = "email"
        const val CLIENT_PORTAL: String = "client-portal"
        const val GUARDIAN_EMAIL_CONSENT: String = "guardian-email-consent"
        const val GUARDIAN_EMAIL_: String = "guardian-email"
        const val ACCESS_CONFLICT: String = "access-conflict"
    }
}
