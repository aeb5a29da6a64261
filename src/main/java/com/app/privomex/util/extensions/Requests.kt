package com.app.foodmandu.util.extensions

import com.google.gson.JsonElement

/** A text field of a JSON object answer; null when absent. */
fun JsonElement.text(key: String): String? = asJsonObject[key]?.takeUnless { it.isJsonNull }?.asString
