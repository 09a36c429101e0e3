package app.news;

import Df.c_2;

import com.selnolin.alert.FetchNewsAlerts;

import ng.a_2;

/**
 * Builds a FetchNewsAlerts from a repository provider, resolving the repository on each get.
 */
public final class FetchNewsAlerts_Factory implements c_2<FetchNewsAlerts> {
  private final a_2<NewsAlertRepository> newsAlertRepositoryProvider;

  public FetchNewsAlerts_Factory(
      a_2<NewsAlertRepository> newsAlertRepositoryProvider) {
    this.newsAlertRepositoryProvider = newsAlertRepositoryProvider;
  }

  public static FetchNewsAlerts_Factory create(
      a_2<NewsAlertRepository> newsAlertRepositoryProvider) {
    return new FetchNewsAlerts_Factory(newsAlertRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository.
   */
  public static FetchNewsAlerts newInstance(
      NewsAlertRepository newsAlertRepository) {
    return new FetchNewsAlerts(newsAlertRepository);
  }

  @Override
  public FetchNewsAlerts get() {
    // Each call resolves the provider again and returns a new FetchNewsAlerts.
    return newInstance(newsAlertRepositoryProvider.get());
  }
}
