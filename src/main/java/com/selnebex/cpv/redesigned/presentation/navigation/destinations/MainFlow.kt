/*
 * Serializable route objects for the main flow; the sealed parent limits its destinations to these
 * four objects.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.destinations

import kotlinx.serialization.Serializable

sealed class MainFlow {
    @Serializable
    data object Notifications : MainFlow()

    @Serializable
    data object Messages : MainFlow()

    @Serializable
    data object MainNavHost : MainFlow()

    @Serializable
    data object Main : MainFlow()
}
