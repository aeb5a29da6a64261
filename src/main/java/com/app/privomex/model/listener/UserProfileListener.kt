/*
 * Groups a single-method callback that is told of an address add or update, with an untyped
 * result.
 */
package com.app.foodmandu.model.listener

interface UserProfileListener {
    fun interface UserAddressAddOrUpdateListener {
        fun onUserAddressAddOrUpdate(result: Any?)
    }
}
