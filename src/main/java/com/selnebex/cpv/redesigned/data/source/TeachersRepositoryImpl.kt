/*
 * Loads the full teacher list from the remote API in one shared singleton and converts it into
 * domain teachers.
 */
package com.selnebex.cpv.redesigned.data.source

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi
import com.selnebex.cpv.redesigned.domain.source.entity.Teacher
import com.selnebex.cpv.redesigned.domain.source.remote.TeachersRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TeachersRepositoryImpl @Inject constructor(
    private val coreApi: CoreApi
): TeachersRepository {
    override suspend fun fetchAllTeachers(): List<Teacher>? {
        // A missing body yields null, so callers can tell a failed call from an empty list.
        return coreApi.fetchTeachers().body()?.toLocalTeachers()
    }
}
