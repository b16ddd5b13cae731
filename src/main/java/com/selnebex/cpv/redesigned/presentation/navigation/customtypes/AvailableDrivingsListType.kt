/*
 * Passes a whole list of AvailableDriving values between screens as one JSON array. The Bundle
 * holds raw JSON, while a route holds the same JSON percent-encoded.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.customtypes

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDriving
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object AvailableDrivingsListType : NavType<List<AvailableDriving>>(false) {

    /**
     * The elvis return skips decoding when the key is absent; an empty list round-trips as "[]"
     * rather than as null.
     */
    override fun get(bundle: Bundle, key: String): List<AvailableDriving>? {
        return Json.decodeFromString(
            deserializer = ListSerializer(AvailableDriving.serializer()).nullable,
            string = bundle.getString(key) ?: return null
        )
    }

    override fun parseValue(value: String): List<AvailableDriving> {
        return Json.decodeFromString(
            deserializer = ListSerializer(AvailableDriving.serializer()),
            string = Uri.decode(value)
        )
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: List<AvailableDriving>
    ) {
        bundle.putString(key, Json.encodeToString(ListSerializer(AvailableDriving.serializer()), value))
    }

    /**
     * Percent-encoding keeps brackets, quotes and slashes in the JSON from breaking the route's
     * path or query.
     */
    override fun serializeAsValue(value: List<AvailableDriving>): String {
        return Uri.encode(Json.encodeToString(ListSerializer(AvailableDriving.serializer()), value))
    }
}
