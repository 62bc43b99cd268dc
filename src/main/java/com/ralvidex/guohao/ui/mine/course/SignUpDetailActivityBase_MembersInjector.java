/*
 * Supplies SignUpDetailActivityBase with its httpService field. injectMembers takes one
 * HttpService from the provider on each call and passes it to the static injectHttpService. create
 * and the constructor only store the provider, so nothing is fetched until an activity is
 * injected.
 */
package com.ralvidex.guohao.ui.mine.course;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpDetailActivityBase_MembersInjector implements MembersInjector<SignUpDetailActivityBase> {
  private final Provider<HttpService> httpServiceProvider;

  public SignUpDetailActivityBase_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<SignUpDetailActivityBase> create(
      Provider<HttpService> httpServiceProvider) {
    return new SignUpDetailActivityBase_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(SignUpDetailActivityBase instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(SignUpDetailActivityBase instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }
}
