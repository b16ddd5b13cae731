/*
 * Two ticket categories, each with a private string value and a number mapping.
 */
package com.selnebex.cpv.data.entity

enum class TicketsCategory(private val value: String) {
    AB("AB"),
    CD("CD");

    /**
     * The when covers every constant, so adding one fails to compile until it gets a number.
     */
    fun categoryToInt() = when (this) {
        AB -> 1
        CD -> 2
    }
}
