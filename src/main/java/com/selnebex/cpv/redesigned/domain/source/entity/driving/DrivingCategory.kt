package com.selnebex.cpv.redesigned.domain.source.entity.driving

import kotlinx.datetime.Instant

/**
 * Represents a driving category.
 *
 * This class is a data entity that holds information about a driving category. It contains
 * fields for the category's ID, name and timestamps indicating when the category was created
 * and last updated.
 *
 * @property id The unique identifier of the driving category.
 * @property name The name of the driving category.
 * @property createdAt The timestamp of when the category was created, or `null` if not available.
 * @property updatedAt The timestamp of when the category was last updated, or `null` if not available.
 */
data class DrivingCategory(
    val id: Long,
    val name: String,
    val createdAt: Instant?,
    val updatedAt: Instant?,
)
