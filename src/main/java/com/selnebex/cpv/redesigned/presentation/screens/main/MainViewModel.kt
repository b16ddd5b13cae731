/*
 * Builds and keeps the main screen's state: the user's name, the notification count, news,
 * teachers, partners, the nearest driving and a fixed list of traffic-law links. On creation it
 * starts a retry of finishing all exams and a full refresh. Each section loads in its own
 * coroutine in viewModelScope and changes only its own field through setState, so sections fill in
 * independently as results arrive. A result that yields null turns that section into
 * LoadingState.Error, or zero for the notification count. The nearest driving is loaded only on
 * the RefreshNearestDrivings event, not during init.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.common.Constants.ApiUrl
import com.selnebex.cpv.redesigned.core.base.DataFormater
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.base.entity.getOrNull
import com.selnebex.cpv.redesigned.domain.source.entity.StoredUserData
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.domain.source.entity.driving.Driving
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingStatus
import com.selnebex.cpv.redesigned.domain.usecases.ProvideLastNewsUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ProvideNotificationsCountUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ProvidePartnersUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ProvideStoredUserData
import com.selnebex.cpv.redesigned.domain.usecases.ProvideStoredUserDataFlow
import com.selnebex.cpv.redesigned.domain.usecases.ProvideTeachersUseCase
import com.selnebex.cpv.redesigned.domain.usecases.RetryFinishAllExamUseCase
import com.selnebex.cpv.redesigned.domain.usecases.UpdateNotificationsCountUseCase
import com.selnebex.cpv.redesigned.domain.usecases.UpdateUserDataUseCase
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideDrivingsUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.main.items.NearestDrivingItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.NewsItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.PartnerItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TeacherItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TrafficLawsTypes
import com.selnebex.cpv.redesigned.presentation.screens.main.items.UserItem
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

internal class MainViewModel @Inject constructor(
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val provideTeachersUseCase: ProvideTeachersUseCase,
    private val providePartnersUseCase: ProvidePartnersUseCase,
    private val provideLastNewsUseCase: ProvideLastNewsUseCase,
    private val retryFinishAllExamUseCase: RetryFinishAllExamUseCase,
    private val provideDrivingsUseCase: ProvideDrivingsUseCase,
    private val provideStoredUserData: ProvideStoredUserData,
    private val provideStoredUserDataFlow: ProvideStoredUserDataFlow,
    private val provideNotificationsCountUseCase: ProvideNotificationsCountUseCase,
    private val updateNotificationsCountUseCase: UpdateNotificationsCountUseCase,
) : BaseMVIViewModel<MainContract.State, MainContract.Event, MainContract.Effect>() {

    /**
     * Built once per view model and reused for every news item; the second formatter adds the
     * weekday and is used only for the nearest driving date.
     */
    private val newsDataFormater = DataFormater.Builder().format("d MMMM, HH:mm").build()
    private val nearestDrivingFormater = DataFormater.Builder().format("d MMMM, EEE. HH:mm").build()

    init {
        // Runs alongside the refresh: it is launched and its result is ignored, so a failure here
        // does not stop any section from loading.
        retryFinishAllExams()
        update()
    }

    /**
     * Every loadable section starts as Loading, so the screen shows placeholders until each
     * coroutine reports. The traffic-law list is fixed here and no method below changes it.
     */
    override fun createInitialState(): MainContract.State = MainContract.State(
        notificationsCount = 0,
        userItem = LoadingState.Loading,
        newsItems = LoadingState.Loading,
        teacherItems = LoadingState.Loading,
        partnerItems = LoadingState.Loading,
        nearestDriving = LoadingState.Loading,
        trafficLawsTypes = listOf(
            TrafficLawsTypes.OpenPdf.RoadSigns,
            TrafficLawsTypes.OpenWeb.FirstAid,
            TrafficLawsTypes.OpenWeb.DPS,
            TrafficLawsTypes.OpenWeb.Fines,
        )
    )

    /**
     * Refresh reloads every section except the nearest driving; RefreshNearestDrivings reloads
     * only that section.
     */
    override fun handleEvents(event: MainContract.Event) = when (event) {
        is MainContract.Event.Refresh -> onRefresh()
        is MainContract.Event.RefreshNearestDrivings -> onRefreshNearestDrivings()
    }

    private fun onRefresh() {
        update()
    }

    private fun onRefreshNearestDrivings() {
        updateNearestDriving()
    }

    private fun retryFinishAllExams() = viewModelScope.launch {
        retryFinishAllExamUseCase(NoParams)
    }

    /**
     * Every call launches new coroutines for all sections, including fresh collections of the
     * notification-count flow and the stored-user flow. The order of the calls does not set the
     * order of results, because each one only launches.
     */
    private fun update() {
        observeNotificationsCount()
        updateNotificationCount()
        updateUser()
        updateTeachers()
        updatePartners()
        updateNews()
    }

    private fun updateNotificationCount() = viewModelScope.launch {
        updateNotificationsCountUseCase(NoParams)
    }

    /**
     * Collects the count as it changes and writes it on each emission; a failed result shows as 0
     * rather than as an error state.
     */
    private fun observeNotificationsCount() = provideNotificationsCountUseCase(false)
        .onEach { result ->
            setState {
                copy(notificationsCount = result.getOrNull() ?: 0)
            }
        }
        .launchIn(viewModelScope)

    private fun updateNews() = viewModelScope.launch {
        // Only a null result becomes Error; an empty list becomes Success with no items.
        val news = provideLastNewsUseCase(NoParams).getOrNull()
        if (news != null) {
            setState {
                copy(
                    newsItems = LoadingState.Success(
                        news.map { NewsItem(it.title, newsDataFormater.format(it.createdAt)) }
                    )
                )
            }
        } else {
            setState {
                copy(newsItems = LoadingState.Error)
            }
        }
    }

    private fun updatePartners() = viewModelScope.launch {
        val partners = providePartnersUseCase(NoParams).getOrNull()
        if (partners != null) {
            setState {
                copy(
                    partnerItems = LoadingState.Success(
                        partners.map {
                            PartnerItem(
                                id = it.id,
                                imageUrl = ApiUrl.downloadFileUrl(it.imageId),
                                url = it.url,
                                title = it.title,
                            )
                        }
                    )
                )
            }
        } else {
            setState {
                copy(partnerItems = LoadingState.Error)
            }
        }
    }

    private fun updateUser() = viewModelScope.launch {
        // First asks for fresh user data and shows it straight away if it came back, then collects
        // the stored data. That collection keeps running for as long as the flow emits, so later
        // changes to the stored user also update the name, and a null emission switches the item
        // to Error.
        val user = updateUserDataUseCase(NoParams).getOrNull()
        if (user != null) {
            createUserItem(user)
        }
        provideStoredUserDataFlow(NoParams).collect { userData ->
            createUserItem(userData.getOrNull())
        }
    }

    /**
     * Shared by the one-shot update and the stored-data flow, so both paths give the same Success
     * or Error state for the same input.
     */
    private fun createUserItem(user: StoredUserData?) {
        if (user != null) {
            setState {
                copy(userItem = LoadingState.Success(UserItem(buildUserItemName(user))))
            }
        } else {
            setState {
                copy(userItem = LoadingState.Error)
            }
        }
    }

    private fun updateTeachers() = viewModelScope.launch {
        val teachers = provideTeachersUseCase(NoParams).getOrNull()
        if (teachers != null) {
            setState {
                copy(
                    teacherItems = LoadingState.Success(
                        teachers.map {
                            TeacherItem(
                                id = it.id,
                                firstname = it.firstname,
                                surname = it.sirname,
                                lastname = it.lastname,
                                seniority = it.seniority?.toIntOrNull(),
                                imageUrl = it.avatarId?.let { id -> ApiUrl.downloadFileUrl(id) }
                            )
                        }
                    )
                )
            }
        } else {
            setState {
                copy(teacherItems = LoadingState.Error)
            }
        }
    }

    // Only students have drivings; the nearest one is the earliest open driving still in the future.
    private fun updateNearestDriving() = viewModelScope.launch {
        // A failed lookup or missing stored data gives a null role, which is treated like a
        // non-student: Error is shown and no drivings are requested.
        if (provideStoredUserData(NoParams).getOrNull()?.role != UserRole.Student) {
            setState { copy(nearestDriving = LoadingState.Error) }
        } else {
            // Set back to Loading before the request, so a repeated refresh does not keep showing
            // an old driving while the new one loads.
            setState { copy(nearestDriving = LoadingState.Loading) }

            // With open drivings dated yesterday, tomorrow and next week, the list is sorted by
            // date and tomorrow's is the first one after now, so it is chosen. A failed request,
            // an empty list or only past dates all give null and end in Error.
            val nearestDriving = provideDrivingsUseCase(listOf(DrivingStatus.Open)).getOrNull()
                ?.sortedBy(Driving::date)
                ?.firstOrNull { it.date > Clock.System.now() }
            setState {
                copy(
                    nearestDriving = if (nearestDriving != null) {
                        LoadingState.Success(createNearestDrivingItem(nearestDriving))
                    } else {
                        LoadingState.Error
                    }
                )
            }
        }
    }

    private fun createNearestDrivingItem(driving: Driving) = NearestDrivingItem(
        date = nearestDrivingFormater.format(driving.date),
        trainerFullName = driving.trainer.name,
        trainerFirstName = driving.trainer.firstName,
        trainerSecondName = driving.trainer.secondName,
        trainerAvatarUrl = driving.trainer.avatarId?.let { ApiUrl.downloadFileUrl(it) },
    )

    /**
     * Puts the name in the order second name, first name, middle name and drops blank parts. For
     * example, "Smith", "Anna" and " " give "Smith Anna", with no extra space for the missing
     * middle name.
     */
    private fun buildUserItemName(user: StoredUserData): String = arrayOf(
        user.secondName,
        user.firstName,
        user.middleName,
    )
        .filter { it.isNotBlank() }
        .joinToString(" ")
}
