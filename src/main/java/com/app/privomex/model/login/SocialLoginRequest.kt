/*
 * Social login request: the provider name and that provider's access token, both nullable.
 */
package com.app.foodmandu.model.login

class SocialLoginRequest(val provider: String?, val accessToken: String?)
