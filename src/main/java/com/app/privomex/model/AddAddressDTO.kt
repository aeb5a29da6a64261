/*
 * Carries one address's fields, all nullable, with coordinates as strings; as a plain class it
 * compares by reference.
 */
package com.app.foodmandu.model

class AddAddressDTO(
    val addressId: Int?, val userId: Int?, val firstName: String?, val lastName: String?,
    val fullName: String?, val email: String?, val organization: String?, val address1: String?,
    val address2: String?, val phone1: String?, val phone2: String?, val locationLat: String?,
    val locationLng: String?, val addressTitle: String?, val isDefault: Boolean?
)
