/*
 * Password change with the old password, the new one and its confirmation; none is nullable.
 */
package com.app.foodmandu.model.changePassword

class ChangePasswordRequest(val oldPassword: String, val newPassword: String, val confirmPassword: String)
