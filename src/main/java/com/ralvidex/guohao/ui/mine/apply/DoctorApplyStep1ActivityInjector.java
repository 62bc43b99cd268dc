/*
 * Fills the four injected fields of the first doctor-apply step activity for Dagger. The
 * constructor, or create, stores one provider per dependency. injectMembers then asks each
 * provider once and writes the results in a fixed order, and each static inject method sets one
 * field from a value the caller supplies. Providers and fields do not share names: the
 * AppConfigManager provider feeds smsCountdown, the UserCache provider feeds userSession and the
 * LocationHelper provider feeds locationHelper.
 */
package com.ralvidex.guohao.ui.mine.apply;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppConfigManager;
import com.ralvidex.guohao.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorApplyStep1ActivityInjector implements MembersInjector<DoctorApplyStep1Activity> {
  private final Provider<AppConfigManager> helperProvider;

  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userManagerProvider;

  private final Provider<LocationHelper> dataProvider;

  public DoctorApplyStep1ActivityInjector(Provider<AppConfigManager> helperProvider, Provider<HttpService> httpServiceProvider, Provider<UserCache> userManagerProvider, Provider<LocationHelper> dataProvider) {
    this.helperProvider = helperProvider;
    this.httpServiceProvider = httpServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<DoctorApplyStep1Activity> create(Provider<AppConfigManager> helperProvider, Provider<HttpService> httpServiceProvider, Provider<UserCache> userManagerProvider, Provider<LocationHelper> dataProvider) {
    return new DoctorApplyStep1ActivityInjector(helperProvider, httpServiceProvider, userManagerProvider, dataProvider);
  }

  @Override
  public void injectMembers(DoctorApplyStep1Activity instance) {
      // Whether two activities end up sharing an object depends on each provider's scope; this
      // method only copies what get returns into the fields.
      instance.smsCountdown = helperProvider.get();
      instance.httpService = httpServiceProvider.get();
      instance.userSession = userManagerProvider.get();
      instance.locationHelper = dataProvider.get();
  }

  /**
   * Despite its name, this writes the smsCountdown field, the same one injectMembers fills from
   * helperProvider.
   */
  public static void injectHelper(DoctorApplyStep1Activity instance, AppConfigManager helper) {
    instance.smsCountdown = helper;
  }

  public static void injectHttpService(DoctorApplyStep1Activity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectUserManager(DoctorApplyStep1Activity instance, UserCache userManager) {
    instance.userSession = userManager;
  }

  public static void injectData(DoctorApplyStep1Activity instance, LocationHelper data) {
    instance.locationHelper = data;
  }
}
