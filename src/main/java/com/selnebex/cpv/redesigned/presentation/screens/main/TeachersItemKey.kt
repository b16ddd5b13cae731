/*
 * Maps an index to the key of the teacher at that position in items. Compose lazy lists reject
 * duplicate keys, so key must return distinct values.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import com.selnebex.cpv.redesigned.presentation.screens.main.items.TeacherItem

/**
 * Ключ элемента ленивого списка по его индексу.
 */
internal class TeachersItemKey(
    private val key: (TeacherItem) -> (Any),
    private val items: List<TeacherItem>,
) : (Int) -> (Any) {

    override fun invoke(index: Int): (Any) {
        return key(items[index])
    }
}
