/*
 * Two-valued result that reports whether a usable internet connection exists.
 */
package com.selnebex.cpv.redesigned.data.connection

enum class ConnectionState {
    Available,
    Unavailable,
}
