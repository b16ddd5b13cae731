/*
 * Returns the minAndroid field of the remote versions response, or null when the response has no
 * body.
 */
package com.selnebex.cpv.redesigned.data.source

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi
import com.selnebex.cpv.redesigned.domain.source.remote.ResourcesRepository
import javax.inject.Inject

class ResourcesRepositoryImpl @Inject constructor(
    val coreApi: CoreApi
) : ResourcesRepository {

    override suspend fun fetchForceVersion(): Int? =
        coreApi.fetchVersions().body()?.minAndroid
}
