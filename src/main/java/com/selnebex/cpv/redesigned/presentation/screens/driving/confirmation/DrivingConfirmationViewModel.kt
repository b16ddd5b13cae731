/*
 * Backs the driving appointment confirmation screen. It reads the chosen slot and an optional
 * trainer from the navigation route, formats the slot's date for display and fills the trainer
 * card. The trainer card uses either the passed trainer or one fetched through the brief-info use
 * case. The CreateDrivingAppointment event sends the slot id to the creation use case, and the
 * outcome is turned into one of three one-off effects.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.common.getOrNull
import com.selnebex.cpv.redesigned.core.base.DataFormater
import com.selnebex.cpv.redesigned.domain.base.entity.doOnSuccess
import com.selnebex.cpv.redesigned.domain.base.entity.onError
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.usecases.ProvideTrainerBriefInfoUseCase
import com.selnebex.cpv.redesigned.domain.usecases.driving.CreateDrivingAppointmentUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.DrivingFlow
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationContract.Effect
import com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationContract.State

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

import retrofit2.HttpException

@HiltViewModel
class DrivingConfirmationViewModel @Inject constructor(
    private val createDrivingAppointmentUseCase: CreateDrivingAppointmentUseCase,
    private val provideTrainerBriefInfoUseCase: ProvideTrainerBriefInfoUseCase,
    savedStateHandle: SavedStateHandle
) : BaseMVIViewModel<State, Event, Effect>() {

    /**
     * Built once and reused, both for the placeholder time in the initial state and for the real
     * chosen slot in load.
     */
    private val confirmationDayFormater = DataFormater.Builder()
        .format("d", "MMMM,", "EEEE", "HH:mm")
        .separator(" ")
        // Capitalizes the first letter of the formatted date
        .modifier {
            if (it.isNotEmpty()) {
                it[0].uppercase() + it.substring(1)
            } else {
                it
            }
        }
        .build()

    /**
     * Both values decode the same Confirmation route with its custom types map. trainerItem may be
     * null, which load treats as a signal to fetch the trainer.
     */
    private val chosenDrivingTime =
        savedStateHandle.toRoute<DrivingFlow.Confirmation>(DrivingFlow.Confirmation.typesMap).chosenDrivingTime
    private val chosenTrainerItem =
        savedStateHandle.toRoute<DrivingFlow.Confirmation>(DrivingFlow.Confirmation.typesMap).trainerItem

    /**
     * load runs during construction, so the state is already refreshed before the screen sends any
     * event.
     */
    init {
        load()
    }

    /**
     * DISTANT_FUTURE is only a placeholder that load replaces with the chosen slot's date. The
     * trainer starts as Loading.
     */
    override fun createInitialState(): State = State(
        chosenDrivingTime = confirmationDayFormater.format(Instant.DISTANT_FUTURE),
        trainerState = LoadingState.Loading
    )

    override fun handleEvents(event: Event) {
        when (event) {
            Event.CreateDrivingAppointment -> {
                onCreateDrivingAppointment()
            }
        }
    }

    private fun load() {
        viewModelScope.launch {
            // When the previous screen already passed a trainer, it is shown directly and the
            // brief-info use case is never called.
            if (chosenTrainerItem != null) {
                setState {
                    copy(trainerState = LoadingState.Success(chosenTrainerItem))
                }
                return@launch
            }

            provideTrainerBriefInfoUseCase(NoParams)
                .getOrNull()
                ?.let {
                    // Maps the fetched info to a TrainerItem. A null avatarId gives an empty
                    // avatarUrl instead of a download URL.
                    setState {
                        copy(
                            trainerState = LoadingState.Success(
                                TrainerItem(
                                    fullName = it.name,
                                    avatarUrl = it.avatarId?.let(Constants.ApiUrl::downloadFileUrl)
                                        ?: "",
                                    firstName = it.firstName,
                                    secondName = it.secondName,
                                    phone = it.phone
                                )
                            )
                        )
                    }
                }
                ?: setState {
                    // Reached whenever getOrNull yields null, so the trainer card shows an error.
                    copy(
                        trainerState = LoadingState.Error
                    )
                }
        }
        // This runs outside the launched coroutine, so the formatted time is set regardless of the
        // early return or how the trainer lookup ends.
        setState {
            copy(
                chosenDrivingTime = confirmationDayFormater.format(this@DrivingConfirmationViewModel.chosenDrivingTime.date)
            )
        }
    }

    private fun onCreateDrivingAppointment() {
        viewModelScope.launch {
            createDrivingAppointmentUseCase(chosenDrivingTime.id)
                .onError {
                    // The week-limit effect needs all three conditions: an HttpException, status
                    // 400, and an error body that contains the constant once lowercased. Any other
                    // failure, such as a 400 with a different body, falls through to the generic
                    // failure effect.
                    if (
                        it is HttpException &&
                        it.code() == 400 &&
                        it.response()?.errorBody()?.string()?.lowercase()
                            ?.contains(DRIVING_APPOINTMENT_WEEK_LIMIT) == true
                    ) {
                        setEffect { Effect.ShowAppointmentWeekLimit }
                    } else {
                        setEffect { Effect.ShowAppointmentCreationFailed }
                    }
                }.doOnSuccess {
                    setEffect { Effect.ShowAppointmentSuccessfullyCreated }
                }
        }
    }

    companion object {
        /**
         * The constant must stay lowercase, because it is matched against a lowercased body.
         */
        const val DRIVING_APPOINTMENT_WEEK_LIMIT = "driving recording week limit"
    }
}
