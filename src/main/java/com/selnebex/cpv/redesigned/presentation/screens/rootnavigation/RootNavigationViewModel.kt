/*
 * Keeps the root navigation state in step with the stored user's role and turns notification
 * navigation requests into one-shot navigation effects. Two collectors start in init and run for
 * the life of viewModelScope. Role changes are written into State through setState. Each
 * notification type is checked against the authorized state before it is emitted as an effect.
 */
package com.selnebex.cpv.redesigned.presentation.screens.rootnavigation

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.redesigned.data.notifications.NotificationNavigationType
import com.selnebex.cpv.redesigned.data.notifications.NotificationsManager
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.base.entity.getOrNull
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import com.selnebex.cpv.redesigned.domain.usecases.ProvideAuthorizedStateUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class RootNavigationViewModel @Inject constructor(
    private val provideAuthorizedStateUseCase: ProvideAuthorizedStateUseCase,
    private val notificationsManager: NotificationsManager,
    storedUserRepository: StoredUserRepository,
) : BaseMVIViewModel<
        RootNavigationContract.State,
        RootNavigationContract.Event,
        RootNavigationContract.Effect>() {

    /**
     * The role is null when there is no user data. The init collector subscribes at once and stays
     * subscribed until the scope ends, so the 5-second WhileSubscribed grace period does not come
     * into play here.
     */
    private val userRoleStateFlow: StateFlow<UserRole?> = storedUserRepository
        .userData
        .map { userData -> userData?.role }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds),
            initialValue = null
        )

    init {
        viewModelScope.launch {
            // The handler launches its own coroutine, so collection goes on while an earlier
            // authorization check is still running.
            notificationsManager.notificationNavigationTypeFlow.collect {
                handleNotificationNavigationType(it)
            }
        }

        userRoleStateFlow.onEach { role ->
            handleUserRoleChange(role)
        }.launchIn(viewModelScope)
    }

    override fun createInitialState(): RootNavigationContract.State {
        // The role starts as null until userRoleStateFlow delivers a value, which matches that
        // flow's initial value.
        return RootNavigationContract.State(userRole = null)
    }

    override fun handleEvents(event: RootNavigationContract.Event) {
        // The contract declares no events yet.
        when (event) {
            else -> Unit
        }
    }

    private fun handleNotificationNavigationType(navigationType: NotificationNavigationType) {
        viewModelScope.launch {
            // Navigation from a notification is only allowed for an authorized user
            val isAuthorized = provideAuthorizedStateUseCase(NoParams).getOrNull() ?: false
            if (!isAuthorized) return@launch

            setEffect { RootNavigationContract.Effect.NavigateByNotificationType(navigationType) }
        }
    }

    private fun handleUserRoleChange(role: UserRole?) {
        // A null role, such as when there is no stored user, clears the role held in state.
        setState { copy(userRole = role) }
    }
}
