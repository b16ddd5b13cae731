/*
 * Moshi maps each JSON field by name into an integer id, a title and a file path.
 */
package com.selnebex.cpv.data.entity.pdd

import com.squareup.moshi.Json

data class PddItem(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "filePath") val filePath: String
)
