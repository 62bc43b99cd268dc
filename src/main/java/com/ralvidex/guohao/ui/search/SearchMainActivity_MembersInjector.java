/*
 * Injects an HttpService into a SearchMainActivity: each call to injectMembers fetches a value
 * from the stored provider and passes it to injectHttpService.
 */
package com.ralvidex.guohao.ui.search;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMainActivity_MembersInjector implements MembersInjector<SearchMainActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public SearchMainActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<SearchMainActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new SearchMainActivity_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(SearchMainActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Assigns the httpService field directly, so that field must stay visible to this package.
   */
  public static void injectHttpService(SearchMainActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
