package com.selnebex.cpv.redesigned.data.database

import com.selnebex.cpv.redesigned.data.database.entity.ExamsResults.AnswerResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConvertersTest {

    private val converters = Converters()

    /** The exam answers column: an empty list stays a list (the column is NOT NULL), extra keys are skipped. */
    @Test
    fun examAnswersColumn() {
        // An empty list must come back as an empty list, not null, since the column is NOT NULL.
        assertEquals(emptyList<AnswerResult>(), converters.fromStringToServerErrors(converters.fromServerErrorToString(emptyList())))
        assertNull(converters.fromStringToServerErrors(""))
        // isRight is in the JSON but not in AnswerResult; it is dropped, not an error.
        assertEquals(
            listOf(AnswerResult(101, "101-2")),
            converters.fromStringToServerErrors("""[{"questionId":101,"answerId":"101-2","isRight":true}]"""),
        )
    }
}
