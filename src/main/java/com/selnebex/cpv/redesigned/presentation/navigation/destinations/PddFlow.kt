package com.selnebex.cpv.redesigned.presentation.navigation.destinations

import kotlinx.serialization.Serializable

/**
 * Only the subclasses are Serializable and usable as routes.
 */
sealed class PddFlow {
    /**
     * Data objects: these routes take no arguments, so one instance serves every navigation.
     */
    @Serializable
    data object PddNavHost : PddFlow()

    @Serializable
    data object PddList : PddFlow()

    /**
     * id is an asset name (without .pdf) or a link to download; name is the screen title.
     */
    @Serializable
    data class Pdd(val id: String, val name: String) : PddFlow()
}
