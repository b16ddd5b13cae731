/*
 * Copies a server partner into the Room Partner row field for field, a null imageId included; Java
 * sees it in class RemotePartnersKt.
 */
@file:JvmName("RemotePartnersKt")

package com.selnebex.cpv.data.entity.partner.remote

import com.selnebex.cpv.data.entity.partner.local.Partner

fun RemotePartners.RemotePartner.toLocal(): Partner {
    return Partner(
        id = id,
        title = title,
        url = url,
        createdAt = createdAt,
        updatedAt = updatedAt,
        imageId = imageId
    )
}
