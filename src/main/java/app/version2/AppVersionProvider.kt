package app.version2

import version.AppVersion
import version.toAppVersion
import app.di.factories.RemoteConfigSource

/**
 * Answers every config fetch with the same hard-coded version, parsed again on each call.
 */
class AppVersionProvider : RemoteConfigSource {
  override suspend fun fetchConfig(): AppVersion = "2.2.1".toAppVersion()
}
