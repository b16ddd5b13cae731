/*
 * Drives the driving screen: it loads the user's data and driving lessons, turns them into
 * appointment list items, and handles showing, removing and booking appointments. A Refresh event
 * runs onRefresh, which sets Loading, fetches user data, checks the role, caches the trainer, then
 * fetches two status-filtered lists and builds a DrivingsStateItem. Removal goes through two
 * steps: TryRemoveAppointment shows a confirmation dialog whose callback runs
 * onConfirmRemoveAppointment, and both steps recheck the one-day deadline. trainerItemCache is
 * written during a refresh and read when navigating to booking, so it reflects the last refresh
 * that got past validation.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.main

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.common.getOrNull
import com.selnebex.cpv.redesigned.core.base.DataFormater
import com.selnebex.cpv.redesigned.core.extensions.getSuccessOrNull
import com.selnebex.cpv.redesigned.core.extensions.mapSuccess
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.PersonBriefInfo
import com.selnebex.cpv.redesigned.domain.source.entity.UserData
import com.selnebex.cpv.redesigned.domain.source.entity.driving.Driving
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingStatus
import com.selnebex.cpv.redesigned.domain.usecases.ProvideUserDataUseCase
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideDrivingsUseCase
import com.selnebex.cpv.redesigned.domain.usecases.driving.RemoveDrivingUseCase
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotInactive
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.items.AppointmentItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.items.DrivingsStateItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.items.MainDrivingDialogType
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.items.UserDrivingsInfoItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

@HiltViewModel
class MainDrivingViewModel @Inject constructor(
    private val drivingsUseCase: ProvideDrivingsUseCase,
    private val removeDrivingUseCase: RemoveDrivingUseCase,
    private val provideUserDataUseCase: ProvideUserDataUseCase
) : BaseMVIViewModel<MainDrivingContract.State, MainDrivingContract.Event, MainDrivingContract.Effect>() {

    companion object {
        /**
         * An appointment is deletable only while strictly more than this remains before it. For
         * example, at 09:00 an appointment at 10:00 tomorrow leaves 25 hours and can be removed,
         * while one at 08:00 tomorrow leaves 23 hours and cannot.
         */
        private val appointmentDeleteThreshold = 1.toDuration(DurationUnit.DAYS)
    }

    /**
     * Null until a refresh gets past validation, and also null when the user has no trainer. It is
     * passed unchanged to the booking navigation effect.
     */
    private var trainerItemCache: TrainerItem? = null

    /**
     * The modifier uppercases the whole formatted day string.
     */
    private val drivingDayFormater = DataFormater.Builder()
        .format("d MMMM, EEE")
        .modifier { it.uppercase() }
        .build()
    private val drivingShortHoursFormater = DataFormater.Builder()
        .format("HH:mm")
        .build()
    /**
     * Four patterns joined with spaces. The modifier capitalises only the first character and
     * leaves the rest as formatted.
     */
    private val confirmationDayFormater = DataFormater.Builder()
        .format("d", "MMMM,", "EEEE", "HH:mm")
        .separator(" ")
        .modifier { string ->
            if (string.isEmpty()) {
                // Empty input is returned as is, because substring(0, 1) would throw on it.
                string
            }
            else {
                string.substring(0, 1).uppercase() + string.substring(1)
            }
        }
        .build()

    /**
     * The screen stays in Loading until onRefresh replaces drivingsState with Success or Error.
     */
    override fun createInitialState(): MainDrivingContract.State {
        return MainDrivingContract.State(
            LoadingState.Loading,
            null
        )
    }

    override fun handleEvents(event: MainDrivingContract.Event) {
        when(event) {
            MainDrivingContract.Event.Refresh -> onRefresh()

            is MainDrivingContract.Event.ShowCurrentAppointmentInfo ->
                onShowCurrentAppointmentInfo(event.currentAppointment)

            is MainDrivingContract.Event.TryRemoveAppointment ->
                onTryRemoveAppointment(event.currentAppointment)

            is MainDrivingContract.Event.ConfirmRemoveAppointment ->
                onConfirmRemoveAppointment(event.currentAppointment)

            MainDrivingContract.Event.PrepareToMakeAppointment ->
                onPrepareToMakeAppointment()
        }
    }

    private fun onRefresh() {
        setState {
            copy(drivingsState = LoadingState.Loading)
        }
        // Each call launches a new load; nothing here cancels an earlier one, so the last setState
        // to run wins.
        viewModelScope.launch {
            //load user data
            val userData = provideUserDataUseCase(NoParams).getOrNull()
            // A false result means the state is already set: Error when there is no user data, or
            // Success with empty lists when the role has no driving access. Either way, the
            // drivings are never requested.
            if (!validateAppointmentsAvailability(userData)) return@launch
            trainerItemCache = userData
                ?.trainer
                ?.let { createTrainerItem(it) }
            //load appointments data
            val currentDrivings = drivingsUseCase(listOf(DrivingStatus.Open, DrivingStatus.Canceled))
                .getOrNull()
                ?.sortedBy { it.date }
            // Canceled is requested in both calls. createDrivingsState then keeps a cancelled
            // driving in only one list, split by whether its date is before or after now.
            val previousDrivings = drivingsUseCase(listOf(DrivingStatus.Done, DrivingStatus.Canceled))
                .getOrNull()
                ?.sortedByDescending { it.date }
            setState {
                // Error is used only when both list loads fail. If just one fails, that list is
                // shown empty through orEmpty.
                val newState = when {
                    currentDrivings == null && previousDrivings == null ->
                        LoadingState.Error
                    userData != null ->
                        LoadingState.Success(
                            createDrivingsState(userData, currentDrivings.orEmpty(), previousDrivings.orEmpty())
                        )
                    else ->
                        LoadingState.Error
                }
                copy(drivingsState = newState)
            }
        }
    }

    private fun onShowCurrentAppointmentInfo(appointment: AppointmentItem) {
        setEffect {
            MainDrivingContract.Effect.ShowConfirmationDialog(
                dialogType = MainDrivingDialogType.CurrentAppointmentInfo(appointment)
            )
        }
    }

    /**
     * The dialog's callback goes straight to onConfirmRemoveAppointment, so the deadline is
     * checked again after the user confirms.
     */
    private fun onTryRemoveAppointment(currentAppointment: AppointmentItem.CurrentAppointment) {
        if (!validateAppointmentRemoveAvailability(currentAppointment)) return
        setEffect {
            MainDrivingContract.Effect.ShowConfirmationDialog(
                dialogType = MainDrivingDialogType.RemoveConfirmation {
                    onConfirmRemoveAppointment(currentAppointment)
                }
            )
        }
    }

    private fun onConfirmRemoveAppointment(currentAppointment: AppointmentItem.CurrentAppointment) {
        if (!validateAppointmentRemoveAvailability(currentAppointment)) return

        // The remove button shows Loading while the request runs and is reset at the end of the
        // coroutine.
        changeAppointmentState(currentAppointment, UIObjectState.Loading)

        viewModelScope.launch {
            val result = removeDrivingUseCase(currentAppointment.id).getOrNull()

            // Both a failed call (null) and a false result fall to the else branch, which puts the
            // button back to Active.
            if (result == true) {
                // The removed appointment is dropped from the current list by id, so no reload is
                // needed to update the screen.
                setState {
                    copy(
                        drivingsState = drivingsState.mapSuccess { item ->
                            item.copy(
                                currentAppointments = item.currentAppointments.filter { appointment ->
                                    appointment.id != currentAppointment.id
                                }
                            )
                        }
                    )
                }
                setEffect {
                    MainDrivingContract.Effect.ShowConfirmationDialog(
                        MainDrivingDialogType.RemoveCompleted
                    )
                }
            } else {
                changeAppointmentState(currentAppointment, UIObjectState.Active)
            }
        }
    }

    /**
     * Navigation happens only when the state is Success and the booking button is available. In
     * every other case the event does nothing.
     */
    private fun onPrepareToMakeAppointment() {
        currentState
            .drivingsState
            .getSuccessOrNull()
            ?.takeIf { it.isMakeAppointmentButtonAvailable() }
            ?.let {
                setEffect {
                    MainDrivingContract.Effect.NavigateToMakeAppointment(trainerItemCache)
                }
            }
    }

    private fun validateAppointmentsAvailability(userData: UserData?): Boolean {
        when {
            userData == null -> {
                setState {
                    copy(drivingsState = LoadingState.Error)
                }
                return false
            }
            // Users whose role has no driving access still get a Success state, so their role and
            // driving counts are shown with empty appointment lists.
            !DrivingsStateItem.checkDrivingAvailable(userData.role) -> {
                setState {
                    copy(
                        drivingsState = LoadingState.Success(
                            createDrivingsState(userData, emptyList(), emptyList())
                        )
                    )
                }
                return false
            }
            else -> {
                return true
            }
        }
    }

    private fun createDrivingsState(
        userData: UserData,
        currentDrivings: List<Driving>,
        previousDrivings: List<Driving>
    ): DrivingsStateItem {
        // now is read once, so both filters use the same cutoff. Current lists keep dates at or
        // after now, previous lists keep dates before it. A cancelled driving at now plus one hour
        // appears only among the current appointments.
        val now = Clock.System.now()
        val updatedCurrentDrivings = currentDrivings
            .filter { it.date >= now }
            .mapNotNull { createAppointmentItem(it) }
        val updatedPreviousDrivings = previousDrivings
            .filter { it.date < now }
            .mapNotNull { createAppointmentItem(it) }
        return DrivingsStateItem(
            userDrivingsInfo = createDrivingsInfo(userData),
            currentAppointments = updatedCurrentDrivings,
            previousAppointments = updatedPreviousDrivings
        )
    }
    private fun createAppointmentItem(driving: Driving): AppointmentItem? {
        // Any status other than these three maps to null, and the mapNotNull calls in
        // createDrivingsState drop it from the list.
        return when (driving.status) {
            DrivingStatus.Open -> createCurrentAppointment(driving)
            DrivingStatus.Done -> createPreviousAppointment(driving)
            DrivingStatus.Canceled -> createCancelledAppointment(driving)
            else -> null
        }
    }

    /**
     * removeButtonState reflects the deadline at the moment the list is built.
     * validateAppointmentRemoveAvailability checks it again at the moment of action. Only current
     * appointments uppercase their time string.
     */
    private fun createCurrentAppointment(driving: Driving): AppointmentItem.CurrentAppointment {
        return AppointmentItem.CurrentAppointment(
            id = driving.id,
            date = driving.date,
            formatedDate = drivingDayFormater.format(driving.date),
            formatedTime = drivingShortHoursFormater.format(driving.date).uppercase(),
            confirmationFormatedDate = confirmationDayFormater.format(driving.date),
            trainer = createTrainerItem(driving.trainer),
            isCancellable = true,
            removeButtonState = if (checkAppointmentDeletable(driving.date)) {
                UIObjectState.Active
            } else {
                UIObjectState.Inactive
            }
        )
    }

    private fun createPreviousAppointment(driving: Driving): AppointmentItem.PreviousAppointment {
        return AppointmentItem.PreviousAppointment(
            id = driving.id,
            formatedDate = drivingDayFormater.format(driving.date),
            formatedTime = drivingShortHoursFormater.format(driving.date),
            confirmationFormatedDate = confirmationDayFormater.format(driving.date),
            trainer = createTrainerItem(driving.trainer),
            isCancellable = false
        )
    }

    private fun createCancelledAppointment(driving: Driving): AppointmentItem.CancelledAppointment {
        return AppointmentItem.CancelledAppointment(
            id = driving.id,
            formatedDate = drivingDayFormater.format(driving.date),
            formatedTime = drivingShortHoursFormater.format(driving.date),
            confirmationFormatedDate = confirmationDayFormater.format(driving.date),
            trainer = createTrainerItem(driving.trainer),
            isCancellable = false,
            cancellationReason = driving.cancellationReason
        )
    }

    /**
     * The counts and limit are copied straight from the user data without any checks.
     */
    private fun createDrivingsInfo(userData: UserData) =
        UserDrivingsInfoItem(
            role = userData.role,
            drivingCount = userData.drivingCount,
            drivingLimit = userData.drivingLimit
        )

    /**
     * The avatar URL is built only when avatarId is present; otherwise it is an empty string.
     */
    private fun createTrainerItem(trainerInfo: PersonBriefInfo) =
        TrainerItem(
            fullName = trainerInfo.name,
            avatarUrl = trainerInfo.avatarId?.let { Constants.ApiUrl.downloadFileUrl(it) }.orEmpty(),
            firstName = trainerInfo.firstName,
            secondName = trainerInfo.secondName,
            phone = trainerInfo.phone
        )

    /**
     * Subtracting two Instants gives a Duration. Past dates give a negative value, so they are
     * never deletable.
     */
    private fun checkAppointmentDeletable(date: Instant): Boolean {
        return (date - Clock.System.now()) > appointmentDeleteThreshold
    }

    /**
     * On failure this shows the RemoveUnavailable dialog and switches the button to Inactive,
     * skipping the state update when the button is already inactive.
     */
    private fun validateAppointmentRemoveAvailability(
        currentAppointment: AppointmentItem.CurrentAppointment
    ): Boolean {
        if (!checkAppointmentDeletable(currentAppointment.date)) {
            setEffect {
                MainDrivingContract.Effect.ShowConfirmationDialog(MainDrivingDialogType.RemoveUnavailable)
            }
            if (currentAppointment.removeButtonState.isNotInactive()) {
                changeAppointmentState(currentAppointment, UIObjectState.Inactive)
            }
            return false
        }
        return true
    }

    /**
     * Only the CurrentAppointment with the matching id changes. Other items are kept as they are,
     * and non-success states are left to mapSuccess.
     */
    private fun changeAppointmentState(
        currentAppointment: AppointmentItem.CurrentAppointment,
        state: UIObjectState
    ) {
        setState {
            copy(
                drivingsState = drivingsState.mapSuccess { item ->
                    item.copy(currentAppointments = item.currentAppointments.map { appointment ->
                        if (appointment is AppointmentItem.CurrentAppointment && appointment.id == currentAppointment.id) {
                            appointment.copy(removeButtonState = state)
                        } else {
                            appointment
                        }
                    })
                }
            )
        }
    }
}
