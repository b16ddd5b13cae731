/*
 * Open holder of a nullable count and a nullable BaseRemoteItem list, both overridable.
 */
package com.selnebex.cpv.data.entity

open class BaseRemoteItems(
    open val count: Int?,
    open val rows: List<BaseRemoteItem>?
)
