/*
 * Parses a page of partners and maps each row, field for field, to a domain Partner. The count
 * field is dropped, and every row field is required.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.Partner
import kotlinx.serialization.Serializable

@Serializable
data class PartnersResponse(
    val rows: List<PartnerDTO>,
    val count: Int,
) {
    @Serializable
    data class PartnerDTO(
        val id: Long,
        val title: String,
        val url: String,
        val imageId: Long,
    ) {
        fun toLocalEntity() = Partner(id, title, url, imageId)
    }

    fun toLocalPartners(): List<Partner> = rows.map { it.toLocalEntity() }
}
