/*
 * Provides the driving categories by delegating straight to the driving repository with no
 * parameters; this method adds no filtering, caching or error handling of its own.
 */
package com.selnebex.cpv.redesigned.domain.usecases.driving

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingCategory
import com.selnebex.cpv.redesigned.domain.source.remote.DrivingRepository

import javax.inject.Inject

class ProvideDrivingCategoriesUseCase @Inject constructor(
    private val drivingRepository: DrivingRepository
) : UseCase<NoParams, List<DrivingCategory>>() {

    override suspend fun executeOnBackground(params: NoParams): List<DrivingCategory> {
        return drivingRepository.fetchDrivingCategories()
    }
}
