/*
 * Serializable route objects for the news flow, limited by the sealed parent to these two.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.destinations

import kotlinx.serialization.Serializable

sealed class NewsFlow {
    @Serializable
    data object NewsNavHost : NewsFlow()

    @Serializable
    data object News : NewsFlow()
}
