/*
 * Declares the PDD screen's contract: the state holds one loading result of a PddItems value, the
 * only event requests the file again, and no effect subtypes are declared.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd.items.PddItems

class PddContract {
      data class State(val pddItem: LoadingState<PddItems>) : UiState
      sealed class Event : UiEvent {
            data object UpdateFileEvent : Event()
      }

      sealed class Effect : UiEffect
}
