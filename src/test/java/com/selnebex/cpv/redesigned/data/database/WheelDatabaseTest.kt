/*
 * Checks the Room database in two ways. A version 1 file is written by hand and then opened
 * through AppModule's production builder, so the migrations must bring its rows up to date. An
 * in-memory database shows that upserting a result for an exam id that is already stored replaces
 * that row. Each test closes its database in a finally block, so an open connection never outlives
 * a failing assertion.
 */
package com.selnebex.cpv.redesigned.data.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.context
import com.selnebex.cpv.redesigned.core.di.AppModule
import com.selnebex.cpv.redesigned.data.database.entity.ExamsResults
import com.selnebex.cpv.redesigned.data.database.entity.Ticket
import com.selnebex.cpv.redesigned.data.database.entity.Topic
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class WheelDatabaseTest {

    @get:Rule
    val reset = AppReset()

    /**
     * A database left by the first version (its tables as Migrations' SQL finds them) is opened
     * through the app's own builder: the migrations 1 to 6 run, Room validates the schema
     * against the entities, and the rows are still there.
     */
    @Test
    fun version1DatabaseMigratesKeepingItsRows() = runBlocking {
        // The file goes where getDatabasePath puts "WheelDatabase", so the app's builder opens
        // this same file. mkdirs is needed because the databases directory may not exist yet, and
        // SQLite cannot create a file inside a missing directory.
        val file = context().getDatabasePath("WheelDatabase").apply { parentFile?.mkdirs() }
        // use closes this raw connection before Room opens the file, so Room only sees the
        // finished version 1 database.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `Question` (`id` INTEGER NOT NULL, `answers` TEXT, `hint` TEXT, `image` TEXT, `name` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `wasViewed` INTEGER NOT NULL, `correctAnswer` INTEGER NOT NULL, `ticketId` INTEGER, `complexity` INTEGER, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `Ticket` (`id` INTEGER NOT NULL, `categoryId` INTEGER, `name` TEXT, `createdAt` TEXT, `updatedAt` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `Topic` (`id` INTEGER NOT NULL, `name` TEXT, `createdAt` TEXT, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // Values follow the column order above: id 101, answers '[]', ticketId 1, complexity
            // 2. Only the name is checked after migrating.
            db.execSQL("INSERT INTO `Question` VALUES (101, '[]', 'Hint', NULL, 'Who is a road user?', NULL, '2020-01-01', 1, 0, 1, 2)")
            // The stored 1 in isCompleted must come back as isCompleted = true at the assertion
            // below.
            db.execSQL("INSERT INTO `Ticket` VALUES (1, 2, 'Ticket 1', NULL, '2020-01-01', 1)")
            db.execSQL("INSERT INTO `Topic` VALUES (3, 'Road signs', NULL, '2020-01-01')")
            // Sets SQLite's user_version, so the open helper treats the file as version 1 and runs
            // every migration from there.
            db.version = 1
        }

        // This is the builder the app itself uses, with its migrations, not a test builder, so
        // migration and schema validation run for real.
        val database = AppModule().provideWheelDatabase(context())
        try {
            // createdAt was inserted as NULL and must still be null after the migrations.
            assertEquals(Ticket(1, 2, "Ticket 1", null, "2020-01-01", isCompleted = true), database.ticketDao().getTicket(1))
            assertEquals(Topic(3, "Road signs", null, "2020-01-01"), database.topicDao().getTopic(3))
            assertEquals("Who is a road user?", database.questionDao().getQuestion(101)?.name)
            // Version 1 had no exam results table, so a migration must create it, and it starts
            // empty.
            assertEquals(0, database.examsResultsDao().allResults().size)
        } finally {
            database.close()
        }
    }

    /** A result sent again for the same exam replaces the stored answers (FinishExamsWorker resends them). */
    @Test
    fun examResultUpsertReplacesAnswersOfSameExam() = runBlocking {
        // An in-memory database has the current schema and no migrations, and nothing is written
        // to disk.
        val database = Room.inMemoryDatabaseBuilder(context(), WheelDatabase::class.java).build()
        try {
            val dao = database.examsResultsDao()
            // The first result for exam 7 holds one answer.
            dao.upsert(ExamsResults(7, listOf(ExamsResults.AnswerResult(101, "101-1")), 30))
            val again = ExamsResults(7, listOf(ExamsResults.AnswerResult(101, "101-2"), ExamsResults.AnswerResult(102, "102-1")), 45)
            // Same exam id 7, with a different answer list and third argument.
            dao.upsert(again)
            // Exactly one row, equal to the second object, so both the answers and the other field
            // were replaced rather than merged or added as a second row.
            assertEquals(listOf(again), dao.allResults())
        } finally {
            database.close()
        }
    }
}
