/*
 * Runs an appointment-booking screen. It turns the repository's stream of stored appointments into
 * per-month lists of day cards that hold future free slots, and it also tracks the user's own
 * booking and the selected month. UI events go through the inner Reducer, which launches IO
 * coroutines that call the repository with the user's token. currentMonth starts null; the first
 * appointments emission sets it to the present month and fills availableMonths with that month and
 * the next two. The Loading event sent from init triggers the first fetch.
 */
package com.selnebex.cpv.presentation.screen.appointment

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.common.DateTimeUtils
import com.selnebex.cpv.data.entity.schedule.local.Appointment
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.appointment.AppointmentsRepository
import com.selnebex.cpv.data.source.common.UIState
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import java.util.Calendar
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.Clock

class AppointmentsViewModel(private val appointmentsRepository: AppointmentsRepository, private val userRepository: RealUserRepository):
    MviViewModel<AppointmentsViewModel.State, AppointmentsViewModel.Event, AppointmentsViewModel.Effect>() {

        /**
         * Null until the first appointments emission or a month selection; refreshAppointments
         * uses its request form and falls back to the current calendar month.
         */
        private val _currentMonth = MutableStateFlow<AppointmentMonth?>(null)
        val currentMonth = _currentMonth.asStateFlow()

        private val _availableMonths = MutableStateFlow<List<AppointmentMonth>>(emptyList())
        val availableMonths = _availableMonths.asStateFlow()

        /**
         * Holds the card for the user's own booking. Only the appointments mapping sets it, and
         * only a successful removal clears it; removeMyAppointment cancels its first appointment.
         */
        private val _myAppointment = MutableStateFlow<AppointmentCardItem?>(null)
        val myAppointment = _myAppointment.asStateFlow()

        /**
         * Uses a fixed fallback name string when the user or the name is null, and the same string
         * as the initial value.
         */
        val userName = userRepository
            .getUser()
            .mapLatest { it?.name ?: "c\u0442\u0443\u0434\u0435\u043d\u0442" }
            .stateIn(
                viewModelScope + Dispatchers.IO,
                SharingStarted.WhileSubscribed(),
                "c\u0442\u0443\u0434\u0435\u043d\u0442"
            )

        /**
         * WhileSubscribed means the mapping runs only while something collects this flow; until
         * the first emission the value is UIState.Initial.
         */
        @OptIn(ExperimentalTime::class)
        val appointments =
            appointmentsRepository
                .allAppointments()
                .mapLatest { list ->
                    // Filter out past opened appointments
                    val now = Clock.System.now().toEpochMilliseconds()
                    // calendarNow is used for the date filter first and is then advanced month by
                    // month to build availableMonths.
                    val calendarNow = Calendar.getInstance().apply {
                        timeInMillis = now
                    }
                    val filtered = list.filter { appointment ->
                        val appointmentDate =
                            DateTimeUtils.parseStringAsAppointmentDate(appointment.date)
                        // Keeps only appointments whose date parses, lies strictly after now and
                        // has status "OPEN"; an unparseable date drops the appointment.
                        return@filter appointmentDate != null && appointmentDate > calendarNow && appointment.status == "OPEN"
                    }
                    val sortedByDate = filtered.sortedBy {
                        DateTimeUtils.parseStringAsAppointmentDate(it.date)
                    }
                    val grouped = sortedByDate.groupBy {
                        DateTimeUtils.formatCalendarAsAppointmentMonthUIString(
                            DateTimeUtils.parseStringAsAppointmentDate(it.date)
                        ) ?: ""
                    }
                    val appointmentsByMonth = grouped.filterKeys { it.isNotBlank() }.toSortedMap()
                    // Show current user appointment
                    userRepository.getUserSync()?.id?.let { userId ->
                        list.filter { it.userId == userId }.maxByOrNull {
                            it.date
                        }?.let {
                            val formattedDate = DateTimeUtils.formatCalendarAsAppointmentDayUIString(
                                DateTimeUtils.parseStringAsAppointmentDate(it.date)
                            )
                            _myAppointment.value = AppointmentCardItem(formattedDate ?: "", listOf(it))
                        }
                    }
                    // Keep only free appointments
                    // and group them by day
                    val result = appointmentsByMonth.mapValues {
                        // Within each month only unassigned slots (userId null) remain, grouped
                        // into one card per day label. A month whose slots are all taken stays in
                        // the map with an empty list.
                        it.value.filter { it.userId == null }
                            .sortedBy { appointment ->
                                DateTimeUtils.parseStringAsAppointmentDate(appointment.date)
                            }.groupBy { appointment ->
                                DateTimeUtils.formatCalendarAsAppointmentDayUIString(
                                    DateTimeUtils.parseStringAsAppointmentDate(appointment.date)
                                ) ?: ""
                            }.filterKeys { it.isNotBlank() }
                            .map {
                                AppointmentCardItem(
                                    date = it.key,
                                    appointments = it.value
                                )
                            }
                    }.toSortedMap()
                    val data = UIState.Data(result)
                    // After currentMonth is set, later emissions leave the month state alone, so a
                    // month the user picked is kept.
                    if (_currentMonth.value != null) {
                        return@mapLatest data
                    }
                    // Example: in March this yields March, April and May; Calendar.add rolls the
                    // year over, so December yields December, January and February. If any build
                    // returns null, an empty map is emitted and availableMonths stays unset,
                    // although currentMonth may already be set.
                    val month = AppointmentMonth
                        .buildFromCalendar(calendarNow)
                        ?: return@mapLatest UIState.Data(emptyMap<String, List<AppointmentCardItem>>())
                    _currentMonth.emit(month)
                    calendarNow.add(Calendar.MONTH, 1)
                    val nextMonth = AppointmentMonth
                        .buildFromCalendar(calendarNow)
                        ?: return@mapLatest UIState.Data(emptyMap<String, List<AppointmentCardItem>>())
                    calendarNow.add(Calendar.MONTH, 1)
                    val nextMonthNext = AppointmentMonth
                        .buildFromCalendar(calendarNow)
                        ?: return@mapLatest UIState.Data(emptyMap<String, List<AppointmentCardItem>>())
                    _availableMonths.emit(listOfNotNull(month, nextMonth, nextMonthNext))
                    return@mapLatest data
                }
                .stateIn(
                    viewModelScope + Dispatchers.IO,
                    SharingStarted.WhileSubscribed(),
                    UIState.Initial
                )

        override val reducer: MviReducer<State, Event, Effect> = Reducer()

    init {
        sendEvent(Event.Loading)
    }

    sealed class Event : UiEvent {
        object NavigateUp : Event()
        object Loading : Event()
        object RemoveMyAppointment : Event()
        data class OnAppointmentsItem(val id: Int) : Event()
        data class OnMonthSelected(val month: AppointmentMonth) : Event()
    }

    sealed class Effect : UiEffect {
        object OnErrorResponse : Effect()
        object NavigateUp : Effect()
    }

    data class State(
        val isLoading: Boolean,
        val items: Map<String, Appointment>? = null,
    ) : UiState {
        companion object {
            fun initial() = State(true)
        }
    }

    /**
     * Each event is passed to the base reduce first and is then dispatched to a
     * coroutine-launching handler.
     */
    inner class Reducer : MviReducer<State, Event, Effect>(initialState = State.initial()
    ) {
        override fun reduce(oldState: State, event: Event) {
            super.reduce(oldState, event)
            when (event) {
                is Event.Loading -> refreshAppointments()
                is Event.NavigateUp -> sendEffect(Effect.NavigateUp)
                is Event.OnAppointmentsItem -> onAppointmentSelected(event.id)
                is Event.OnMonthSelected -> onMonthSelected(event.month)
                is Event.RemoveMyAppointment -> removeMyAppointment()
            }
        }

        /**
         * The state only toggles isLoading and never fills items. If the token is missing, nothing
         * is fetched. When the user already has appointments, they are upserted and the month
         * fetch is skipped.
         */
        fun refreshAppointments() = viewModelScope.launch(Dispatchers.IO) {
            setState(State(isLoading = true))
            val token = userRepository.getToken()
            if (token == null) {
                setState(State(isLoading = false))
                return@launch
            }
            val myAppointments = appointmentsRepository.fetchMyAppointments(token)
            if (!myAppointments.isNullOrEmpty()) {
                appointmentsRepository.upsertAppointments(myAppointments)
            } else {
                // Otherwise load the selected (or current) month
                (_currentMonth.value?.requestRepresentation ?: run {
                    return@run DateTimeUtils.formatCalendarAsAppointmentMonthRequestDate(Calendar
                        .getInstance()
                        .apply { timeInMillis = Clock.System.now().toEpochMilliseconds() }
                    )
                })?.let {
                    appointmentsRepository.fetchAppointmentsByMonth(token, it)
                }
            }

            setState(State(isLoading = false))
        }

        /**
         * A missing card, or a card with no appointments, leaves only the loading toggle.
         * refreshAppointments launches its own coroutine without being awaited, so this one can
         * set isLoading to false while the refresh is still running.
         */
        fun removeMyAppointment() = viewModelScope.launch(Dispatchers.IO) {
            setState(State(isLoading = true))
            val token = userRepository.getToken()
            if (token == null) {
                setState(State(isLoading = false))
                return@launch
            }
            _myAppointment.value?.appointments?.firstOrNull()?.let {
                val success = appointmentsRepository.removeAppointment(token, it.id)
                if (!success) {
                    sendEffect(Effect.OnErrorResponse)
                } else {
                    // The local row is removed and the card is cleared before the refresh, so the
                    // appointments flow stops showing the cancelled booking even before the server
                    // data returns.
                    appointmentsRepository.removeLocalAppointmentById(it.id)
                    _myAppointment.emit(null)
                    refreshAppointments()
                }
            }

            setState(State(isLoading = false))
        }

        /**
         * Books the slot with this id. On failure an error effect is sent; on success this handler
         * does not refresh.
         */
        fun onAppointmentSelected(id: Int) = viewModelScope.launch(Dispatchers.IO) {
            setState(State(isLoading = true))
            val token = userRepository.getToken()
            if (token == null) {
                setState(State(isLoading = false))
                return@launch
            }
            val success = appointmentsRepository.scheduleAppointment(token, id)
            if (!success) {
                sendEffect(Effect.OnErrorResponse)
            }

            setState(State(isLoading = false))
        }
        /**
         * The month is emitted before the refresh, so refreshAppointments requests the newly
         * selected month when the user has no own appointments.
         */
        private fun onMonthSelected(month: AppointmentMonth) = viewModelScope.launch(Dispatchers.IO) {
            _currentMonth.emit(month)
            refreshAppointments()
        }
    }
}
