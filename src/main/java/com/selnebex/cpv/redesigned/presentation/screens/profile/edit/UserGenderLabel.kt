/*
 * Maps a domain UserGender to UIUserGender, then treats its value as a string resource id and
 * resolves it with stringResource.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.selnebex.cpv.redesigned.domain.source.entity.UserGender
import com.selnebex.cpv.redesigned.presentation.entities.UIUserGender

object UserGenderLabel {

    @Composable
    operator fun invoke(it: UserGender): String {
        return stringResource(
            UIUserGender.toUIUserGender(it).value,
        )
    }
}
