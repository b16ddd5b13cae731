/*
 * Draws the profile from the view model's state: a top bar, then a spinner, an error block with
 * retry, or the user's data in white blocks. A tap on an editable row goes to the view model as an
 * edit event. The screen moves to the edit screen only when the view model later emits its
 * navigate effect. Log out opens a modal bottom sheet, whose button hides the sheet and sends the
 * log-out event; the documents row and the back arrow leave through callbacks.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.components.DefaultErrorBlock
import com.selnebex.cpv.redesigned.presentation.components.DialogTitle
import com.selnebex.cpv.redesigned.presentation.components.FilledTextButton
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.utlis.DateFormatUtils
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.TrainerAvatar
import com.selnebex.cpv.redesigned.presentation.screens.profile.edit.DrivingCategoryName
import com.selnebex.cpv.redesigned.presentation.screens.profile.edit.UserGenderLabel
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.UserDataItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.BaseEditableItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import com.selnebex.cpv.redesigned.presentation.theme.blue30
import com.selnebex.cpv.redesigned.presentation.theme.blue40
import com.selnebex.cpv.redesigned.presentation.theme.blue90
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial200
import com.selnebex.cpv.redesigned.presentation.theme.white
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The profile: the user's data in blocks, each editable row opening the edit screen for its
 * type, the documents entry and log out, confirmed in a bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainProfileScreen(
    viewModel: MainProfileViewModel,
    onEditItemClick: (EditType) -> Unit,
    onDocumentsClick: () -> Unit,
    onBack: () -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The sheet starts hidden and is shown only from the log-out row.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Showing and hiding the sheet are suspending calls, so they run in this scope, which is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // The view model seeds the edit values first and then asks for the edit screen; the other
    // effects belong to the edit screen.
    LaunchedEffect(viewModel) {
        // Collection runs in the effect's scope, so it stops when the screen leaves composition
        // and starts again for a new view model.
        viewModel.effect
            .onEach { effect ->
                if (effect is MainProfileContract.Effect.NavigateToEdit) {
                    onEditItemClick(effect.editType)
                }
            }
            .launchIn(this)
    }

    // The sheet's button starts hiding the sheet and sends the log-out event at once, without
    // waiting for the animation to end.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            LogOutSheetContent(
                onLogOut = {
                    scope.launch { sheetState.hide() }
                    viewModel.setEvent(MainProfileContract.Event.LogOut)
                }
            )
        }
    ) {
        // Every event from the content goes straight to the view model; only documents, log out
        // and back are handled here.
        MainProfileContent(
            state = state,
            onSetEvent = viewModel::setEvent,
            onDocumentsClick = onDocumentsClick,
            onLogOutClick = { scope.launch { sheetState.show() } },
            onBack = onBack
        )
    }
}

/**
 * The top bar is drawn in every state, so back navigation works while loading and after an error.
 */
@Composable
private fun MainProfileContent(
    state: MainProfileContract.State,
    onSetEvent: (MainProfileContract.Event) -> Unit,
    onDocumentsClick: () -> Unit,
    onLogOutClick: () -> Unit,
    onBack: () -> Unit,
) = Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    RoundedTopBar(
        label = stringResource(R.string.bottom_nav_bar_title_profile),
        modifier = Modifier.fillMaxWidth(),
        onNavigateBack = onBack
    )

    when (val userData = state.userData) {
        LoadingState.Loading -> LoadingIndicator(modifier = Modifier.fillMaxSize())
        // Retry sends Refresh to the view model.
        LoadingState.Error -> DefaultErrorBlock(
            onRefresh = { onSetEvent(MainProfileContract.Event.Refresh) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )

        is LoadingState.Success -> ProfileBlocks(
            userData = userData.value,
            avatarUrl = state.userAvatarUrl,
            onEditClick = { onSetEvent(MainProfileContract.Event.SetupEditValue(it)) },
            onDocumentsClick = onDocumentsClick,
            onLogOutClick = onLogOutClick
        )
    }
}

/**
 * Turns the user data into labelled rows; the formatted birth date, the gender label and the
 * category name are worked out once per composition and used by the rows.
 */
