package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

// Maps a list index to the content type of the item at that index.
internal class TrafficLawPdfItemContentType(
    private val contentType: (TrafficLawPDFItem) -> Any?,
    private val items: List<TrafficLawPDFItem>
) : (Int) -> Any? {
    /**
     * Indexes the captured list directly, so an index at or beyond its size throws instead of
     * giving a content type.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
