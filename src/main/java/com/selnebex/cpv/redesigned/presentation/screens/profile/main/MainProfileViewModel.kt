/*
 * Backs the profile screen. It loads the user and the driving categories into state, keeps every
 * editable field as a pair of committed value and draft editValue, and handles logout. An edit
 * runs in three steps: onSetupEditValue seeds the drafts from the committed values and opens the
 * editor, the Edit* events overwrite only the drafts, and onSaveEdits validates them and sends a
 * request. On success, saveEdits copies the drafts into the committed values. All steps read and
 * replace the same state through currentState and setState. saveEditsButtonState is set to Loading
 * while a save request runs and back to Active when it ends.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.redesigned.core.extensions.mapSuccess
import com.selnebex.cpv.redesigned.core.extensions.successOrNull
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.base.entity.getOrNull
import com.selnebex.cpv.redesigned.domain.source.entity.UserData
import com.selnebex.cpv.redesigned.domain.source.entity.UserEditRequest
import com.selnebex.cpv.redesigned.domain.source.entity.UserGender
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingCategory
import com.selnebex.cpv.redesigned.domain.usecases.ClearAuthDataUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ClearUserDataUseCase
import com.selnebex.cpv.redesigned.domain.usecases.EditUserDataUseCase
import com.selnebex.cpv.redesigned.domain.usecases.LogOutUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ProvideUserDataUseCase
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideDrivingCategoriesUseCase
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotActive
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.UserDataItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.BirthDateItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.CategoryItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.EmailItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.FirstNameItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.GenderItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.MiddleNameItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.PhoneNumberItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.SecondNameItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

/**
 * The use cases do the data work, and this class only maps their results into state and effects.
 * externalCoroutineScope is used only at logout, so that clearing the stored user data is not
 * started as a child of viewModelScope.
 */
