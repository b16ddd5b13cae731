/*
 * Carries an optional TrainerItem as a navigation argument in JSON form. put and get use a raw
 * JSON string in a Bundle, while serializeAsValue and parseValue add a URI-encoding layer for
 * routes. Every method uses the nullable serializer.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.customtypes

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object TrainerItemType : NavType<TrainerItem?>(
    isNullableAllowed = true
) {
    override fun get(bundle: Bundle, key: String): TrainerItem? {
        return bundle.getString(key)?.let { Json.decodeFromString(TrainerItem.serializer().nullable, it) }
    }

    override fun parseValue(value: String): TrainerItem? {
        // A null TrainerItem round-trips as the literal null: serializeAsValue writes null, and
        // decoding null here returns Kotlin null.
        return Json.decodeFromString(TrainerItem.serializer().nullable, Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: TrainerItem?) {
        bundle.putString(key, Json.encodeToString(TrainerItem.serializer().nullable, value))
    }

    override fun serializeAsValue(value: TrainerItem?): String {
        return Uri.encode(Json.encodeToString(TrainerItem.serializer().nullable, value))
    }
}
