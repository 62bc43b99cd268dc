/*
 * Static helpers that each write one dependency straight into a field of an ApplyHospitalActivity:
 * an AppConfigManager, an HttpService or a LocationHelper. They assign the fields directly, so
 * those fields must stay visible to this package and must not be private.
 */
package com.ralvidex.guohao.ui.hospital;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.utils.AppConfigManager;
import com.ralvidex.guohao.utils.LocationHelper;

public final class ApplyHospitalActivity_MembersInjector {

  public static void injectDataManager(ApplyHospitalActivity instance, AppConfigManager appConfigManager) {
    instance.countDownUtils = appConfigManager;
  }

  public static void injectHttpService(ApplyHospitalActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectPrefs(ApplyHospitalActivity instance, LocationHelper locationHelper) {
    instance.mLocationService = locationHelper;
  }
}
