/*
 * Defines the main screen's MVI contract: an immutable State snapshot that holds a LoadingState
 * for each section, the Events the screen can send, and a base Effect type.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.main.items.NearestDrivingItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.NewsItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.PartnerItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TeacherItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TrafficLawsTypes
import com.selnebex.cpv.redesigned.presentation.screens.main.items.UserItem

class MainContract {

    /**
     * nearestDriving wraps a nullable item, so a load can finish with no item at all, unlike the
     * other sections.
     */
    data class State(
        val notificationsCount: Int,
        val userItem: LoadingState<UserItem>,
        val teacherItems: LoadingState<List<TeacherItem>>,
        val partnerItems: LoadingState<List<PartnerItem>>,
        val newsItems: LoadingState<List<NewsItem>>,
        val nearestDriving: LoadingState<NearestDrivingItem?>,
        val trafficLawsTypes: List<TrafficLawsTypes>
    ) : UiState {

        /**
         * Checks only the teacher, partner and news lists; the user, nearest-driving and
         * notification fields never affect the result.
         */
        fun isAnyItemLoading(): Boolean {
            return teacherItems.isLoading()
                    || partnerItems.isLoading()
                    || newsItems.isLoading()
        }

        /**
         * Needs all three lists to be in error, so if news loaded while teachers and partners
         * failed, this returns false.
         */
        fun isAllItemsLoadFailed(): Boolean {
            return teacherItems.isError()
                    && partnerItems.isError()
                    && newsItems.isError()
        }
    }

    sealed class Event : UiEvent {

        data object Refresh : Event()
        data object RefreshNearestDrivings : Event()
    }

    sealed class Effect : UiEffect
}
