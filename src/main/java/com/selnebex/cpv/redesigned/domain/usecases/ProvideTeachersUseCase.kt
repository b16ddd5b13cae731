/*
 * Fetches all teachers from the teachers repository with no parameters and returns the nullable
 * list unchanged. Nothing is cached or filtered here, so each call goes to the repository.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.Teacher
import com.selnebex.cpv.redesigned.domain.source.remote.TeachersRepository
import javax.inject.Inject

class ProvideTeachersUseCase @Inject constructor(
    private val teachersRepository: TeachersRepository
) : UseCase<NoParams, List<Teacher>?>() {
    override suspend fun executeOnBackground(params: NoParams): List<Teacher>? = teachersRepository.fetchAllTeachers()
}
