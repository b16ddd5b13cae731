package com.selnebex.cpv.redesigned.presentation.entities

/**
 * Represents object state for visual representation.
 */
enum class UIObjectState {
    /**
     * Declaration order gives the ordinal values if used.
     */
    Active,
    Inactive,
    Loading
}
