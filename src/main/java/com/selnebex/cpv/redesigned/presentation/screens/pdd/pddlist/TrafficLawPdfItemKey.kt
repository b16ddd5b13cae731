package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

import kotlin.jvm.internal.Lambda

// Maps a list index to the key of the item at that index.
private class TrafficLawPdfItemKey(
    private val key: (Any) -> Any,
    private val items: List<TrafficLawPDFItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Indexes the captured list directly, so an index at or beyond its size throws instead of
     * giving a key.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
