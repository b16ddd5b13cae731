/*
 * Fetches all partners from the remote API and maps the response body to domain Partner objects.
 * It returns null when the response has no body, as with an unsuccessful HTTP status.
 */
package com.selnebex.cpv.redesigned.data.source

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi
import com.selnebex.cpv.redesigned.domain.source.entity.Partner
import com.selnebex.cpv.redesigned.domain.source.remote.PartnerRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PartnerRepositoryImpl @Inject constructor(
    private val coreApi: CoreApi
) : PartnerRepository {
    override suspend fun fetchAllPartners(): List<Partner>? =
        coreApi.fetchPartners()
            .body()
            ?.toLocalPartners()
}
