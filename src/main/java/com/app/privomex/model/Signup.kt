/*
 * Sign-up details: full name, email, phone and password, all nullable.
 */
package com.app.foodmandu.model

class Signup(val fullName: String?, val email: String?, val phone: String?, val password: String?)
