/*
 * Loads the PDD document and exposes it as loading state. The route parameters are read from saved
 * state once. The init block starts the first load, and UpdateFileEvent repeats it. Each load sets
 * the state to Loading, then either points to a local file or downloads the file and reports
 * Success or Error.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd

import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.selnebex.cpv.redesigned.domain.base.entity.getOrNull
import com.selnebex.cpv.redesigned.domain.usecases.DownloadFileUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.PddFlow
import com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd.items.PddItems

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class PddViewModel @Inject constructor(
      private val downloadFileUseCase: DownloadFileUseCase,
      private val savedStateHandle: SavedStateHandle
) : BaseMVIViewModel<PddContract.State, PddContract.Event, PddContract.Effect>() {

      /**
       * Declared before the init block, so it is already set when updateFile runs from init.
       */
      val params = savedStateHandle.toRoute<PddFlow.Pdd>()

      init {
            updateFile()
      }

      override fun createInitialState(): PddContract.State {
            return PddContract.State(LoadingState.Loading)
      }

      override fun handleEvents(event: PddContract.Event) {
            when (event) {
                  is PddContract.Event.UpdateFileEvent -> updateFile()
            }
      }

      private fun updateFile() {
            // Set synchronously before the coroutine starts, so a retry shows Loading at once.
            setState { copy(LoadingState.Loading) }

            viewModelScope.launch {
                  val uri = Uri.parse(params.id)

                  // An id without a scheme refers to a local file rather than a downloadable URL
                  if (uri.scheme == null) {
                        // For example, an id of "rules" becomes the local name "rules.pdf".
                        setState { copy(LoadingState.Success(PddItems.LocalPddItem(params.id + ".pdf"))) }

                        return@launch
                  }

                  val downloadPddPdfParams = DownloadFileUseCase.DownloadFileParams(
                        params.id,
                        params.id.substringAfterLast('/')
                  )

                  val result = downloadFileUseCase(downloadPddPdfParams).getOrNull()

                  // A null result maps to Error, and any other result is wrapped as a remote item.
                  setState { copy(if (result != null) LoadingState.Success(PddItems.RemotePddItem(result)) else LoadingState.Error) }
            }
      }
}
