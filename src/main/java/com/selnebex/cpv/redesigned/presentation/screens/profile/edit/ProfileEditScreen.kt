/*
 * Shows the profile-editing screen for one group of fields, chosen by an EditType and driven by a
 * MainProfileViewModel's state and effects. The screen collects the view model's UI state and
 * passes one-shot effects to handleProfileEffect. Once user data has loaded, it draws a top bar
 * with a save action above the editor for the chosen field. Every edit is sent back as a
 * MainProfileContract.Event, and each field redraws from its item's editValue in the next state. A
 * validation message appears under a field only when the state enables item validation and the
 * item's status maps to a text; the lowercase converters at the end do that mapping.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.edit

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.domain.source.entity.UserGender
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingCategory
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarNavigationIcon
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.components.LabeledInputField
import com.selnebex.cpv.redesigned.presentation.components.InputField
import com.selnebex.cpv.redesigned.presentation.components.InputFieldBody
import com.selnebex.cpv.redesigned.presentation.core.extensions.isActive
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.utlis.DateFormatUtils
import com.selnebex.cpv.redesigned.presentation.core.visualtransformation.AdditionalSignTransformation
import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.MainProfileContract
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.MainProfileViewModel
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.BaseEditableItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditValidationStatus
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.BirthDateItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.FirstNameItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.MiddleNameItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.PhoneNumberItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.SecondNameItem
import com.selnebex.cpv.redesigned.presentation.theme.blue30
import com.selnebex.cpv.redesigned.presentation.theme.blue40
import com.selnebex.cpv.redesigned.presentation.theme.blue80
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial700
import com.selnebex.cpv.redesigned.presentation.theme.colorLightGray
import com.selnebex.cpv.redesigned.presentation.theme.white
import com.selnebex.cpv.redesigned.presentation.theme.yellowWarning
import java.util.Calendar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Handed to AdditionalSignTransformation for the phone field; being a VisualTransformation, it
 * changes only what is displayed, not the string sent in EditPhoneNumber.
 */
private const val PHONE_NUMBER_SIGN = '+'

/**
 * Entry point for the edit screen: it wires the view model's state, effects and event sink into
 * the stateless EditProfileContent. The editType argument picks which editor is shown and is also
 * carried in the save event.
 */
@Composable
fun ProfileEditScreen(
    viewModel: MainProfileViewModel,
    editType: EditType,
    onNavigateBack: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates are not collected
    // while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Read during composition because LocalContext can't be read inside the effect's coroutine; it
    // is captured for handleProfileEffect.
    val context = LocalContext.current

    // Keyed on viewModel, so the collection starts once per view model and is cancelled when the
    // screen leaves composition or the view model changes. Effects are one-shot events, so they
    // are collected here rather than read from state.
    LaunchedEffect(viewModel) {
        // launchIn(this) ties the collection to the LaunchedEffect's coroutine scope, which is
        // where its cancellation comes from.
        viewModel.effect
            .onEach { effect -> handleProfileEffect(effect, onNavigateBack, context) }
            .launchIn(this)
    }

    // Passing viewModel::setEvent as the event sink keeps EditProfileContent free of any view
    // model reference.
    EditProfileContent(
        state = state,
        editType = editType,
        onSetEvent = viewModel::setEvent,
        onNavigateBack = onNavigateBack
    )
}

/**
 * Stateless body of the screen: it reads everything from state and reports every user action
 * through onSetEvent or onNavigateBack.
 */
