/*
 * Kinds of update prompt; the banner preview uses Force.
 */
package com.selnebex.cpv.redesigned.presentation.main.activity

enum class UpdateType {
    None,
    Force,
    Soft
}
