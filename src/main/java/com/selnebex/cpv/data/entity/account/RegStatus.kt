/*
 * Two registration states, ACTIVE and UNCONFIRMED, as plain constants without fields.
 */
package com.selnebex.cpv.data.entity.account

enum class RegStatus {
    ACTIVE,
    UNCONFIRMED
}
