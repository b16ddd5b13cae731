/*
 * Room database definition listing the ten entity tables, with an accessor for the DAO of each
 * one; Room generates the implementation. The version number comes from BuildConfig rather than a
 * literal, so it is set in the build configuration. Converters is registered for the whole
 * database.
 */
package com.selnebex.cpv.redesigned.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.selnebex.cpv.BuildConfig
import com.selnebex.cpv.data.entity.news.local.News
import com.selnebex.cpv.data.entity.page.local.Page
import com.selnebex.cpv.data.entity.partner.local.Partner
import com.selnebex.cpv.data.entity.schedule.local.Appointment
import com.selnebex.cpv.redesigned.data.database.dao.AppointmentDao
import com.selnebex.cpv.redesigned.data.database.dao.ExamsResultsDao
import com.selnebex.cpv.redesigned.data.database.dao.FileEntityDao
import com.selnebex.cpv.redesigned.data.database.dao.NewsDao
import com.selnebex.cpv.redesigned.data.database.dao.NotificationDao
import com.selnebex.cpv.redesigned.data.database.dao.PageDao
import com.selnebex.cpv.redesigned.data.database.dao.PartnerDao
import com.selnebex.cpv.redesigned.data.database.dao.QuestionDao
import com.selnebex.cpv.redesigned.data.database.dao.TicketDao
import com.selnebex.cpv.redesigned.data.database.dao.TopicDao
import com.selnebex.cpv.redesigned.data.database.entity.*

@Database(
    version = BuildConfig.DATABASE_VERSION,
    entities = [
        Question::class,
        Ticket::class,
        Topic::class,
        FileEntity::class,
        News::class,
        Partner::class,
        Page::class,
        Appointment::class,
        ExamsResults::class,
        Notifications::class
    ]
)
/**
 * Registering Converters at database level applies its conversions to every entity field and DAO
 * parameter of the matching types, such as Instant and List<Long>.
 */
@TypeConverters(Converters::class)
abstract class WheelDatabase : RoomDatabase() {
    // Each abstract accessor is implemented by Room's generated subclass; callers obtain DAOs from
    // the built database instance.
    abstract fun questionDao(): QuestionDao
    abstract fun ticketDao(): TicketDao
    abstract fun topicDao(): TopicDao

    abstract fun fileEntityDao(): FileEntityDao
    abstract fun newsDao(): NewsDao
    abstract fun partnerDao(): PartnerDao
    abstract fun pageDao(): PageDao

    abstract fun appointmentDao(): AppointmentDao

    abstract fun examsResultsDao(): ExamsResultsDao

    abstract fun notificationDao(): NotificationDao
}
