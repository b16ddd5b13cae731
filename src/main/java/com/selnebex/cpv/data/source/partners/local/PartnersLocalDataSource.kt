/*
 * Wraps the database's partner DAO for single partners: lookup by id may return null, and an
 * update upserts a one-element list.
 */
package com.selnebex.cpv.data.source.partners.local

import com.selnebex.cpv.data.entity.partner.local.Partner
import com.selnebex.cpv.redesigned.data.database.WheelDatabase

class PartnersLocalDataSource(private val local: WheelDatabase) {

    suspend fun partnerById(partnerId: Long): Partner? {
        return local.partnerDao().getPartner(partnerId)
    }

    suspend fun updatePartner(partner: Partner) {
        local.partnerDao().upsertPartners(listOf(partner))
    }

}
