/*
 * Declares a suspending fetch of user data by id, an update reporting success as a Boolean, and a
 * logout that accepts a nullable refresh token.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import com.selnebex.cpv.redesigned.domain.source.entity.UserData
import com.selnebex.cpv.redesigned.domain.source.entity.UserEditRequest

interface UserRepository {

    suspend fun fetchUserData(id: Long): UserData?

    suspend fun updateUserData(id: Long, userEditRequest: UserEditRequest): Boolean

    suspend fun logout(refreshToken: String?)
}
