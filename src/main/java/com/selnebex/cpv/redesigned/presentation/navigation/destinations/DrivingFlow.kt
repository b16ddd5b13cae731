/*
 * Declares the serializable routes of a driving-booking flow: a main screen, calendar, time slots
 * and confirmation. Routes that carry custom objects expose a typesMap pairing each argument's
 * KType with a NavType, which must be supplied when the destination is registered.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.destinations

import androidx.navigation.NavType
import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDriving
import com.selnebex.cpv.redesigned.presentation.navigation.customtypes.AvailableDrivingType
import com.selnebex.cpv.redesigned.presentation.navigation.customtypes.AvailableDrivingsListType
import com.selnebex.cpv.redesigned.presentation.navigation.customtypes.TrainerItemType
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import kotlinx.serialization.Serializable
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@Serializable
data object DrivingFlow {
    @Serializable
    data object Main

    @Serializable
    data class Calendar(val trainerItem: TrainerItem?){

        companion object{
            /**
             * The key is the nullable type TrainerItem?, matching the nullable property exactly,
             * since type lookups distinguish nullability.
             */
            val typesMap = mapOf(
                typeOf<TrainerItem?>() to TrainerItemType
            )
        }
    }

    @Serializable
    data class TimeSlots(val times: List<AvailableDriving>, val trainerItem: TrainerItem?){
        companion object{
            /**
             * Every custom argument needs an entry; the whole List<AvailableDriving> is encoded by
             * one list NavType rather than per element.
             */
            val typesMap: Map<KType, NavType<*>> = mapOf(
                typeOf<List<AvailableDriving>>() to AvailableDrivingsListType,
                typeOf<TrainerItem?>() to TrainerItemType
            )
        }
    }

    @Serializable
    data class Confirmation(val chosenDrivingTime: AvailableDriving, val trainerItem: TrainerItem?){
        companion object{
            val typesMap: Map<KType, NavType<*>> = mapOf(
                typeOf<AvailableDriving>() to AvailableDrivingType,
                typeOf<TrainerItem?>() to TrainerItemType
            )
        }
    }
}
