package com.ralvidex.guohao.ui.search;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Fills the httpService field of a SearchActivity from the provider it was built with.
 */
public final class SearchActivity_MembersInjector implements g_2<SearchActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public SearchActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static g_2<SearchActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new SearchActivity_MembersInjector(httpServiceProvider);
  }

  @Override
  public void a(SearchActivity instance) {
    // Each call takes a value from the provider at that moment.
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * The field is written directly, so httpService must stay non-private.
   */
  public static void injectHttpService(SearchActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
