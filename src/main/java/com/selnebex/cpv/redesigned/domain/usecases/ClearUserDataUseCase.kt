/*
 * Wipes locally kept user data, taking no input: the stored user record is cleared first, then
 * every table of the database is emptied.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import javax.inject.Inject

class ClearUserDataUseCase @Inject constructor(
    private val storedUserRepository: StoredUserRepository,
    private val database: WheelDatabase
) : UseCase<NoParams, Unit>() {

    @Suppress("LABEL_NAME_CLASH")
    override suspend fun executeOnBackground(params: NoParams) {
        return with(params) {
            storedUserRepository.clearUserData()
            // Runs only after clearUserData returns, so an exception there leaves the tables
            // untouched.
            database.clearAllTables()
        }
    }
}
