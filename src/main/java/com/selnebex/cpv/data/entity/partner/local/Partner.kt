package com.selnebex.cpv.data.entity.partner.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selnebex.cpv.data.entity.BaseLocalItem

/**
 * Room row of a partner (table Partner, created by MIGRATION_2_3); imageId names its logo file, if
 * it has one.
 */
@Entity
data class Partner(
    @PrimaryKey override val id: Long,
    override val title: String,
    val url: String,
    val createdAt: String,
    val updatedAt: String,
    val imageId: Long?,
) : BaseLocalItem(id, title)
