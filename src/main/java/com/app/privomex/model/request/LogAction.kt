/*
 * Names one action to log; the name may be null.
 */
package com.app.foodmandu.model.request

class LogAction(val action: String?)
