/*
 * A user's saved address: ids, names, contacts, two address lines, coordinates kept as strings, a
 * title and a default flag. Every field starts null.
 */
package com.app.foodmandu.model

class UserAddress {
    var addressId: Int? = null
    var userId: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var fullName: String? = null
    var email: String? = null
    var organization: String? = null
    var address1: String? = null
    var address2: String? = null
    var phone1: String? = null
    var phone2: String? = null
    var locationLat: String? = null
    var locationLng: String? = null
    var addressTitle: String? = null
    var isDefault: Boolean? = null
}
