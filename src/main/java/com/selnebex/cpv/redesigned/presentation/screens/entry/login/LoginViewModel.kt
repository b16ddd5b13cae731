/*
 * Runs the login screen. Edits to the user name or password update the screen state and decide
 * whether the submit button is enabled. A submit clears the old session data, calls the login use
 * case, and turns the outcome into a final button state and, on failure, a one-off effect.
 * handleEvents starts each event in its own coroutine in the view model scope, and every handler
 * reads currentState to build the next state.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.login

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.common.getOrNull
import com.selnebex.cpv.redesigned.data.connection.ConnectionStateManager
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.base.entity.onError
import com.selnebex.cpv.redesigned.domain.usecases.ClearUserDataUseCase
import com.selnebex.cpv.redesigned.domain.usecases.LoginUseCase
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotActive
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState
import com.selnebex.cpv.redesigned.presentation.screens.entry.login.LoginContract.Effect
import com.selnebex.cpv.redesigned.presentation.screens.entry.login.LoginContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.entry.login.LoginContract.State
import com.selnebex.cpv.redesigned.presentation.screens.entry.login.items.AuthResult
import java.io.IOException
import java.net.UnknownHostException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val connectionStateManager: ConnectionStateManager,
) : BaseMVIViewModel<State, Event, Effect>() {

    /**
     * Starts with empty fields and an inactive button, which matches what checkButtonState returns
     * when both fields are empty.
     */
    override fun createInitialState(): State {
        return State(
            userName = "",
            password = "",
            loginButtonState = UIObjectState.Inactive,
        )
    }

    override fun handleEvents(event: Event) {
        viewModelScope.launch {
            when (event) {
                is Event.ChangeUserName -> onChangeUserName(event.userName)
                is Event.ChangePassword -> onChangePassword(event.password)
                Event.SubmitLoginData -> onSubmitLoginData()
            }
        }
    }

    internal fun onChangeUserName(userName: String) {
        setState {
            // The trimmed user name is both stored and checked, so typing "  " still counts as
            // empty and keeps the button inactive.
            val loginName = userName.trim()

            copy(
                userName = loginName,
                loginButtonState = checkButtonState(userName = loginName),
            )
        }
    }

    /**
     * Unlike the user name, the password is stored and checked as typed, so a single space is
     * enough to count as filled.
     */
    internal fun onChangePassword(password: String) {
        setState {
            copy(
                password = password,
                loginButtonState = checkButtonState(password = password),
            )
        }
    }

    internal fun onSubmitLoginData() {
        // Guard clause: check if button is not active
        if (currentState.loginButtonState.isNotActive()) return

        // Update button state to loading
        setState {
            copy(
                loginButtonState = UIObjectState.Loading,
            )
        }

        // The clear call finishes before the login call in the same coroutine, so the login never
        // runs while old session data remains.
        viewModelScope.launch {
            // First - need remove all data of the old session
            clearUserDataUseCase.invoke(NoParams)

            // Call corresponding use case and check result
            val credentialsParams = LoginUseCase.CredentialsParams(
                login = currentState.userName,
                password = currentState.password,
            )
            // Only the onError callback sets this, so it stays false when the login succeeds.
            var isExceptionRelatedToConnection = false
            // UnknownHostException is itself an IOException, so the flag is set for any
            // IOException.
            val userData = loginUseCase.invoke(credentialsParams)
                .onError { error ->
                    isExceptionRelatedToConnection = error is UnknownHostException || error is IOException
                }
                .getOrNull()

            // Determine authorization result based on user data and exception info
            val authResult = when {
                userData != null -> AuthResult.Success
                // A connection-type error alone is not enough. If the connection manager still
                // reports a connection, for example when an IOException arrives while online, the
                // result falls through to Failed.
                isExceptionRelatedToConnection && !connectionStateManager.hasConnection -> AuthResult.LostConnection
                else -> AuthResult.Failed
            }

            // Manage authorization result status
            when (authResult) {
                // A successful login emits no effect here, and the button goes back to Active.
                AuthResult.Success -> Unit
                AuthResult.Failed -> setEffect { Effect.NotifyAuthorizationFailed }
                AuthResult.LostConnection -> setEffect { Effect.NotifyLostConnection }
            }

            // Update button state regarding process result
            val buttonState = when (authResult) {
                // After a failure the button stays Inactive until the next edit recomputes it.
                // After a lost connection it is set to Active so the user can retry at once.
                AuthResult.Failed -> UIObjectState.Inactive
                else -> UIObjectState.Active
            }

            setState {
                copy(
                    loginButtonState = buttonState,
                )
            }
        }
    }

    /**
     * A null argument means the stored value is used for that field. Callers pass the new value
     * because, inside setState, currentState still holds the old one. For example, if the stored
     * password is "x" and the user types the name "a", the result is Active.
     */
    private fun checkButtonState(
        userName: String? = null,
        password: String? = null,
    ): UIObjectState {
        val isReadyForSubmit = (userName ?: currentState.userName).isNotEmpty() &&
            (password ?: currentState.password).isNotEmpty()

        return if (isReadyForSubmit) UIObjectState.Active else UIObjectState.Inactive
    }
}
