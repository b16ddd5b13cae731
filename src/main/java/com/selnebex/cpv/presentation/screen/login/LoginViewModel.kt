/*
 * The screen writes username and password through updateUsername and updatePassword.
 * onLoginClicked sends Login to the inner Reducer. The Reducer launches the login on
 * viewModelScope with Dispatchers.IO, reading the fields as they are at that moment, and sets
 * isLoading to true until the repository call returns. State holds only isLoading.
 */
package com.selnebex.cpv.presentation.screen.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.data.entity.account.LoginUser
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.notifications.GetFirebaseToken
import com.selnebex.cpv.data.source.settings.SettingsRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A successful login stores the user and sets the logged-in flag in the repositories and marks the
 * initial login as done; only a failed one is reported, as UserNotFound.
 */
class LoginViewModel(
    private val userRepository: RealUserRepository,
    private val settingsRepository: SettingsRepository
) : MviViewModel<LoginViewModel.State, LoginViewModel.Event, LoginViewModel.Effect>() {

    /**
     * The reducer is an inner class, so it reads this instance's username and password and
     * launches in its viewModelScope.
     */
    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    /**
     * Compose state, so a field bound to it recomposes on each change; private set leaves writes
     * to the update functions.
     */
    var username by mutableStateOf("")
        private set
    var password by mutableStateOf("")
        private set

    data class State(
        val isLoading: Boolean = false
    ) : UiState

    sealed class Event : UiEvent {
        object Login : Event()
    }

    sealed class Effect : UiEffect {
        object UserNotFound : Effect()
    }

    fun updateUsername(input: String) {
        username = input
    }

    fun updatePassword(input: String) {
        password = input
    }

    fun onLoginClicked() {
        sendEvent(Event.Login)
    }

    private inner class Reducer : MviReducer<State, Event, Effect>(State()) {
        override fun reduce(oldState: State, event: Event) {
            super.reduce(oldState, event)
            when (event) {
                Event.Login -> onLogin(oldState)
            }
        }

        private fun onLogin(oldState: State) = viewModelScope.launch(Dispatchers.IO) {
            setState(oldState.copy(isLoading = true))
            // The username is trimmed but the password is sent as typed, so " user1 " logs in as
            // "user1".
            val loginUser = LoginUser(username.trim(), password, GetFirebaseToken.getFirebaseToken())
            val user = userRepository.login(force = true, loginUser)
            // Both setState calls copy oldState, the state when the event arrived, so any other
            // change made meanwhile is overwritten.
            setState(oldState.copy(isLoading = false))
            if (user == null) {
                sendEffect(Effect.UserNotFound)
            } else {
                settingsRepository.setNotInitialLogin(true)
            }
        }
    }
}
