/*
 * Lets ScheduleTimeSlotArgs travel as a navigation argument by turning it into JSON text. Inside a
 * Bundle, put stores the plain JSON string and get decodes it. In a route string, serializeAsValue
 * URI-encodes that JSON and parseValue URI-decodes it before parsing. Both paths use the same
 * serializer, so either pair round-trips the same value.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.customtypes

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object ScheduleTimeSlotArgsType : NavType<ScheduleTimeSlotArgs>(
    isNullableAllowed = false
) {
    override fun get(bundle: Bundle, key: String): ScheduleTimeSlotArgs? {
        // An absent key gives null from getString, so get returns null without decoding anything.
        return bundle.getString(key)?.let { Json.decodeFromString(ScheduleTimeSlotArgs.serializer().nullable, it) }
    }

    override fun parseValue(value: String): ScheduleTimeSlotArgs {
        return Json.decodeFromString(ScheduleTimeSlotArgs.serializer(), Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: ScheduleTimeSlotArgs) {
        bundle.putString(key, Json.encodeToString(ScheduleTimeSlotArgs.serializer(), value))
    }

    /**
     * URI-encoding keeps JSON braces, quotes and slashes from breaking the route.
     */
    override fun serializeAsValue(value: ScheduleTimeSlotArgs): String {
        return Uri.encode(Json.encodeToString(ScheduleTimeSlotArgs.serializer(), value))
    }
}
