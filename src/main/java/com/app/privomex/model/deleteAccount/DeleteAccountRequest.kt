/*
 * Account deletion request with an optional reason.
 */
package com.app.foodmandu.model.deleteAccount

class DeleteAccountRequest(val reason: String?)
