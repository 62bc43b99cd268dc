/*
 * Sets the httpService field of a PersonalDiaryFragment from a Provider when injectMembers runs,
 * taking a fresh value from the provider each time.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalDiaryFragment_MembersInjector implements MembersInjector<PersonalDiaryFragment> {
  private final Provider<HttpService> httpServiceProvider;

  public PersonalDiaryFragment_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<PersonalDiaryFragment> create(
      Provider<HttpService> httpServiceProvider) {
    return new PersonalDiaryFragment_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(PersonalDiaryFragment instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field must be reachable from this package and can't be
   * private.
   */
  public static void injectHttpService(PersonalDiaryFragment instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
