/*
 * Name and email from a social sign-in, both nullable.
 */
package com.app.foodmandu.model

class SocialLogin(val name: String?, val email: String?)
