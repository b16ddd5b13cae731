package com.selnebex.cpv.data.entity.account

import retrofit2.Response

/**
 * Outcome of a registration: the server's response, a taken login (400), or any other failure.
 */
sealed class RegistrationResponse<out T> {
    data class Success<T>(val response: Response<T>) : RegistrationResponse<T>()
    /**
     * Nothing lets these singletons stand for a RegistrationResponse of any T.
     */
    object UserExist : RegistrationResponse<Nothing>()
    object UnexpectedError : RegistrationResponse<Nothing>()
}
