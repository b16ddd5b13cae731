/*
 * Groups the list screen's MVI types: a state holding PDF items, law types and a loading flag,
 * plus sealed event and effect roots.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TrafficLawsTypes

class PddListContract {

    /**
     * Because trafficLawPDFItems is nullable, null is kept distinct from an empty list.
     */
    data class State(
        val trafficLawPDFItems: List<TrafficLawPDFItem>?,
        val trafficLawsTypes: List<TrafficLawsTypes>,
        val isLoading: Boolean
    ) : UiState

    sealed class Event : UiEvent

    sealed class Effect : UiEffect
}
