/*
 * Wraps a per-item content-type function as an index-based lookup over a fixed list.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots

private class TimeSlotsContentTypeLambda(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {

    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(param: Int): Any = contentType(items[param])
}
