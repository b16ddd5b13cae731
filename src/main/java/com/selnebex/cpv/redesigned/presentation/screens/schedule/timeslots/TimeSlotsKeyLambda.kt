/*
 * Turns a per-item key function into an index-based key lookup over a list.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots

private class TimeSlotsKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {

    override fun invoke(param: Int): Any = key(items[param])
}
