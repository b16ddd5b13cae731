/*
 * Joins the uppercased first character of each non-blank item, so ("foo", " ", "bar") gives "FB".
 */
package com.selnebex.cpv.redesigned.presentation.core.utlis

object StringFormatUtils {

    fun buildCapitalLettersString(vararg items: String): String {
        return items.filter { item ->
            !item.isBlank()
        }.joinToString("") {
            it.first().uppercase()
        }
    }
}
