/*
 * Serializable id and title pair describing one traffic law PDF entry.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

import kotlinx.serialization.Serializable

@Serializable
data class TrafficLawPDFItem(
    val id: String,
    val title: String,
)
