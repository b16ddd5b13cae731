package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

// Maps a list index to the key of the item at that index.
internal class TrafficLawPdfItemKey(
    private val key: (TrafficLawPDFItem) -> Any,
    private val items: List<TrafficLawPDFItem>
) : (Int) -> Any {
    /**
     * Indexes the captured list directly, so an index at or beyond its size throws instead of
     * giving a key.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
