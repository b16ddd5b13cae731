/*
 * Declares one suspending read of all teachers, which may return null.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import com.selnebex.cpv.redesigned.domain.source.entity.Teacher

interface TeachersRepository {

    suspend fun fetchAllTeachers(): List<Teacher>?
}
