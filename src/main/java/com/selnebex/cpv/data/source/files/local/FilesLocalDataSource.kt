/*
 * Reads and writes file records by passing each call straight to the database's file DAO, with no
 * caching or conversion of its own.
 */
package com.selnebex.cpv.data.source.files.local

import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import com.selnebex.cpv.redesigned.data.database.entity.FileEntity

class FilesLocalDataSource(private val local: WheelDatabase) {

    suspend fun getFileEntity(fileId: Long) : FileEntity? = local.fileEntityDao().getFileEntity(fileId)

    suspend fun upsertFileEntity(fileEntity: FileEntity) {
        local.fileEntityDao().upsertFileEntity(fileEntity)
    }
}
