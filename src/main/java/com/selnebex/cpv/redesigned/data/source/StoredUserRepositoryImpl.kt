/*
 * Gives the domain layer persisted user data by passing every read, write and clear to
 * UserDataStoreManager, with no logic of its own.
 */
package com.selnebex.cpv.redesigned.data.source

import com.selnebex.cpv.redesigned.data.store.UserDataStoreManager
import com.selnebex.cpv.redesigned.domain.source.entity.StoredUserData
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class StoredUserRepositoryImpl @Inject constructor(
    private val userDataStoreManager: UserDataStoreManager
): StoredUserRepository {
    /**
     * Taken once at construction, and it can emit null when no user data is stored.
     */
    override val userData: Flow<StoredUserData?> = userDataStoreManager.userData

    override suspend fun getUserData(): StoredUserData? {
        return userDataStoreManager.getUserData()
    }

    /**
     * The passed object is handed to the manager whole, so the write covers the entire record.
     */
    override suspend fun updateUserData(userData: StoredUserData) {
        userDataStoreManager.updateUserData(userData)
    }

    override suspend fun clearUserData() {
        userDataStoreManager.clearUserData()
    }

}