class MainProfileViewModel @Inject constructor(
    private val provideUserDataUseCase: ProvideUserDataUseCase,
    private val provideDrivingCategoriesUseCase: ProvideDrivingCategoriesUseCase,
    private val editUserDataUseCase: EditUserDataUseCase,
    private val logOutUseCase: LogOutUseCase,
    private val clearAuthDataUseCase: ClearAuthDataUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val externalCoroutineScope: CoroutineScope,
) : BaseMVIViewModel<MainProfileContract.State, MainProfileContract.Event, MainProfileContract.Effect>() {

    init {
        // The user data is requested as soon as the view model is built, so the screen does not
        // wait for an explicit Refresh event.
        load()
    }

    /**
     * State starts as Loading with no avatar and no categories. Validation stays off until the
     * first save attempt. The gender list drops UserGender.Unknown, so every other entry is
     * offered as a choice.
     */
    override fun createInitialState(): MainProfileContract.State {
        return MainProfileContract.State(
            userData = LoadingState.Loading,
            userAvatarUrl = null,
            drivingCategories = emptyList(),
            genders = UserGender.entries.filter { it != UserGender.Unknown },
            isItemsValidationEnabled = false,
            saveEditsButtonState = UIObjectState.Active,
        )
    }

    /**
     * Each event maps to exactly one handler. Refresh reuses load, which puts userData back into
     * Loading before fetching again.
     */
    override fun handleEvents(event: MainProfileContract.Event) {
        when (event) {
            MainProfileContract.Event.Refresh -> load()
            is MainProfileContract.Event.SetupEditValue -> onSetupEditValue(event.editType)
            is MainProfileContract.Event.EditFirstName -> onEditFirstName(event.firstName)
            is MainProfileContract.Event.EditSecondName -> onEditSecondName(event.secondName)
            is MainProfileContract.Event.EditMiddleName -> onEditMiddleName(event.middleName)
            is MainProfileContract.Event.EditPhoneNumber -> onEditPhoneNumber(event.phoneNUmber)
            is MainProfileContract.Event.EditEmail -> onEditEmail(event.email)
            is MainProfileContract.Event.EditBirthDate -> onEditBirthDate(event.birthDate)
            is MainProfileContract.Event.EditGender -> onEditGender(event.gender)
            is MainProfileContract.Event.EditCategory -> onEditCategory(event.category)
            is MainProfileContract.Event.SaveEdits -> onSaveEdits(event.editType)
            MainProfileContract.Event.LogOut -> onLogOut()
        }
    }

    private fun onSetupEditValue(editType: EditType) {
        // Validation is switched off each time an editor opens, so errors from an earlier failed
        // save attempt are not shown on fresh drafts.
        setState { copy(isItemsValidationEnabled = false) }
        when (editType) {
            // The three name parts share one editor, so all three drafts are reset together. For
            // example, an unsaved draft first name is replaced by the committed first name.
            EditType.Name -> {
                setState {
                    copy(
                        userData = currentState.userData.mapSuccess {
                            it.copy(
                                firstName = it.firstName.copy(editValue = it.firstName.value),
                                secondName = it.secondName.copy(editValue = it.secondName.value),
                                middleName = it.middleName.copy(editValue = it.middleName.value),
                            )
                        }
                    )
                }
            }

            EditType.Phone -> {
                setState {
                    copy(
                        userData = currentState.userData.mapSuccess {
                            it.copy(
                                phoneNumber = it.phoneNumber.copy(editValue = it.phoneNumber.value)
                            )
                        }
                    )
                }
            }

            EditType.Email -> {
                setState {
                    copy(
                        userData = currentState.userData.mapSuccess {
                            it.copy(email = it.email.copy(editValue = it.email.value))
                        }
                    )
                }
            }

            EditType.Birthday -> {
                setState {
                    copy(
                        userData = currentState.userData.mapSuccess {
                            it.copy(birthDate = it.birthDate.copy(editValue = it.birthDate.value))
                        }
                    )
                }
            }

            EditType.Gender -> {
                setState {
                    copy(
                        userData = currentState.userData.mapSuccess {
                            it.copy(gender = it.gender.copy(editValue = it.gender.value))
                        }
                    )
                }
            }

            EditType.Category -> {
                setState {
                    copy(
                        userData = currentState.userData.mapSuccess {
                            it.copy(category = it.category.copy(editValue = it.category.value))
                        }
                    )
                }
            }
        }
        // The effect is emitted after the drafts are seeded, so the editor it opens finds
        // editValue already equal to the committed value.
        setEffect { MainProfileContract.Effect.NavigateToEdit(editType) }
    }

    /**
     * Only the draft changes here. value keeps the last committed text until a save succeeds.
     * Input is trimmed on every event, so "  Anna " is stored as "Anna". The other text handlers
     * below follow the same pattern.
     */
    private fun onEditFirstName(firstName: String) {
        setState {
            copy(
                userData = userData.mapSuccess {
                    it.copy(firstName = it.firstName.copy(editValue = firstName.trim()))
                }
            )
        }
    }

    private fun onEditSecondName(secondName: String) {
        setState {
            copy(
                userData = userData.mapSuccess {
                    it.copy(secondName = it.secondName.copy(editValue = secondName.trim()))
                }
            )
        }
    }

    private fun onEditMiddleName(middleName: String) {
        setState {
            copy(
                userData = userData.mapSuccess {
                    it.copy(middleName = it.middleName.copy(editValue = middleName.trim()))
                }
            )
        }
    }

    private fun onEditPhoneNumber(phoneNumber: String) {
        setState {
            copy(
                userData = userData.mapSuccess {
                    it.copy(phoneNumber = it.phoneNumber.copy(editValue = phoneNumber.trim()))
                }
            )
        }
    }

    private fun onEditEmail(email: String) {
        setState {
            copy(
                userData = userData.mapSuccess {
                    it.copy(email = it.email.copy(editValue = email.trim()))
                }
            )
        }
    }

    /**
     * Dates, genders and categories are stored exactly as received, with no trimming or
     * normalisation.
     */
    private fun onEditBirthDate(birthDate: Instant) {
        setState {
            copy(
                userData = userData.mapSuccess {
                    it.copy(birthDate = it.birthDate.copy(editValue = birthDate))
                }
            )
        }
    }

    private fun onEditGender(gender: UserGender) {
        setState {
            copy(
                userData = userData.mapSuccess {
                    it.copy(gender = it.gender.copy(editValue = gender))
                }
            )
        }
    }

    private fun onEditCategory(category: DrivingCategory) {
        setState {
            copy(
                userData = userData.mapSuccess {
                    it.copy(category = it.category.copy(editValue = category))
                }
            )
        }
    }

    /**
     * The first save attempt turns validation on so the items can show their errors, and it stays
     * on until the next onSetupEditValue. If any field of the edit type is invalid, nothing is
     * sent, and only the validation flag changes.
     */
    private fun onSaveEdits(editType: EditType) {
        if (!currentState.isItemsValidationEnabled) {
            setState { copy(isItemsValidationEnabled = true) }
        }
        // currentState is read after the flag update above. The request is only started when the
        // button state does not report itself as not active, and it becomes Loading right away.
        if (checkChangesApplicability(editType) && !currentState.saveEditsButtonState.isNotActive()) {
            setState { copy(saveEditsButtonState = UIObjectState.Loading) }
            viewModelScope.launch {
                // The request is built from the drafts as they are when this coroutine runs.
                val isSuccess = tryEditUserData(editType)
                if (isSuccess) {
                    saveEdits(editType)
                } else {
                    setEffect { MainProfileContract.Effect.ShowUserUpdateError }
                }
                // The button returns to Active after both success and failure, so the user can
                // retry after a ShowUserUpdateError.
                setState { copy(saveEditsButtonState = UIObjectState.Active) }
            }
        }
    }

    /**
     * userData goes to Loading first, so the profile content is not shown while logging out.
     * Logout and clearing of auth data run one after the other, and their results are ignored.
     */
    private fun onLogOut() {
        setState { copy(userData = LoadingState.Loading) }
        viewModelScope.launch {
            logOutUseCase(NoParams)
            clearAuthDataUseCase(NoParams)
            // This job belongs to externalCoroutineScope, so cancelling viewModelScope when the
            // screen is left does not cancel it.
            externalCoroutineScope.launch { clearUserDataUseCase(NoParams) }
        }
    }

    /**
     * The categories are only requested once the user was loaded. Without a user they stay an
     * empty list and userData becomes Error. If only the category request fails, the user still
     * loads as Success with an empty category list.
     */
    private fun load() {
        setState { copy(userData = LoadingState.Loading) }
        viewModelScope.launch {
            val userData = provideUserDataUseCase(NoParams).getOrNull()
            val drivingCategories = userData?.let {
                provideDrivingCategoriesUseCase(NoParams).getOrNull()
            }.orEmpty()
            setState {
                copy(
                    userData = userData?.let { LoadingState.Success(createUserData(it, drivingCategories)) }
                        ?: LoadingState.Error,
                    userAvatarUrl = userData?.avatarId?.let { Constants.ApiUrl.downloadFileUrl(it) },
                    drivingCategories = drivingCategories
                )
            }
        }
    }

    /**
     * Each item starts with value and editValue equal to the loaded field and carries the user's
     * role. A null email becomes "" in both slots.
     */
    private fun createUserData(userData: UserData, drivingCategories: List<DrivingCategory>): UserDataItem {
        return UserDataItem(
            firstName = FirstNameItem(userData.firstName, userData.firstName, userData.role),
            secondName = SecondNameItem(userData.surname, userData.surname, userData.role),
            middleName = MiddleNameItem(userData.patronymic, userData.patronymic, userData.role),
            phoneNumber = PhoneNumberItem(userData.phone, userData.phone, userData.role),
            email = EmailItem(userData.email.orEmpty(), userData.email.orEmpty(), userData.role),
            birthDate = BirthDateItem(userData.birthDate, userData.birthDate, userData.role),
            gender = GenderItem(userData.userGender, userData.userGender, userData.role),
            category = createCategoryItem(userData, drivingCategories),
        )
    }

    /**
     * A Student with an educationCategory gets a DrivingCategory built from that category's id and
     * name, with the remaining two arguments null. Every other user gets their own category field.
     * In both cases the full category list is passed as the choices.
     */
    private fun createCategoryItem(userData: UserData, drivingCategories: List<DrivingCategory>): CategoryItem {
        return if (userData.role == UserRole.Student && userData.educationCategory != null) {
            val category = DrivingCategory(userData.educationCategory.id, userData.educationCategory.name, null, null)
            CategoryItem(category, category, userData.role, drivingCategories)
        } else {
            CategoryItem(userData.category, userData.category, userData.role, drivingCategories)
        }
    }

    /**
     * This returns false while userData is not a loaded Success. For Name, all three name parts
     * must be valid, so one invalid middle name blocks the whole save.
     */
    private fun checkChangesApplicability(editType: EditType): Boolean {
        return currentState.userData.successOrNull?.let { userData ->
            when (editType) {
                EditType.Name -> userData.firstName.isValid() &&
                        userData.secondName.isValid() &&
                        userData.middleName.isValid()

                EditType.Phone -> userData.phoneNumber.isValid()
                EditType.Email -> userData.email.isValid()
                EditType.Birthday -> userData.birthDate.isValid()
                EditType.Gender -> userData.gender.isValid()
                EditType.Category -> userData.category.isValid()
            }
        } ?: false
    }

    /**
     * This returns true only when a request could be built and the use case result is exactly
     * true. A missing request, a failed call or a false result all give false.
     */
    private suspend fun tryEditUserData(editType: EditType): Boolean {
        val userEditData = createUserEditRequest(editType)
        return userEditData?.let { editUserDataUseCase(userEditData).getOrNull() == true } ?: false
    }

    /**
     * Only the fields of the edit type are set, and the rest keep the UserEditRequest defaults.
     * The request is null when user data is not loaded.
     */
    private fun createUserEditRequest(editType: EditType): UserEditRequest? {
        return currentState.userData.successOrNull?.let { user ->
            when (editType) {
                EditType.Name -> {
                    UserEditRequest(
                        firstName = user.firstName.editValue,
                        secondName = user.secondName.editValue,
                        middleName = user.middleName.editValue.takeIf { it.isNotEmpty() },
                    )
                }

                EditType.Phone -> {
                    UserEditRequest(
                        phone = user.phoneNumber.editValue,
                    )
                }

                EditType.Email -> {
                    UserEditRequest(
                        email = user.email.editValue,
                    )
                }

                EditType.Birthday -> {
                    UserEditRequest(
                        birthDate = user.birthDate.editValue,
                    )
                }

                EditType.Gender -> {
                    UserEditRequest(
                        gender = user.gender.editValue.value,
                    )
                }

                EditType.Category -> {
                    // A null category editValue sends a null categoryId.
                    UserEditRequest(
                        categoryId = user.category.editValue?.id,
                    )
                }
            }
        }
    }

    /**
     * This is called only after the server accepted the edit. It copies the drafts of the edit
     * type into the committed values, leaving the other fields as they were, and then navigates
     * back to the profile.
     */
    private fun saveEdits(editType: EditType) {
        when (editType) {
            EditType.Name -> setState {
                copy(
                    userData = userData.mapSuccess {
                        it.copy(
                            firstName = it.firstName.copy(value = it.firstName.editValue),
                            secondName = it.secondName.copy(value = it.secondName.editValue),
                            middleName = it.middleName.copy(value = it.middleName.editValue),
                        )
                    }
                )
            }

            EditType.Phone -> setState {
                copy(
                    userData = userData.mapSuccess {
                        it.copy(phoneNumber = it.phoneNumber.copy(value = it.phoneNumber.editValue))
                    }
                )
            }

            EditType.Email -> setState {
                copy(
                    userData = userData.mapSuccess {
                        it.copy(email = it.email.copy(value = it.email.editValue))
                    }
                )
            }

            EditType.Birthday -> setState {
                copy(
                    userData = userData.mapSuccess {
                        it.copy(birthDate = it.birthDate.copy(value = it.birthDate.editValue))
                    }
                )
            }

            EditType.Gender -> setState {
                copy(
                    userData = userData.mapSuccess {
                        it.copy(gender = it.gender.copy(value = it.gender.editValue))
                    }
                )
            }

            EditType.Category -> setState {
                copy(
                    userData = userData.mapSuccess {
                        it.copy(category = it.category.copy(value = it.category.editValue))
                    }
                )
            }
        }
        setEffect { MainProfileContract.Effect.NavigateToProfile }
    }
}
