package com.ralvidex.guohao.ui.search;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the mHttpService field of a SearchActivity from the provider it was built with.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public SearchActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new SearchActivity_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Each call takes a value from the provider at that moment.
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * The field is written directly, so mHttpService must stay non-private.
   */
  public static void injectHttpService(SearchActivity instance, HttpService httpService) {
    instance.mHttpService = httpService;
  }
}
