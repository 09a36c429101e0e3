/*
 * Ignores every handler it is given: register only writes a debug log line and keeps no reference
 * to the handler.
 */
package app.breadcrumbs;

import com.google.firebase.crashlytics.internal.Logger;

public class LoggingBreadcrumbRegistrar implements BreadcrumbRegistrar {

  @Override
  public void register(BreadcrumbSink handler) {
    Logger.getLogger().d("Could not register handler for breadcrumbs events.");
  }
}
