/*
 * Serializable route objects, with the Login and Registration destinations nested under EntryFlow.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data object EntryFlow {
    @Serializable
    data object Login
    @Serializable
    data object Registration
}
