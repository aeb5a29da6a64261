/*
 * Password reset request carrying the account's email, which may be null.
 */
package com.app.foodmandu.model.forgotPaswordRequest

class ForgotPasswordRequest(val email: String?)
