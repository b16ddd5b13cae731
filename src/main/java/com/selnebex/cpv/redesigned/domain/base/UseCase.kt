/*
 * Runs the subclass's suspend work on the IO dispatcher and returns Either, turning each
 * non-cancellation exception into a Left passed to Timber instead of a throw.
 */
package com.selnebex.cpv.redesigned.domain.base

import com.selnebex.cpv.redesigned.domain.base.entity.Either
import com.selnebex.cpv.redesigned.domain.base.entity.onError
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

abstract class UseCase<in Params, ResultType> {

    protected abstract suspend fun executeOnBackground(params: Params): ResultType

    open suspend operator fun invoke(params: Params): Either<Exception, ResultType> {
        return try {
            // Only executeOnBackground runs on IO; its result or exception comes back in the
            // caller's context before being wrapped.
            Either.Right<ResultType>(withContext(Dispatchers.IO) {
                executeOnBackground(params)
            })
        } catch (exc: Exception) {
            // cancellation must propagate instead of being reported as an error
            if (exc is CancellationException) {
                throw exc
            }
            Either.Left(exc)
        }.onError { Timber.e(it) }
    }

    /**
     * Returns false for cancellation, unknown host or service, socket timeouts and HTTP 401; HTTP
     * 500, for example, yields true.
     */
    private fun isTrackable(exc: Exception): Boolean {
        if (exc is CancellationException || exc is UnknownHostException || exc is UnknownServiceException || exc is SocketTimeoutException) {
            return false
        }
        return !(exc is HttpException && exc.code() == 401)
    }
}
