/*
 * Profile update with full, first and last name and phone; none is nullable.
 */
package com.app.foodmandu.model

class UpdateProfile(val fullName: String, val phone: String, val firstName: String, val lastName: String)
