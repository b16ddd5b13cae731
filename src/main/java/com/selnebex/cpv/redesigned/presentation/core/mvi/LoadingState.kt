/*
 * The result of a load: in progress, failed, or a success carrying a value. Loading and Error are
 * typed as Nothing, so they fit a LoadingState of any type.
 */
package com.selnebex.cpv.redesigned.presentation.core.mvi

sealed class LoadingState<out T> {

    data object Loading : LoadingState<Nothing>()

    data object Error : LoadingState<Nothing>()

    data class Success<out T>(val value: T) : LoadingState<T>()

    val isSuccess: Boolean
        get() = this is Success

    fun isLoading(): Boolean = this is Loading

    fun isError(): Boolean = this is Error
}
