/*
 * Gives partner lookup by id and partner updates, both handled by the local data source.
 */
package com.selnebex.cpv.data.source.partners

import com.selnebex.cpv.data.entity.partner.local.Partner
import com.selnebex.cpv.data.source.BaseRemoteDataSource
import com.selnebex.cpv.data.source.partners.local.PartnersLocalDataSource
import com.selnebex.cpv.data.source.partners.remote.PartnersRemoteDataSource

class PartnersRepository(
    private val remote: PartnersRemoteDataSource,
    private val local: PartnersLocalDataSource,
    private val baseRemote: BaseRemoteDataSource
) {
    /**
     * Returns whatever the local source's lookup yields for this id, with no remote request.
     */
    suspend fun partnerById(partnerId: Long) = local.partnerById(partnerId)

    /**
     * Saves the given partner through the local source only, without sending it anywhere remote.
     */
    suspend fun updatePartner(partner: Partner) {
        local.updatePartner(partner)
    }
}
