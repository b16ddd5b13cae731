/*
 * List entry holding a numeric id, an optional name and a progress status.
 */
package com.selnebex.cpv.data.entity.tickets.local

data class ListItem(
    val id: Long,
    val name: String?,
    val status: ListItemStatus
)
