/*
 * Declares one suspending read of all partners, which may return null.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import com.selnebex.cpv.redesigned.domain.source.entity.Partner

interface PartnerRepository {

    suspend fun fetchAllPartners(): List<Partner>?
}
