/*
 * Sealed result of a network call: either a wrapped Retrofit Response or one of two failure
 * objects with no payload.
 */
package com.selnebex.cpv.common.wrappers

import retrofit2.Response

sealed class ResponseWrapper<out T> {
    data class Success<T>(val response: Response<T>): ResponseWrapper<T>()
    /**
     * Because T is declared out, these Nothing-typed objects fit any ResponseWrapper<T>.
     */
    object NoInternet: ResponseWrapper<Nothing>()
    object UnexpectedError: ResponseWrapper<Nothing>()
}
