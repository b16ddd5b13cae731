/*
 * Lets a lazy list ask for a content type by index: invoke looks up the partner at that position
 * in items and applies contentType to it.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import com.selnebex.cpv.redesigned.presentation.screens.main.items.PartnerItem

/**
 * Тип содержимого элемента ленивого списка по его индексу.
 */
internal class PartnersItemContentType(
    private val contentType: (PartnerItem) -> (Any?),
    private val items: List<PartnerItem>,
) : (Int) -> (Any?) {

    override fun invoke(index: Int): (Any?) {
        return contentType(items[index])
    }
}
