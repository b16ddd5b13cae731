/*
 * Runs as a UseCase with no parameters and returns the teacher list from TeachersRepository
 * unchanged, so a null from the repository reaches the caller as null.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.Teacher
import com.selnebex.cpv.redesigned.domain.source.remote.TeachersRepository
import javax.inject.Inject

class AddNotificationUseCase @Inject constructor(
    private val teachersRepository: TeachersRepository
) : UseCase<NoParams, List<Teacher>?>() {

    override suspend fun executeOnBackground(params: NoParams): List<Teacher>? {
        return teachersRepository.fetchAllTeachers()
    }
}
