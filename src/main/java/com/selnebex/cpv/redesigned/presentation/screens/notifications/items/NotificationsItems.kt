/*
 * Models the row types of a notifications list as a sealed hierarchy, and each row passes its key
 * string to the base constructor.
 */
package com.selnebex.cpv.redesigned.presentation.screens.notifications.items

import java.util.UUID

sealed class NotificationsItems(val key: String) {
      /**
       * Each date row gets a fresh random key, so two rows with the same date still have distinct
       * keys.
       */
      data class DateItem(val date: String) : NotificationsItems(UUID.randomUUID().toString())

      /**
       * The key is the id as text, so id 42 gives "42".
       */
      data class NotificationItem(
            val id: Long,
            val title: String?,
            val text: String,
            val date: String,
            val time: String,
            val readState: ReadState
      ) : NotificationsItems(id.toString())

      data object ReadNotificationItem : NotificationsItems(UUID.randomUUID().toString())

      enum class ReadState {
            Read,
            Sent,
            Unread
      }
}
