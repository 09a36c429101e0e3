package app.breadcrumbs;

/**
 * Receives one breadcrumb string at a time.
 */
public interface BreadcrumbSink {
  /**
   * The consumer of breadcrumbs.
   *
   * @param breadcrumb A breadcrumb to be handled.
   */
  void record(String breadcrumb);
}
