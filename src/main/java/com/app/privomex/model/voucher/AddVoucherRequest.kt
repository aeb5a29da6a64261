/*
 * Carries the voucher code to apply; the code may be null.
 */
package com.app.foodmandu.model.voucher

class AddVoucherRequest(val voucherCode: String?)
