/*
 * Defines the MVI contract for the profile documents screen: the state wraps a loading, success or
 * error list of document items, and Effect has no subtypes here.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documents

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.profile.documents.items.DocumentItem

object ProfileDocumentsContract {
    data class State(val documents: LoadingState<List<DocumentItem>>) :
        UiState

    sealed class Event : UiEvent {
        /**
         * Asks the view model to fetch the document list again.
         */
        data object Refresh : Event()
    }

    sealed class Effect : UiEffect
}
