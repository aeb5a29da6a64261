/*
 * Login reply holding the access token, which stays null until set.
 */
package com.app.foodmandu.model.login

class LoginResponse {
    var accessToken: String? = null
}
