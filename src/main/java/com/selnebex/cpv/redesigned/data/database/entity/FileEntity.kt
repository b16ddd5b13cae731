package com.selnebex.cpv.redesigned.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A file known to the server, as the upload call returns it; the columns follow MIGRATION_4_5,
 * createAt included.
 */
@Entity
data class FileEntity(
    @PrimaryKey val id: Long,
    val userId: Long,
    val name: String,
    val type: String,
    val path: String,
    val isPublic: Boolean,
    val size: Long,
    val createAt: String,
    val updatedAt: String,
)
