/*
 * Three outcome values: success, lost connection and failure, with no extra data.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items

enum class AuthResult {
    Success,
    LostConnection,
    Failed,
}
