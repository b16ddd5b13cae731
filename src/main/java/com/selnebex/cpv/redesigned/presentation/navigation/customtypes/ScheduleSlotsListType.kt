/*
 * Moves a list of ScheduleSlot values through navigation as JSON, plain in a Bundle and
 * percent-encoded in routes. serializeAsValue pairs with parseValue, and put pairs with get.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.customtypes

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleSlot
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object ScheduleSlotsListType : NavType<List<ScheduleSlot>>(false) {
    override fun get(bundle: Bundle, key: String): List<ScheduleSlot>? {
        return Json.decodeFromString(
            deserializer = ListSerializer(ScheduleSlot.serializer()).nullable,
            string = bundle.getString(key) ?: return null
        )
    }

    /**
     * The route value is percent-decoded first, because serializeAsValue encoded it; decoding then
     * fails if the JSON doesn't match the ScheduleSlot shape.
     */
    override fun parseValue(value: String): List<ScheduleSlot> {
        return Json.decodeFromString(
            deserializer = ListSerializer(ScheduleSlot.serializer()),
            string = Uri.decode(value)
        )
    }

    /**
     * No URI encoding is applied here, because Bundle values never pass through a route string.
     */
    override fun put(bundle: Bundle, key: String, value: List<ScheduleSlot>) {
        bundle.putString(key, Json.encodeToString(ListSerializer(ScheduleSlot.serializer()), value))
    }

    override fun serializeAsValue(value: List<ScheduleSlot>): String {
        return Uri.encode(Json.encodeToString(ListSerializer(ScheduleSlot.serializer()), value))
    }
}
