/*
 * Declares storing, reading and clearing StoredUserData, with a one-shot nullable read and a Flow
 * whose emitted values may also be null.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import com.selnebex.cpv.redesigned.domain.source.entity.StoredUserData
import kotlinx.coroutines.flow.Flow

interface StoredUserRepository {

    suspend fun updateUserData(userData: StoredUserData)

    suspend fun getUserData(): StoredUserData?

    val userData: Flow<StoredUserData?>

    suspend fun clearUserData()
}