@Composable
private fun EditProfileContent(
    state: MainProfileContract.State,
    editType: EditType,
    onSetEvent: (MainProfileContract.Event) -> Unit,
    onNavigateBack: () -> Unit
) {
    // Binding state.userData to a local lets the Success branch smart-cast it and read value.
    when (val userData = state.userData) {
        // Nothing is drawn, top bar included, until user data has loaded. An error likewise leaves
        // the screen blank.
        LoadingState.Error, LoadingState.Loading -> Unit
        is LoadingState.Success -> {
            // Holds the editable items for all fields; each branch below uses only the items for
            // its own editType.
            val userDataItem = userData.value

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The save action is remembered per onSetEvent and editType, so TopBar gets the
                // same lambda across recompositions. SaveEdits carries editType, which tells the
                // view model which field group to commit.
                RoundedTopBar(
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        TopBar(
                            onNavigateBack = onNavigateBack,
                            onSave = remember(onSetEvent, editType) {
                                { onSetEvent(MainProfileContract.Event.SaveEdits(editType)) }
                            },
                            state = state.saveEditsButtonState,
                            modifier = Modifier.fillMaxWidth().padding(8.dp)
                        )
                    }
                )

                // Exactly one editor is shown per screen, and each branch maps its field's changes
                // to a matching Edit event.
                when (editType) {
                    // The three name fields are edited together on one screen and validated
                    // separately.
                    EditType.Name -> {
                        EditNameContent(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp),
                            firstName = userDataItem.firstName,
                            secondName = userDataItem.secondName,
                            middleName = userDataItem.middleName,
                            isItemsValidationEnabled = state.isItemsValidationEnabled,
                            onSetEvent = onSetEvent
                        )
                    }

                    // Phone keyboard with a Done action; the '+' sign is added only on display by
                    // the visual transformation.
                    EditType.Phone -> {
                        StringEditField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            topLabel = stringResource(R.string.profile_edit_phone_number_label),
                            leadingIconId = R.drawable.ic_mobile_phone,
                            trailingIconId = R.drawable.ic_clear_field,
                            editableItem = userDataItem.phoneNumber,
                            isItemsValidationEnabled = state.isItemsValidationEnabled,
                            visualTransformation = AdditionalSignTransformation(PHONE_NUMBER_SIGN),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Done
                            ),
                            onEditableItemChanged = remember(onSetEvent) {
                                { value: String ->
                                    onSetEvent(MainProfileContract.Event.EditPhoneNumber(value))
                                }
                            },
                            validationStatusConverter = { PhoneNumberStatusText(it) }
                        )
                    }

                    // Uses the default keyboard options and no visual transformation, so the text
                    // is shown exactly as typed.
                    EditType.Email -> {
                        StringEditField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            topLabel = stringResource(R.string.profile_edit_email_label),
                            leadingIconId = R.drawable.ic_email,
                            trailingIconId = R.drawable.ic_clear_field,
                            editableItem = userDataItem.email,
                            isItemsValidationEnabled = state.isItemsValidationEnabled,
                            onEditableItemChanged = remember(onSetEvent) {
                                { value: String ->
                                    onSetEvent(MainProfileContract.Event.EditEmail(value))
                                }
                            },
                            validationStatusConverter = { EmailStatusText(it) }
                        )
                    }

                    // The birthday editor opens a date picker instead of taking typed text, and it
                    // reports an Instant.
                    EditType.Birthday -> {
                        BirthDateEditField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            birthDateItem = userDataItem.birthDate,
                            isItemsValidationEnabled = state.isItemsValidationEnabled,
                            onDateChanged = remember(onSetEvent) {
                                { value: Instant ->
                                    onSetEvent(MainProfileContract.Event.EditBirthDate(value))
                                }
                            }
                        )
                    }

                    // Gender options come from state.genders; the option shown as selected is the
                    // one equal to the item's editValue, because no isSelected override is given.
                    EditType.Gender -> {
                        LabeledSelectorEditField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            label = R.string.profile_edit_gender_label,
                            list = state.genders,
                            item = userDataItem.gender,
                            isItemsValidationEnabled = state.isItemsValidationEnabled,
                            itemLabel = { UserGenderLabel(it) },
                            validationStatusConverter = { GenderStatusText(it) },
                            onSelect = remember(onSetEvent) {
                                { value: UserGender ->
                                    onSetEvent(MainProfileContract.Event.EditGender(value))
                                }
                            }
                        )
                    }

                    // Unlike the gender selector, this one passes isSelected, so the radio state
                    // does not rely on DrivingCategory equality.
                    EditType.Category -> {
                        // isSelected is keyed on state, so a new lambda capturing the current
                        // userDataItem is built whenever state changes. If it were not rebuilt, it
                        // would keep comparing against the category from an earlier state.
                        LabeledSelectorEditField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            label = R.string.profile_edit_category_label,
                            list = state.drivingCategories,
                            item = userDataItem.category,
                            isItemsValidationEnabled = state.isItemsValidationEnabled,
                            itemLabel = { DrivingCategoryName(it) },
                            validationStatusConverter = { CategoryStatusText(it) },
                            onSelect = remember(onSetEvent) {
                                { value: DrivingCategory ->
                                    onSetEvent(MainProfileContract.Event.EditCategory(value))
                                }
                            },
                            // Categories are matched by id rather than by instance
                            isSelected = remember(state) {
                                { category: DrivingCategory? -> category?.id == userDataItem.category.editValue?.id }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Row with a back icon, a title that fills the remaining width, and a save icon whose clickability
 * and opacity both follow state.isActive().
 */
@Composable
private fun TopBar(
    onNavigateBack: () -> Unit,
    onSave: () -> Unit,
    state: UIObjectState,
    modifier: Modifier = Modifier
) {
    // The title's weight(1f) pushes the save icon to the far end of the row.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        BaseTopBarNavigationIcon(onClick = onNavigateBack, modifier = Modifier.size(24.dp))

        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.profile_edit_top_bar_label),
            style = MaterialTheme.typography.subtitle1,
        )

        // The interaction source is remembered so it survives recomposition. The unbounded 16dp
        // ripple draws a circle around the 24dp icon instead of clipping to the box.
        Box(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 16.dp),
                enabled = state.isActive(),
                onClick = onSave
            ),
            contentAlignment = Alignment.Center
        ) {
            // When inactive, the icon is drawn at 0.6 alpha and its box is not clickable, so the
            // dimmed look matches the disabled click.
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.ic_save),
                contentDescription = "edit profile save changes top bar icon",
                tint = white.copy(alpha = if (state.isActive()) 1f else 0.6f)
            )
        }
    }
}

