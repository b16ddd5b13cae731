/*
 * Loads one document's title and HTML for the profile document info screen and exposes the result
 * as MVI state. The document id is read from the navigation route once, when the view model is
 * built. A load starts right away from init, and each Refresh event runs the same load in
 * viewModelScope. Each load maps the use case result to Success with a DocumentInfoItem, or to
 * Error when getOrNull yields null.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.selnebex.cpv.common.getOrNull
import com.selnebex.cpv.redesigned.domain.source.entity.documents.DocumentInfo
import com.selnebex.cpv.redesigned.domain.usecases.documents.ProvideDocumentInfoUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.ProfileFlow
import com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.ProfileDocumentInfoContract.Effect
import com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.ProfileDocumentInfoContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.ProfileDocumentInfoContract.State
import com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.items.DocumentInfoItem

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ProfileDocumentInfoViewModel @Inject constructor(
    private val provideDocumentInfoUseCase: ProvideDocumentInfoUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseMVIViewModel<State, Event, Effect>() {

    /**
     * Declared before init so it is already set when init calls load, because property
     * initializers and init blocks run in source order.
     */
    private val documentId = savedStateHandle.toRoute<ProfileFlow.DocumentInfo>().id

    init {
        load()
    }

    override fun createInitialState(): State {
        return State(
            documentInfo = LoadingState.Loading,
        )
    }

    override fun handleEvents(event: Event) {
        when (event) {
            Event.Refresh -> load()
        }
    }

    private fun load() {
        viewModelScope.launch {
            val documentInfo = provideDocumentInfoUseCase(documentId).getOrNull()
            // State is not reset to Loading first, so on Refresh the previous Success or Error
            // stays visible until this result replaces it.
            setState {
                copy(
                    documentInfo = if (documentInfo != null)
                        LoadingState.Success(createDocumentInfoItem(documentInfo))
                    else
                        LoadingState.Error
                )
            }
        }
    }

    /**
     * The domain value field is passed through unchanged as the item's html.
     */
    private fun createDocumentInfoItem(documentInfo: DocumentInfo): DocumentInfoItem {
        return DocumentInfoItem(
            title = documentInfo.title,
            html = documentInfo.value,
        )
    }
}
