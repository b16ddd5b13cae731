/*
 * Wraps ExamResultsParams as a navigation argument that may be null, storing JSON in a Bundle and
 * percent-encoded JSON in routes.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.customtypes

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.selnebex.cpv.redesigned.presentation.screens.tickets.naventity.ExamResultsParams
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Unlike the other types here, this one allows null, so every method uses the nullable serializer.
 */
object ExamResultType : NavType<ExamResultsParams?>(true) {
    override fun get(bundle: Bundle, key: String): ExamResultsParams? {
        return Json.decodeFromString(
            deserializer = ExamResultsParams.serializer().nullable,
            string = bundle.getString(key) ?: return null
        )
    }

    override fun parseValue(value: String): ExamResultsParams? {
        return Json.decodeFromString(
            deserializer = ExamResultsParams.serializer().nullable,
            string = Uri.decode(value)
        )
    }

    override fun put(bundle: Bundle, key: String, value: ExamResultsParams?) {
        bundle.putString(key, Json.encodeToString(ExamResultsParams.serializer().nullable, value))
    }

    /**
     * A null value encodes to the text null, which parseValue decodes back to null, so an absent
     * result survives a route round trip.
     */
    override fun serializeAsValue(value: ExamResultsParams?): String {
        return Uri.encode(Json.encodeToString(ExamResultsParams.serializer().nullable, value))
    }
}
