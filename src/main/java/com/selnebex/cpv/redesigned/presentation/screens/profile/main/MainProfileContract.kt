/*
 * Defines the MVI contract for the main profile screen: a State the screen renders, Events it
 * sends in, and Effects sent back out. Events are either screen-level actions (refresh, log out,
 * start or save an edit) or per-field edits that carry the new value. Effects cover opening an
 * edit screen, returning to the profile and reporting a failed user update.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main

import com.selnebex.cpv.redesigned.domain.source.entity.UserGender
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingCategory
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.UserDataItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import kotlinx.datetime.Instant

class MainProfileContract {

    /**
     * userAvatarUrl is nullable, so the screen must handle a missing avatar.
     */
    data class State(
        val userData: LoadingState<UserDataItem>,
        val userAvatarUrl: String?,

        val drivingCategories: List<DrivingCategory>,
        val genders: List<UserGender>,

        val isItemsValidationEnabled: Boolean,
        val saveEditsButtonState: UIObjectState
    ): UiState

    sealed class Event: UiEvent {
        data object Refresh: Event()
        data object LogOut: Event()
        /**
         * SetupEditValue, SaveEdits and NavigateToEdit all carry an EditType, which names the
         * field being edited.
         */
        data class SetupEditValue(val editType: EditType): Event()
        data class SaveEdits(val editType: EditType): Event()

        data class EditFirstName(val firstName: String): Event()
        data class EditSecondName(val secondName: String): Event()
        data class EditMiddleName(val middleName: String): Event()
        data class EditGender(val gender: UserGender): Event()
        data class EditBirthDate(val birthDate: Instant): Event()
        data class EditCategory(val category: DrivingCategory): Event()
        /**
         * Callers that use named arguments must spell the property as phoneNUmber.
         */
        data class EditPhoneNumber(val phoneNUmber: String): Event()
        data class EditEmail(val email: String): Event()
    }

    sealed class Effect: UiEffect {
        data class NavigateToEdit(val editType: EditType): Effect()
        data object NavigateToProfile: Effect()
        data object ShowUserUpdateError: Effect()
    }
}
