/*
 * Defines the MVI contract for a screen that shows one document's info: state holds its loading
 * status, Refresh is the only event, and no effects are declared.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.items.DocumentInfoItem

object ProfileDocumentInfoContract {

    data class State(
        val documentInfo: LoadingState<DocumentInfoItem>,
    ) : UiState

    sealed class Event : UiEvent {
        /**
         * Asks the view model to fetch the document again.
         */
        data object Refresh : Event()
    }

    sealed class Effect : UiEffect
}
