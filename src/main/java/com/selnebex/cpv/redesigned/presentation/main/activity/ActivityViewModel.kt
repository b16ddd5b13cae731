/*
 * Drives the activity screen from two sources. At creation it subscribes to the authorized-state
 * flow in viewModelScope and mirrors each value into state as a Success boolean. An UpdateEvent
 * launches a version check that emits the force-update banner effect only when the check returns
 * the Force update type.
 */
package com.selnebex.cpv.redesigned.presentation.main.activity

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.redesigned.core.extensions.successOrNull
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.base.entity.getOrNull
import com.selnebex.cpv.redesigned.domain.usecases.CheckVersionUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ProvideAuthorizedStateFlow
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ActivityViewModel @Inject constructor(
    provideAuthorizedStateFlow: ProvideAuthorizedStateFlow,
    private val checkVersionUseCase: CheckVersionUseCase,
) : BaseMVIViewModel<ActivityContract.State, ActivityContract.Event, ActivityContract.Effect>() {

    /**
     * A failed or null auth value counts as not authorized, since only an exact true maps to true.
     */
    init {
        // update & refresh auth state
        provideAuthorizedStateFlow(NoParams)
            .onEach { authState ->
                changeAuthorizedState(authState.getOrNull() == true)
            }
            .launchIn(viewModelScope)
    }

    private fun checkVersion() {
        viewModelScope.launch {
            // A failed check gives null and is ignored, and any update type other than Force emits
            // nothing.
            checkVersionUseCase(NoParams)
                .getOrNull()
                ?.let { updateType ->
                    if (updateType == CheckVersionUseCase.UpdateType.Force) {
                        setEffect { ActivityContract.Effect.ShowForceUpdateBannerEffect }
                    }
            }
        }
    }

    private fun onUpdate() = checkVersion()

    override fun createInitialState(): ActivityContract.State =
        ActivityContract.State(authState = LoadingState.Loading)

    override fun handleEvents(event: ActivityContract.Event) {
        when (event) {
            ActivityContract.Event.UpdateEvent -> onUpdate()
        }
    }

    private fun changeAuthorizedState(hasAuth: Boolean) {
        // Skips setState when the stored success value equals the new one, so repeated emissions
        // of the same value leave state untouched.
        if (currentState.authState.successOrNull == hasAuth) return

        setState { copy(authState = LoadingState.Success(hasAuth)) }
    }
}