/**
 * Edits the second, first and middle names as three stacked text fields, in that order, each
 * sending its own Edit event.
 */
@Composable
private fun EditNameContent(
    firstName: FirstNameItem,
    secondName: SecondNameItem,
    middleName: MiddleNameItem,
    isItemsValidationEnabled: Boolean,
    onSetEvent: (MainProfileContract.Event) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller passes fillMaxSize with horizontal padding, and the fields are spaced 16dp apart.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each field remembers its event lambda keyed on onSetEvent, so InputField does not get a
        // new callback on every recomposition.
        StringEditField(
            modifier = Modifier.fillMaxWidth(),
            topLabel = stringResource(R.string.profile_edit_second_name_label),
            leadingIconId = R.drawable.ic_user,
            trailingIconId = R.drawable.ic_clear_field,
            editableItem = secondName,
            isItemsValidationEnabled = isItemsValidationEnabled,
            onEditableItemChanged = remember(onSetEvent) {
                { value: String -> onSetEvent(MainProfileContract.Event.EditSecondName(value)) }
            },
            validationStatusConverter = { SecondNameStatusText(it) }
        )

        StringEditField(
            modifier = Modifier.fillMaxWidth(),
            topLabel = stringResource(R.string.profile_edit_first_name_label),
            leadingIconId = R.drawable.ic_user,
            trailingIconId = R.drawable.ic_clear_field,
            editableItem = firstName,
            isItemsValidationEnabled = isItemsValidationEnabled,
            onEditableItemChanged = remember(onSetEvent) {
                { value: String -> onSetEvent(MainProfileContract.Event.EditFirstName(value)) }
            },
            validationStatusConverter = { FirstNameStatusText(it) }
        )

        StringEditField(
            modifier = Modifier.fillMaxWidth(),
            topLabel = stringResource(R.string.profile_edit_middle_name_label),
            leadingIconId = R.drawable.ic_user,
            trailingIconId = R.drawable.ic_clear_field,
            editableItem = middleName,
            isItemsValidationEnabled = isItemsValidationEnabled,
            onEditableItemChanged = remember(onSetEvent) {
                { value: String -> onSetEvent(MainProfileContract.Event.EditMiddleName(value)) }
            },
            validationStatusConverter = { MiddleNameStatusText(it) }
        )
    }
}

/**
 * Generic labeled single-line text editor for a BaseEditableItem<String>: the text shown is
 * editableItem.editValue, and every change goes only to onEditableItemChanged. The converter turns
 * the item's validation status into an optional message.
 */
