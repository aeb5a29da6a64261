/*
 * Checks an email address and keeps the latest result in the shared validation field, which
 * callers can read after the call.
 */
package com.app.foodmandu.util

import android.util.Patterns
import com.app.foodmandu.R

object FormValidation {
    var validation = Validation()

    fun validateEmail(email: String?): Validation {
        val valid = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        validation = Validation().apply {
            isValid = valid
            if (!valid) message = R.string.error_invalid_email
        }
        return validation
    }

    class Validation {
        /**
         * Null only in the initial instance, before any check has run.
         */
        var isValid: Boolean? = null
        var message: Int? = null
    }
}
