package app.breadcrumbs;

/**
 * Accepts sinks that should receive breadcrumbs.
 */
public interface BreadcrumbRegistrar {

  /**
   * Register a Breadcrumb handler.
   *
   * @param handler The Breadcrumb handler.
   */
  void register(BreadcrumbSink handler);
}
