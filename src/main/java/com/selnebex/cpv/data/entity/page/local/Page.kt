/*
 * Room entity for a page keyed by id; only value may be null, and id and title go to
 * BaseLocalItem.
 */
package com.selnebex.cpv.data.entity.page.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selnebex.cpv.data.entity.BaseLocalItem

@Entity
data class Page(
    @PrimaryKey
    override val id: Long,
    override val title: String,
    val value: String?,
    val createdAt: String,
    val updatedAt: String
): BaseLocalItem(id, title)
