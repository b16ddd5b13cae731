/*
 * Serializable id and name pair with a nullable categoryId, nested in PersonBriefInfo.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

import kotlinx.serialization.Serializable

@Serializable
data class ShortCategory(val id: Long, val name: String, val categoryId: Long?) {
}
