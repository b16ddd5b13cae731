/*
 * Groups driving slots under one java.time LocalDate; slot dates are not checked against it.
 */
package com.selnebex.cpv.redesigned.domain.source.entity.driving

import java.time.LocalDate

data class AvailableDrivingDay(
    val day: LocalDate,
    val times: List<AvailableDriving>
)
