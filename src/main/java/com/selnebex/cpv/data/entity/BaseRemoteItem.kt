/*
 * An empty open class, used as the row type in BaseRemoteItems.
 */
package com.selnebex.cpv.data.entity

open class BaseRemoteItem
