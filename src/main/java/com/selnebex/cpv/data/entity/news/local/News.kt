/*
 * Room entity for one news item keyed by id; id and title are also passed to the BaseLocalItem
 * constructor.
 */
package com.selnebex.cpv.data.entity.news.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selnebex.cpv.data.entity.BaseLocalItem

@Entity
data class News(
    @PrimaryKey
    override val id: Long,
    override val title: String,
    val description: String,
    val updatedAt: String,
    val createdAt: String,
    val images: List<Long>,
): BaseLocalItem(id, title)
