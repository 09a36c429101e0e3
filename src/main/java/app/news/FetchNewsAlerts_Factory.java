/*
 * Creates FetchNewsAlerts objects for dependency injection from a stored NewsAlertRepository
 * provider. get() asks for the repository on each call and passes it through newInstance(), which
 * callers can also use directly with a repository they already hold.
 */
package app.news;

import dagger.internal.Factory;

import com.selnolin.alert.FetchNewsAlerts;

import javax.inject.Provider;

public final class FetchNewsAlerts_Factory implements Factory<FetchNewsAlerts> {
  private final Provider<NewsAlertRepository> newsAlertRepositoryProvider;

  public FetchNewsAlerts_Factory(
      Provider<NewsAlertRepository> newsAlertRepositoryProvider) {
    this.newsAlertRepositoryProvider = newsAlertRepositoryProvider;
  }

  public static FetchNewsAlerts_Factory create(
      Provider<NewsAlertRepository> newsAlertRepositoryProvider) {
    return new FetchNewsAlerts_Factory(newsAlertRepositoryProvider);
  }

  public static FetchNewsAlerts newInstance(
      NewsAlertRepository newsAlertRepository) {
    return new FetchNewsAlerts(newsAlertRepository);
  }

  @Override
  public FetchNewsAlerts get() {
    return newInstance(newsAlertRepositoryProvider.get());
  }
}
