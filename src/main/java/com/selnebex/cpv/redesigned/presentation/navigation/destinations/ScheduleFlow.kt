/*
 * Declares serializable route destinations for a scheduling flow: a time-slot route carrying
 * ScheduleTimeSlotArgs, and an argument-free main route.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.destinations

import com.selnebex.cpv.redesigned.presentation.navigation.customtypes.ScheduleTimeSlotArgs
import com.selnebex.cpv.redesigned.presentation.navigation.customtypes.ScheduleTimeSlotArgsType
import kotlinx.serialization.Serializable
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@Serializable
data object ScheduleFlow {

    @Serializable
    data class TimeSlots(
        val args: ScheduleTimeSlotArgs
    ) {
        /**
         * Keyed by the KType of args so that the matching custom type is found when this route is
         * encoded and decoded.
         */
        companion object {
            // Custom navigation type used to pass the non-primitive args argument
            val typesMap: Map<KType, ScheduleTimeSlotArgsType> = mapOf(
                typeOf<ScheduleTimeSlotArgs>() to ScheduleTimeSlotArgsType
            )
        }
    }

    /**
     * Takes no arguments, so a single data object serves as its route.
     */
    @Serializable
    data object Main

}
