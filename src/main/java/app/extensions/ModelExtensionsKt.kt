package app.extensions

import version.AppVersion

// Keeps the first two components, resets the third and clears the last two.
fun AppVersion.duplicate(): AppVersion = copy(patch = 0, preRelease = null, buildMetadata = null)
