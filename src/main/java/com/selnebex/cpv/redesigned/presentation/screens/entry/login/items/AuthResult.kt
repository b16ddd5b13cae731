/*
 * Three outcomes an authentication attempt can end in: success, lost connection, failure.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.login.items

enum class AuthResult { Success, LostConnection, Failed }
