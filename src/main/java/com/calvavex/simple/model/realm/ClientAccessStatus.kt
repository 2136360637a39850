/*
 * Lists the client access states; the SerializedName values let Gson map lowercase JSON strings
 * directly to these constants.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName

enum class ClientAccessStatus {
    @SerializedName("otp_pending")
    OTP_PENDING,
    @SerializedName("otp_shared")
    OTP_SHARED,
    @SerializedName("password_pending")
    PASSWORD_PENDING,
    @SerializedName("password_set")
    PASSWORD_SET,
    @SerializedName("passwordless")
    PASSWORDLESS;
}