@Composable
private fun StringEditField(
    topLabel: String,
    leadingIconId: Int,
    trailingIconId: Int,
    editableItem: BaseEditableItem<String>,
    isItemsValidationEnabled: Boolean,
    onEditableItemChanged: (String) -> Unit,
    validationStatusConverter: @Composable (EditValidationStatus) -> String?,
    modifier: Modifier = Modifier,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // LabeledInputField takes three slots: a label above, the input itself, and supporting content
    // below for the validation message.
    LabeledInputField(
        modifier = modifier,
        label = { EditFieldTopLabel(topLabel, Modifier.fillMaxWidth()) },
        content = {
            InputField(
                value = editableItem.editValue,
                onValueChanged = onEditableItemChanged,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                singleLine = true,
                leadingIcon = { LeadingIconContent(leadingIconId)() },
                trailingIcon = if (editableItem.editValue.isNotBlank()) {
                    ({ StringEditFieldTrailingIcon(trailingIconId, onEditableItemChanged)() })
                } else null,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions
            )
        },
        supportingContent = {
            if (isItemsValidationEnabled) {
                // Both conditions must hold for a message to show: validation must be enabled in
                // state, and the converter must return non-null. For example, a status the
                // converter maps to null shows nothing even with validation on.
                validationStatusConverter(editableItem.editValidationStatus)?.let {
                    // Receives the converted text; its styling is set in EditFieldValidationLabel.
                    EditFieldValidationLabel(
                        modifier = Modifier.fillMaxWidth(),
                        text = it
                    )
                }
            }
        }
    )
}

/**
 * Shows the birth date as a tappable field that opens a platform DatePickerDialog. The dialog
 * starts on the stored date, or on today if none is set, and future dates cannot be picked.
 */
@Composable
private fun BirthDateEditField(
    birthDateItem: BirthDateItem,
    isItemsValidationEnabled: Boolean,
    onDateChanged: (Instant) -> Unit,
    modifier: Modifier = Modifier
) {
    // The dialog is a platform View dialog, so it needs the Context rather than a Compose host.
    val context = LocalContext.current

    // Starts at the current time, so with a null editValue the dialog opens on today.
    val calendar = Calendar.getInstance()
    // The stored Instant is converted to a local date in DateFormatUtils.timeZone before the year,
    // month and day are copied into the calendar.
    birthDateItem.editValue?.let { editValue ->
        val dateTime = editValue.toLocalDateTime(timeZone = DateFormatUtils.timeZone)
        // Calendar months are zero-based while monthNumber is one-based: March gives monthNumber
        // 3, which becomes Calendar month 2.
        calendar.set(dateTime.year, dateTime.monthNumber - 1, dateTime.dayOfMonth)
    }

    // Remembered per onDateChanged so the listener is not rebuilt on each recomposition; the
    // dialog built below still is.
    val onDateSetListener = remember(onDateChanged) {
        // The month arriving here is already zero-based, so it goes straight into Calendar.set
        // with no adjustment.
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val newDate = Calendar.getInstance()
            // Hour, minute and second are zeroed so the result is local midnight of the picked day
            // in Calendar's default time zone.
            newDate.set(year, month, dayOfMonth, 0, 0, 0)
            // Calendar.set with six fields leaves milliseconds from getInstance untouched, so they
            // are cleared here to make the Instant exact to midnight.
            newDate.set(Calendar.MILLISECOND, 0)
            // Converted from java.time.Instant to kotlinx.datetime.Instant, the type carried by
            // EditBirthDate.
            onDateChanged(newDate.toInstant().toKotlinInstant())
        }
    }
    // The year, month and day come from the calendar filled above, so the picker opens on the
    // stored date.
    val datePickerDialog = DatePickerDialog(
        context,
        R.style.CustomDatePickerDialog,
        onDateSetListener,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    )
    // Any day after now is disabled in the picker, so a future birth date can't be chosen.
    datePickerDialog.datePicker.maxDate = System.currentTimeMillis()

    // The label and calendar icon come from ComposableSingletons and do not depend on the item.
    LabeledInputField(
        modifier = modifier,
        label = ComposableSingletons.birthDateLabel,
        content = {
            InputFieldBody(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clickable { datePickerDialog.show() },
                inputField = { BirthDateValueText(birthDateItem)() },
                trailingIcon = ComposableSingletons.calendarIcon
            )
        },
        supportingContent = {
            if (isItemsValidationEnabled) {
                // Uses the private birthDateStatusConverter; only an Unknown status produces a
                // message.
                birthDateStatusConverter(birthDateItem.editValidationStatus)?.let {
                    EditFieldValidationLabel(
                        modifier = Modifier.fillMaxWidth(),
                        text = it
                    )
                }
            }
        }
    )
}

/**
 * Labeled single-choice list used for gender and category. K : T? allows the item's editValue to
 * be null, which means nothing is chosen yet. When isSelected is null, SelectorEditField falls
 * back to plain equality.
 */
