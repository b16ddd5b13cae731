/*
 * Defines the login screen's MVI contract: the entered credentials and login button state, the
 * events the UI sends for input and submission, and one-off effects for connection or
 * authorization failures.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.login

import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState

class LoginContract {
  /**
   * Because this is a data class, updates are made with copy and states are compared by value.
   */
  data class State(
    public val userName: String,
    public val password: String,
    public val loginButtonState: UIObjectState,
  ) : UiState

  sealed class Event : UiEvent {
    data class ChangeUserName(val userName: String) : Event()

    data class ChangePassword(val password: String) : Event()

    data object SubmitLoginData : Event()
  }

  sealed class Effect : UiEffect {
    data object NotifyLostConnection : Effect()

    data object NotifyAuthorizationFailed : Effect()
  }
}
