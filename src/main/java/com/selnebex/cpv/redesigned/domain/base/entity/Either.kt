package com.selnebex.cpv.redesigned.domain.base.entity

/**
 * Result of a use case: Left holds the failure, Right holds the value.
 */
sealed class Either<out L, out R> {
    /**
     * Left carries the failure in a; its Nothing value type lets it stand for any Either<L, R>.
     */
    data class Left<out L>(val a: L) : Either<L, Nothing>()

    /**
     * Right carries the value in b; getOrNull reads it only where the failure type is Exception.
     */
    data class Right<out R>(val b: R) : Either<Nothing, R>()
}

/**
 * The value of a Right, or null for a Left.
 */
fun <R> Either<Exception, R>.getOrNull(): R? = (this as? Either.Right)?.b

/**
 * Runs the block only for a Left and returns the receiver, so calls can be chained.
 */
inline fun <L, R> Either<L, R>.onError(block: (L) -> Unit): Either<L, R> {
    if (this is Either.Left) block(a)
    return this
}

/**
 * Runs the block only for a Right and returns the receiver, so calls can be chained.
 */
inline fun <L, R> Either<L, R>.doOnSuccess(block: (R) -> Unit): Either<L, R> {
    if (this is Either.Right) block(b)
    return this
}
