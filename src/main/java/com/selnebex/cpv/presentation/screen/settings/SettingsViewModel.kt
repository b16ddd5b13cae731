/*
 * Drives the settings screen in MVI style: events passed to sendEvent reach Reducer.reduce, which
 * starts IO coroutines for each event. Loading fills State with the user's name, the stored ticket
 * category and the driver license image. Logout wipes local data, and SetCategory stores a new
 * category. A Loading event is sent at construction, so the screen starts in the loading state and
 * fills itself in.
 */
package com.selnebex.cpv.presentation.screen.settings

import androidx.lifecycle.viewModelScope

import com.selnebex.cpv.data.entity.TicketsCategory
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.files.FilesRepository
import com.selnebex.cpv.data.source.questions.QuestionsRepository
import com.selnebex.cpv.data.source.settings.SettingsRepository
import com.selnebex.cpv.data.source.tickets.TicketsRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import com.selnebex.cpv.presentation.screen.ImageFileWrapper
import com.selnebex.cpv.redesigned.data.database.WheelDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val settingsRepository: SettingsRepository,
    private val userRepository: RealUserRepository,
    private val questionsRepository: QuestionsRepository,
    private val ticketsRepository: TicketsRepository,
    private val filesRepository: FilesRepository,
    private val database: WheelDatabase
) : MviViewModel<SettingsViewModel.State, SettingsViewModel.Event, SettingsViewModel.Effect>() {

    sealed class Event : UiEvent {
        object Loading : Event()
        object Logout : Event()
        /**
         * The category must be the exact name of a TicketsCategory constant, because onSetCategory
         * converts it with valueOf.
         */
        data class SetCategory(val category: String) : Event()
    }

    sealed class Effect : UiEffect

    data class State(
        val name: String? = null,
        val isLoading: Boolean = false,
        val category: String? = null,
        val licenseFile: ImageFileWrapper? = null
    ) : UiState {
        companion object {
            /**
             * isLoading starts true, so the UI shows loading until onLoading calls setState.
             */
            fun initial() = State(isLoading = true)
        }
    }

    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    init {
        sendEvent(Event.Loading)
    }

    private inner class Reducer : MviReducer<State, Event, Effect>(State.initial()) {
        override fun reduce(oldState: State, event: Event) {
            super.reduce(oldState, event)
            when (event) {
                Event.Loading -> this.onLoading(oldState)
                Event.Logout -> this.onLogout()
                is Event.SetCategory -> this.onSetCategory(event.category)
            }
        }

        /**
         * The new state is copied from the oldState captured when the event was reduced, not from
         * the state current when the coroutine finishes.
         */
        private fun onLoading(oldState: State) = viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.login(false, null)
            // first() reads the current stored category once and stops collecting the flow.
            val category = settingsRepository.getCategory().first()

            setState(oldState.copy(
                isLoading = false,
                name = user?.name,
                category = category,
                licenseFile = filesRepository.bitmapByFileId(user?.driverLicenseId)
            ))
        }

        private fun onLogout() = viewModelScope.launch(Dispatchers.IO) {
            try {
                // The flag is set after clear() so the clear does not wipe it. An exception at any
                // step skips the later steps and is only printed.
                database.clearAllTables()
                userRepository.logout()
                settingsRepository.clear()
                settingsRepository.setNotInitialLogin(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onSetCategory(value: String) = viewModelScope.launch(Dispatchers.IO) {
            // valueOf throws IllegalArgumentException for an unknown name, and nothing in this
            // coroutine catches it.
            val category = TicketsCategory.valueOf(value)
            settingsRepository.setCategory(category)
        }
    }

    fun onLogoutClicked() {
        sendEvent(Event.Logout)
    }

}