@Composable
private fun <T, K : T?> LabeledSelectorEditField(
    label: Int,
    list: List<T>,
    item: BaseEditableItem<K>,
    isItemsValidationEnabled: Boolean,
    itemLabel: @Composable (T) -> String,
    validationStatusConverter: @Composable (EditValidationStatus) -> String?,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: ((T) -> Boolean)? = null
) {
    // Stacks the label, the white rounded option list and the optional validation message 4dp
    // apart.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label arrives as a string resource id and is resolved here, unlike StringEditField,
        // which takes a ready string.
        EditFieldTopLabel(stringResource(label), Modifier.fillMaxWidth())

        // The background is applied before the vertical padding, so the white rounded area
        // includes the 16dp of padding above and below the rows.
        SelectorEditField(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = white,
                    shape = MaterialTheme.shapes.medium
                )
                .padding(vertical = 16.dp),
            list = list,
            selected = item.editValue,
            isSelected = isSelected,
            itemLabel = itemLabel,
            onSelect = onSelect,
        )

        // Same rule as the other fields: a message shows only when validation is enabled and the
        // converter returns non-null.
        if (isItemsValidationEnabled) {
            // The message reflects item.editValidationStatus, not whether any row is selected.
            validationStatusConverter(item.editValidationStatus)?.let {
                EditFieldValidationLabel(
                    modifier = Modifier.fillMaxWidth(),
                    text = it
                )
            }
        }
    }
}

/**
 * Draws one clickable row per list entry, each with a label and a radio indicator, separated by
 * dividers. Tapping a row calls onSelect with that entry.
 */
@Composable
private fun <T> SelectorEditField(
    list: List<T>,
    selected: T?,
    itemLabel: @Composable (T) -> String,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: ((T) -> Boolean)? = null,
) {
    // An empty list draws an empty column, with no rows and no dividers.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The index is needed only to leave out the divider after the last row.
        for ((index, currentItem) in list.withIndex()) {
            // Remembered per row, keyed on onSelect and the entry, so each row's click lambda
            // stays stable across recompositions.
            val onClick = remember(onSelect, currentItem) { { onSelect(currentItem) } }
            // The whole row is the click target, not just the radio button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clickable(onClick = onClick),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // weight(1f) lets the label take all the width left over by the 20dp radio button.
                Text(
                    modifier = Modifier.weight(1f),
                    text = itemLabel(currentItem),
                    color = blue80,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.subtitle1
                )

                // The override wins when given. Otherwise, an entry is selected if it equals
                // selected; a null selected matches no entry from a list of non-null values.
                EditRadioButton(
                    modifier = Modifier.size(20.dp),
                    isSelected = isSelected?.invoke(currentItem) ?: (currentItem == selected)
                )
            }

            // With three entries, dividers are drawn after index 0 and index 1 only, so nothing
            // trails the last row.
            if (index < list.size - 1) {
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = blue30.copy(alpha = 0.6f)
                )
            }
        }
    }
}

/**
 * Small dimmed label used above each edit field in this file.
 */
@Composable
internal fun EditFieldTopLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = text,
        color = blue40.copy(alpha = 0.6f),
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.25.sp
    )
}

/**
 * Warning-colored small text used for every validation message on this screen.
 */
@Composable
private fun EditFieldValidationLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = text,
        color = yellowWarning,
        fontSize = 12.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.sp
    )
}

/**
 * Circular radio indicator: the border color shows the selection state, and a filled inner dot
 * appears only when selected.
 */
@Composable
private fun EditRadioButton(
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    selectedColor: Color = blueMaterial700,
    unselectedColor: Color = colorLightGray,
    backgroundColor: Color = white,
    borderWidth: Dp = 2.dp
) {
    // The Surface's CircleShape shapes both the border and the white background, giving the outer
    // ring.
    Surface(
        modifier = modifier,
        shape = CircleShape,
        border = BorderStroke(borderWidth, if (isSelected) selectedColor else unselectedColor),
        color = backgroundColor
    ) {
        // An unselected button shows only the light gray ring over white.
        if (isSelected) {
            // With the 20dp size used in SelectorEditField, 5dp of padding on each side leaves a
            // 10dp dot in the middle of the ring.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(5.dp)
                    .background(selectedColor, CircleShape)
            )
        }
    }
}

/**
 * Maps a first-name status to a message: Short is formatted with
 * FirstNameItem.FIRST_NAME_MIN_LENGTH, Symbols gets the shared name-symbols text, and any other
 * status gives null, so no label is shown.
 */
