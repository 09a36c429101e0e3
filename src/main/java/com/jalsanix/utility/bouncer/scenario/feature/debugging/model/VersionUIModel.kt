package com.jalsanix.utility.bouncer.scenario.feature.debugging.model

import version.AppVersion

/**
 * A feature version on the debug screen; the selected one is the latest seen version.
 */
data class VersionUIModel(
    val model: AppVersion,
    val title: String,
    val isSelected: Boolean,
)
