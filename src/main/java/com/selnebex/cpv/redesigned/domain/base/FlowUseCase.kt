/*
 * Runs the subclass's flow on the IO dispatcher and wraps each value in Either.Right, so
 * collectors get results or one final Either.Left instead of a thrown error.
 */
package com.selnebex.cpv.redesigned.domain.base

import com.selnebex.cpv.redesigned.domain.base.entity.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

abstract class FlowUseCase<Params, ResultType> {

    protected abstract fun executeOnBackground(params: Params): Flow<ResultType>

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    open operator fun invoke(params: Params): Flow<Either<Exception, ResultType>> =
        executeOnBackground(params)
            .flowOn(Dispatchers.IO)
            .mapLatest<ResultType, Either<Exception, ResultType>> { value -> Either.Right(value) }
            .catch {
                // catch receives upstream Throwables; the unchecked cast lets the Left be emitted
                // as Exception-typed, and the flow then completes.
                emit(Either.Left(it) as Either<Exception, ResultType>)
            }
}
