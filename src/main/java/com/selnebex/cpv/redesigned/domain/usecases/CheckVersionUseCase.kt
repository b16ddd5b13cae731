/*
 * Decides whether an update is forced by comparing the fetched force version with a version number
 * built into this class.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.data.source.ResourcesRepositoryImpl
import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import javax.inject.Inject

class CheckVersionUseCase @Inject constructor(
    private val resourcesRepositoryImpl: ResourcesRepositoryImpl
) : UseCase<NoParams, CheckVersionUseCase.UpdateType>() {

    override suspend fun executeOnBackground(params: NoParams): UpdateType {
        // A fetched value above CURRENT_VERSION gives Force, while an equal, lower or null value
        // gives None. With CURRENT_VERSION at 3, a fetched 4 yields Force and 3 yields None.
        return resourcesRepositoryImpl.fetchForceVersion()?.let {
            if (it > CURRENT_VERSION) {
                UpdateType.Force
            } else {
                UpdateType.None
            }
        } ?: UpdateType.None
    }

    enum class UpdateType {
        None, Force, Soft
    }

    companion object {
        private const val CURRENT_VERSION = 3
    }
}
