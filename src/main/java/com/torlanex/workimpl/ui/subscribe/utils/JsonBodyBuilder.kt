/*
 * Collects key/value pairs into one Gson JsonObject and serializes it into an OkHttp request body
 * typed as UTF-8 JSON. create starts an empty builder, add calls chain, and build writes the
 * current fields.
 */
package com.torlanex.workimpl.ui.subscribe.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Builds a JSON request body field by field. */
class JsonBodyBuilder private constructor() {

    private val json = JsonObject()

    fun add(key: String, value: Any?): JsonBodyBuilder {
        // A repeated key replaces the earlier value, and a null value becomes JSON null.
        json.add(key, GSON.toJsonTree(value))
        return this
    }

    fun build(): RequestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

    companion object {
        private val GSON = Gson()

        @JvmStatic
        fun create() = JsonBodyBuilder()
    }
}
