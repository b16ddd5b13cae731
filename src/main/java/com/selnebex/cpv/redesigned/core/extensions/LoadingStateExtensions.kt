package com.selnebex.cpv.redesigned.core.extensions

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState

/**
 * The mapper runs only on Success; every other state is returned unchanged.
 */
inline fun <T> LoadingState<T>.mapSuccess(mapper: (T) -> T): LoadingState<T> {
  return if (this is LoadingState.Success) {
    LoadingState.Success(mapper(value))
  } else {
    this
  }
}

/**
 * Null both for non-success states and for a Success holding null.
 */
inline fun <T> LoadingState<out T>.getSuccessOrNull(): T? {
  return if (this is LoadingState.Success) value else null
}

/**
 * Property form of getSuccessOrNull; its getter takes another JVM name, since the function holds
 * getSuccessOrNull.
 */
@get:JvmName("successOrNull")
val <T> LoadingState<out T>.successOrNull: T?
  get() = getSuccessOrNull()
