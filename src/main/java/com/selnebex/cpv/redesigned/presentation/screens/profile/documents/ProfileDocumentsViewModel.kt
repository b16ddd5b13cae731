/*
 * Turns the result of ProvideDocumentsUseCase into screen state. Loading starts when the view
 * model is created and runs again on each Refresh event. A successful list is mapped into
 * DocumentItem rows inside LoadingState.Success, and any failure becomes LoadingState.Error.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documents

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.common.getOrNull
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.documents.DocumentShort
import com.selnebex.cpv.redesigned.domain.usecases.documents.ProvideDocumentsUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.profile.documents.ProfileDocumentsContract.Effect
import com.selnebex.cpv.redesigned.presentation.screens.profile.documents.ProfileDocumentsContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.profile.documents.ProfileDocumentsContract.State
import com.selnebex.cpv.redesigned.presentation.screens.profile.documents.items.DocumentItem
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProfileDocumentsViewModel @Inject constructor(
        private val provideDocumentsUseCase: ProvideDocumentsUseCase
) : BaseMVIViewModel<State, Event, Effect>() {

    init {
        load()
    }

    override fun createInitialState(): State = State(LoadingState.Loading)

    override fun handleEvents(event: Event) = when (event) {
        is Event.Refresh -> load()
    }

    /**
     * The call runs in viewModelScope, so it is cancelled when the view model is cleared. The
     * state is not reset to Loading here, so on Refresh it keeps its last value until the call
     * finishes.
     */
    private fun load() {
        viewModelScope.launch {
            // getOrNull yields null on failure, which falls through the elvis to the error branch.
            // Because also returns the non-null list, a success never reaches that branch.
            provideDocumentsUseCase(NoParams).getOrNull()
                    ?.also(::onProvideDocumentsSuccess)
                    ?: onProvideDocumentsError()
        }
    }

    private fun onProvideDocumentsSuccess(documents: List<DocumentShort>) = setState {
        copy(LoadingState.Success(documents.map(::createDocumentItem)))
    }

    private fun onProvideDocumentsError() = setState { copy(LoadingState.Error) }

    /**
     * Keeps only the id and title: a DocumentShort with id 5 and title "Terms" becomes
     * DocumentItem(5, "Terms").
     */
    private fun createDocumentItem(document: DocumentShort) = DocumentItem(document.id, document.title)
}