@Composable
private fun ProfileBlocks(
    userData: UserDataItem,
    avatarUrl: String?,
    onEditClick: (EditType) -> Unit,
    onDocumentsClick: () -> Unit,
    onLogOutClick: () -> Unit,
) {
    // A missing birth date or category becomes an empty value rather than removing the row, so
    // each block always has the same number of rows.
    val birthDate = userData.birthDate.value?.let(DateFormatUtils::formatToProfileBirthDate).orEmpty()
    val gender = UserGenderLabel(userData.gender.value)
    val category = userData.category.value?.let { DrivingCategoryName(it) }.orEmpty()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item(key = "avatar") {
            TrainerAvatar(
                modifier = Modifier.size(96.dp),
                avatarUrl = avatarUrl.orEmpty(),
                firstName = userData.firstName.value,
                secondName = userData.secondName.value
            )
        }
        // Each block is preceded by its own description item, which has a separate key.
        item(key = "credentialsDescription", content = `ComposableSingletons$MainProfileScreenKt`.credentialsDescription)
        item(key = "credentials") {
            // Each row pairs a label, the text to show and the field itself; the field decides
            // whether the row can be tapped and which edit type is sent.
            ProfileBlock(
                rows = listOf(
                    ProfileRow(R.string.profile_edit_second_name_label, userData.secondName.value, userData.secondName),
                    ProfileRow(R.string.profile_edit_first_name_label, userData.firstName.value, userData.firstName),
                    ProfileRow(R.string.profile_edit_middle_name_label, userData.middleName.value, userData.middleName),
                    ProfileRow(R.string.profile_edit_birth_date_label, birthDate, userData.birthDate),
                    ProfileRow(R.string.profile_edit_gender_label, gender, userData.gender),
                    ProfileRow(R.string.profile_edit_category_label, category, userData.category),
                ),
                onEditClick = onEditClick
            )
        }
        item(key = "accountDescription", content = `ComposableSingletons$MainProfileScreenKt`.accountDescription)
        item(key = "account") {
            ProfileBlock(
                rows = listOf(
                    ProfileRow(R.string.profile_edit_phone_number_label, userData.phoneNumber.value, userData.phoneNumber),
                    ProfileRow(R.string.profile_edit_email_label, userData.email.value, userData.email),
                ),
                onEditClick = onEditClick
            )
        }
        item(key = "documentsDescription", content = `ComposableSingletons$MainProfileScreenKt`.documentsDescription)
        // Passing no value makes the label itself the main text, so this row reads as a plain
        // action.
        item(key = "documents") {
            BlockSurface {
                ProfileRowContent(
                    label = stringResource(R.string.profile_documents_top_bar_label),
                    value = null,
                    onClick = onDocumentsClick
                )
            }
        }
        // This row only opens the confirmation sheet; logging out happens from the sheet's button.
        item(key = "logOut") {
            BlockSurface {
                ProfileRowContent(
                    label = stringResource(R.string.alert_exit_button_label),
                    value = null,
                    onClick = onLogOutClick
                )
            }
        }
    }
}

/**
 * One row of a block: the label resource, the value shown and the field it edits.
 */
private class ProfileRow(
    val labelId: Int,
    val value: String,
    val item: BaseEditableItem<*>,
)

@Composable
private fun ProfileBlock(
    rows: List<ProfileRow>,
    onEditClick: (EditType) -> Unit,
) = BlockSurface {
    rows.forEachIndexed { index, row ->
        // A locked field shows its value without the arrow and does not react to taps.
        ProfileRowContent(
            label = stringResource(row.labelId),
            value = row.value,
            onClick = if (row.item.isEditable) ({ onEditClick(row.item.editType) }) else null
        )
        // A divider follows every row except the last: six rows give five dividers.
        if (index < rows.size - 1) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = blue30.copy(alpha = 0.6F),
            )
        }
    }
}

/**
 * Padding order matters: the outer horizontal padding insets the white card from the screen edges,
 * the background is drawn on the space that remains, and the inner vertical padding spaces the
 * content inside it.
 */
@Composable
private fun BlockSurface(content: @Composable () -> Unit) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .background(white, shape = MaterialTheme.shapes.medium)
        .padding(vertical = 16.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    content()
}

/**
 * Shows the label above the value for data rows, or the label alone for action rows; the trailing
 * arrow and the click handler appear together or not at all.
 */
@Composable
private fun ProfileRowContent(
    label: String,
    value: String?,
    onClick: (() -> Unit)?,
) {
    // The click area is set before the horizontal padding, so the whole width reacts to taps and
    // the padding stays inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // With a value, the label is the small caption above it; with none, only the label is
            // drawn, in the larger style below.
            if (value != null) {
                Text(
                    text = label,
                    color = blue40.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                )
            }
            Text(
                text = value ?: label,
                color = blue90,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                letterSpacing = 0.sp,
            )
        }
        if (onClick != null) {
            `ComposableSingletons$MainProfileScreenKt`.trailingIcon()
        }
    }
}

/**
 * Sheet body: a title and one full-width button that runs onLogOut.
 */
@Composable
private fun LogOutSheetContent(onLogOut: () -> Unit) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    DialogTitle(title = stringResource(R.string.profile_main_bottom_sheet_title))
    FilledTextButton(
        onClick = onLogOut,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        content = `ComposableSingletons$MainProfileScreenKt`.bottomSheetButtonText
    )
}

/**
 * Dimmed 14 sp text in the same faded colour as the row labels.
 */
@Composable
internal fun BlockDescription(
    text: String,
    modifier: Modifier = Modifier,
) {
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
 * Right arrow in the same tint as the main screen's arrows, with a content description for screen
 * readers.
 */
@Composable
internal fun ProfileTrailingIcon(modifier: Modifier = Modifier) {
    Icon(
        modifier = modifier,
        painter = painterResource(R.drawable.ic_arrow_right),
        contentDescription = "profile editable field icon",
        tint = blueMaterial200
    )
}
