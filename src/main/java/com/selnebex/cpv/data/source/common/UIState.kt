/*
 * UI state that is either not loaded yet or holds a non-null value.
 */
package com.selnebex.cpv.data.source.common

sealed class UIState<out T> {
    object Initial : UIState<Nothing>()
    data class Data<out T : Any>(val value: T) : UIState<T>()
}
