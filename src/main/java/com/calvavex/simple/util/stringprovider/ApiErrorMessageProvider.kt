/*
 * Turns a Throwable into a message for the user. For an HTTP error, it parses the error body first
 * as a map-shaped response and then as an array-shaped one. If both parses fail, it keeps the
 * unknown-error string. A missing host gives the no-internet string, and any other error gives its
 * message or fixed text.
 */
package com.calvavex.simple.util.stringprovider

import android.content.Context
import com.google.gson.Gson
import com.calvavex.simple.R
import com.calvavex.simple.response.ErrorArrayResponse
import com.calvavex.simple.response.ErrorMapResponse
import java.net.UnknownHostException
import retrofit2.HttpException
import timber.log.Timber

open class ApiErrorMessageProvider(  
        private val context: Context,
        private val gson: Gson
): ErrorMessageProvider {
    override fun describe(e: Throwable?) =
        when (e) {
            is HttpException -> {
                var errorDisplay = context.getString(R.string.unknown_error)
                val response = e.response()
                
                // The body is read once into this string and reused for both parse attempts.
                val jsonString: String? = response?.errorBody()?.string()
                try {
                    // A null body makes fromJson return null. The call then throws, so control
                    // passes to the array attempt and finally to the log.
                    errorDisplay = gson.fromJson(jsonString, ErrorMapResponse::class.java).getErrorString()
                }
                catch (ex: Exception) {
                    try {
                        errorDisplay = gson.fromJson(jsonString, ErrorArrayResponse::class.java).getErrorString()
                    } 
                    catch (ex2: Exception) {
                        // Failure here leaves errorDisplay at the unknown-error string.
                        Timber.e(ex2, "Error body parsing has been failed")
                    }
                }
                 
                errorDisplay
            }
            is UnknownHostException -> context.getString(R.string.global_error_no_internet_connection)  
            else -> e?.message ?: "Something went wrong (ApiError)"
        }
}
