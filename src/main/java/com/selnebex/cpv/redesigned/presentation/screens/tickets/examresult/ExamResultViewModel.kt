/*
 * Builds the exam result screen's state from the navigation route arguments and ignores all
 * events. The exam results are decoded lazily from the saved state handle and then copied field by
 * field into the initial state.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.navigation.customtypes.ExamResultType
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.TicketsFlow
import com.selnebex.cpv.redesigned.presentation.screens.tickets.naventity.ExamResultsParams
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.typeOf

@HiltViewModel
class ExamResultViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : BaseMVIViewModel<ExamResultContract.State, ExamResultContract.Event, ExamResultContract.Effect>() {
    private val examResults by lazy {
        // The type map links ExamResultsParams to its custom navigation type, which lets toRoute
        // read that argument back.
        savedStateHandle.toRoute<TicketsFlow.ExamResults>(
            typeMap = mapOf(typeOf<ExamResultsParams>() to ExamResultType)
        ).examResults
    }

    /**
     * The params' time value becomes timer, and the other fields keep their names.
     */
    override fun createInitialState() = ExamResultContract.State(
        ticketType = examResults.ticketType,
        isPassed = examResults.isPassed,
        correctQuestionsAmount = examResults.correctQuestionsAmount,
        totalQuestionsAmount = examResults.totalQuestionsAmount,
        timer = examResults.time
    )

    /**
     * Event has no subclasses, so there is nothing to handle.
     */
    override fun handleEvents(event: ExamResultContract.Event) = Unit


}
