/*
 * Room migrations that step the schema from version 1 up to 6, one object per version step. Each
 * step must leave exactly the tables and columns the entities declare, or Room's schema check
 * fails when the database opens. The step from 1 to 2 adds progress flags to Ticket and Topic.
 * Later steps create the content, appointment, exam-result and notification tables.
 */
package com.selnebex.cpv.redesigned.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
    /**
     * Each new flag is INTEGER NOT NULL with DEFAULT 0, so existing rows read as false and satisfy
     * the constraint.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {

            database.execSQL(
                "ALTER TABLE `Ticket` ADD COLUMN `isStarted` INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `Ticket` ADD COLUMN `isCompletedCorrect` INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `Topic` ADD COLUMN `isStarted` INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `Topic` ADD COLUMN `isCompleted` INTEGER NOT NULL DEFAULT 0"
            )

            database.execSQL(
                "ALTER TABLE `Topic` ADD COLUMN `isCompletedCorrect` INTEGER NOT NULL DEFAULT 0"
            )

        }
    }
    val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the step run when a table is already there, but an existing
                // table with a different shape is kept as it is.
                database.execSQL("CREATE TABLE IF NOT EXISTS `FileEntity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `path` TEXT NOT NULL, `isPublic` INTEGER NOT NULL, `size` INTEGER NOT NULL, `createAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `News` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, 'images' TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `Partner` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, 'imageId' INTEGER, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `Page` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `value` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // userId is the only nullable column in this table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Appointment` (`id` INTEGER NOT NULL, `date` TEXT NOT NULL, `userId` INTEGER DEFAULT null, `status` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping first discards all FileEntity rows and rebuilds the table, so it matches
            // the definition below whatever shape version 4 had.
            database.execSQL("DROP TABLE IF EXISTS `FileEntity`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `FileEntity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `path` TEXT NOT NULL, `isPublic` INTEGER NOT NULL, `size` INTEGER NOT NULL, `createAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `ExamsResults` (`id` INTEGER NOT NULL, `answers` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // Dropped before being created, so the table always ends up with the text id key
            // defined here; any stored notifications are lost.
            database.execSQL("DROP TABLE IF EXISTS `Notifications`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `Notifications` (`id` TEXT NOT NULL, `text` TEXT, `time` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }
}
