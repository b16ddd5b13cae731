package com.selnebex.cpv.redesigned.presentation.navigation.destinations

import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import kotlinx.serialization.Serializable

/**
 * The object itself is the route of the nested profile graph, so screens can share a view model
 * scoped to its back stack entry.
 */
@Serializable
data object ProfileFlow {
    @Serializable
    data object Main

    /**
     * editType is a route argument, so it must be a type that navigation can encode into the
     * route.
     */
    @Serializable
    data class Edit(val editType: EditType)

    @Serializable
    data object Documents

    @Serializable
    data class DocumentInfo(val id: Long)
}
