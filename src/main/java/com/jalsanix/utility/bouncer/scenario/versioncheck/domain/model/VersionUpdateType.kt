/*
 * Three update cases; UpdateActivity picks its title, body and button visibility from each one.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model

enum class VersionUpdateType {
    OS_UPDATE_REQUIRED,
    APP_UPDATE_REQUIRED,
    APP_UPDATE_PREFERRED,
}
