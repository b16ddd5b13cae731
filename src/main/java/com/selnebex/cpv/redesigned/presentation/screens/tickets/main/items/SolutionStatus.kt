package com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items

/**
 * Статусы решения категории и билета.
 */
sealed class SolutionStatus {
    /**
     * Категория/билет не имеет решений.
     */
    data object Unknown : SolutionStatus()

    /**
     * В категории/билете есть ошибочные ответы.
     */
    data object Failed : SolutionStatus()

    /**
     * Категория/билет решены полностью.
     */
    data object Passed : SolutionStatus()
}