@Suppress("ComposableNaming")
@Composable
internal fun firstNameStatusConverter(status: EditValidationStatus): String? {
    // Matching is by object identity of the status, so only these two NameError cases produce
    // text.
    return when (status) {
        // The minimum length is passed as the format argument, so the message states the required
        // length taken from the item's own constant.
        EditValidationStatus.NameError.Short -> {
            stringResource(
                R.string.profile_edit_first_name_short_error,
                FirstNameItem.FIRST_NAME_MIN_LENGTH
            )
        }
        // The same symbols message is shared by all three name fields.
        EditValidationStatus.NameError.Symbols -> {
            stringResource(R.string.profile_edit_user_name_symbols_error)
        }
        else -> null
    }
}

/**
 * Same mapping as for the first name, but the Short message uses the second-name string and
 * SecondNameItem.SECOND_NAME_MIN_LENGTH.
 */
@Suppress("ComposableNaming")
@Composable
internal fun secondNameStatusConverter(status: EditValidationStatus): String? {
    return when (status) {
        EditValidationStatus.NameError.Short -> {
            stringResource(
                R.string.profile_edit_second_name_short_error,
                SecondNameItem.SECOND_NAME_MIN_LENGTH
            )
        }
        EditValidationStatus.NameError.Symbols -> {
            stringResource(R.string.profile_edit_user_name_symbols_error)
        }
        else -> null
    }
}

/**
 * Maps middle-name statuses, with MiddleNameItem.MIDDLE_NAME_MIN_LENGTH as the length argument for
 * Short; Symbols uses the shared name text and any other status gives null.
 */
@Suppress("ComposableNaming")
@Composable
internal fun middleNameStatusConverter(status: EditValidationStatus): String? {
    return when (status) {
        EditValidationStatus.NameError.Short -> {
            stringResource(
                R.string.profile_edit_first_name_short_error,
                MiddleNameItem.MIDDLE_NAME_MIN_LENGTH
            )
        }
        EditValidationStatus.NameError.Symbols -> {
            stringResource(R.string.profile_edit_user_name_symbols_error)
        }
        else -> null
    }
}

/**
 * Maps phone statuses: Short is formatted with PhoneNumberItem.PHONE_MIN_LENGTH, Symbols gets its
 * own phone text, and any other status yields null.
 */
@Suppress("ComposableNaming")
@Composable
internal fun phoneNumberStatusConverter(status: EditValidationStatus): String? {
    return when (status) {
        EditValidationStatus.PhoneError.Short -> {
            stringResource(
                R.string.profile_edit_phone_number_short_error,
                PhoneNumberItem.PHONE_MIN_LENGTH
            )
        }
        EditValidationStatus.PhoneError.Symbols -> {
            stringResource(R.string.profile_edit_phone_number_symbols_error)
        }
        else -> null
    }
}

/**
 * Maps email statuses. Empty and Pattern each have a fixed message with no arguments, and any
 * other status yields null.
 */
@Suppress("ComposableNaming")
@Composable
internal fun emailStatusConverter(status: EditValidationStatus): String? {
    return when (status) {
        EditValidationStatus.EmailError.Empty -> {
            stringResource(R.string.profile_edit_email_empty_error)
        }
        EditValidationStatus.EmailError.Pattern -> {
            stringResource(R.string.profile_edit_email_pattern_error)
        }
        else -> null
    }
}

/**
 * Used by BirthDateEditField: only BirthDateError.Unknown produces text, and every other status
 * yields null.
 */
@Composable
private fun birthDateStatusConverter(status: EditValidationStatus): String? {
    return if (status == EditValidationStatus.BirthDateError.Unknown) {
        stringResource(R.string.profile_edit_birth_date_unknown_error)
    } else null
}

/**
 * Only GenderError.Unknown yields a message; any other status gives null, so no label is drawn.
 */
@Suppress("ComposableNaming")
@Composable
internal fun genderStatusConverter(status: EditValidationStatus): String? {
    return if (status == EditValidationStatus.GenderError.Unknown) {
        stringResource(R.string.profile_edit_gender_unknown_error)
    } else null
}

/**
 * Only CategoryError.Unknown yields a message; any other status gives null and hides the label.
 */
@Suppress("ComposableNaming")
@Composable
internal fun categoryStatusConverter(status: EditValidationStatus): String? {
    return if (status == EditValidationStatus.CategoryError.Unknown) {
        stringResource(R.string.profile_edit_category_unknown_error)
    } else null
}
