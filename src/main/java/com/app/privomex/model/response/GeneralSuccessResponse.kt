/*
 * Success reply holding only a message; CartFragment shows it in a toast after a favourite change.
 */
package com.app.foodmandu.model.response

class GeneralSuccessResponse {
    var message: String? = null
}
