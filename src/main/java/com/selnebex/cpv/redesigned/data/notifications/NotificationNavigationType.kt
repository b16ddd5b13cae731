/*
 * Notification navigation targets; an id is null when the extras carry none.
 */
package com.selnebex.cpv.redesigned.data.notifications

sealed class NotificationNavigationType {
    data class Message(val id: Long?) : NotificationNavigationType()
    data class Driving(val id: Long?) : NotificationNavigationType()
}
