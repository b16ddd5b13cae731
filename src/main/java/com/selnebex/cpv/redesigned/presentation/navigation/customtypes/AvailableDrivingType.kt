/*
 * Carries an AvailableDriving as a navigation argument by turning it into JSON text. put and get
 * keep plain JSON in a Bundle, while serializeAsValue and parseValue wrap it in URI
 * percent-encoding for routes, so each pair only reads what its partner writes.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.customtypes

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDriving
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object AvailableDrivingType : NavType<AvailableDriving>(false) {
    /**
     * A missing key returns null before any decoding happens; malformed JSON throws from
     * decodeFromString.
     */
    override fun get(bundle: Bundle, key: String): AvailableDriving? {
        return Json.decodeFromString(
            deserializer = AvailableDriving.serializer().nullable,
            string = bundle.getString(key) ?: return null
        )
    }

    override fun parseValue(value: String): AvailableDriving {
        return Json.decodeFromString(
            deserializer = AvailableDriving.serializer(),
            string = Uri.decode(value)
        )
    }

    override fun put(bundle: Bundle, key: String, value: AvailableDriving) {
        bundle.putString(key, Json.encodeToString(AvailableDriving.serializer(), value))
    }

    override fun serializeAsValue(value: AvailableDriving): String {
        return Uri.encode(Json.encodeToString(AvailableDriving.serializer(), value))
    }
}
