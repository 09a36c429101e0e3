package app.breadcrumbs;

public class LoggingBreadcrumbRegistrar implements BreadcrumbRegistrar {

  @Override
  public void register(BreadcrumbSink handler) {
    // The handler is never stored, only a log line is written, so the sink receives no
    // breadcrumbs.
    Ka.g_2.f().b("Could not register handler for breadcrumbs events.");
  }
}
