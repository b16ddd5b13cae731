/*
 * Groups the MVI contract types for root navigation. Event declares no subtypes, State holds a
 * user role that may be null, and the single Effect asks for navigation by a notification's type.
 */
package com.selnebex.cpv.redesigned.presentation.screens.rootnavigation

import com.selnebex.cpv.redesigned.data.notifications.NotificationNavigationType
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState

class RootNavigationContract {

    sealed class Event : UiEvent

    data class State(val userRole: UserRole?) : UiState

    sealed class Effect : UiEffect {
        data class NavigateByNotificationType(val navigationType: NotificationNavigationType) : Effect()
    }
}
