/*
 * Lets a lazy list ask for a content type by index: invoke looks up the teacher at that position
 * in items and applies contentType to it.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import com.selnebex.cpv.redesigned.presentation.screens.main.items.TeacherItem

/**
 * Тип содержимого элемента ленивого списка по его индексу.
 */
internal class TeachersItemContentType(
    private val contentType: (TeacherItem) -> (Any?),
    private val items: List<TeacherItem>,
) : (Int) -> (Any?) {

    override fun invoke(index: Int): (Any?) {
        return contentType(items[index])
    }
}
