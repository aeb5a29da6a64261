package com.app.foodmandu.util.extensions

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private val JSON = "application/json; charset=utf-8".toMediaType()

/** The value as a JSON request body (Gson). */
fun Any?.toRequestBody(): RequestBody = Gson().toJson(this).toRequestBody(JSON)

fun Any?.toJsonRequestBody() = toRequestBody()
