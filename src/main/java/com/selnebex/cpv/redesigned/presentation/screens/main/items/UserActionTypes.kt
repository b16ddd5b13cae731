/*
 * Lists the user action cards, each pairing a label string resource, a background drawable, an
 * icon drawable and the web address the action leads to.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main.items

import com.selnebex.cpv.R

enum class UserActionTypes(
    val textId: Int,
    val backgroundImageId: Int,
    val iconId: Int,
    val actionUrl: String,
) {
    /**
     * Declaration order sets each case's ordinal and the order of entries, so reordering the cases
     * changes both.
     */
    Training(
        textId = R.string.main_screen_action_training,
        backgroundImageId = R.drawable.action_training,
        iconId = R.drawable.ic_action_training,
        actionUrl = "https://school.example",
    ),
    DrivingLicense(
        textId = R.string.main_screen_action_driving_license,
        backgroundImageId = R.drawable.action_driving_license,
        iconId = R.drawable.ic_action_driving_license,
        actionUrl = "https://school.example/programs",
    ),
    CategoriesRetraining(
        textId = R.string.main_screen_action_retraining,
        backgroundImageId = R.drawable.action_retraining,
        iconId = R.drawable.ic_action_retraining,
        actionUrl = "https://school.example/programs/b_to_c",
    ),
}
