/*
 * Static helpers that set five dependencies of a HybridActivity by direct field writes: an
 * HttpService, a Gson, a LocationHelper, an UploadManager and a UserCache. No helper reads
 * another's field, so they may run in any order. Each field stays null until its helper has run.
 */
package com.ralvidex.guohao.ui.hybrid;

import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.LocationHelper;

public final class HybridActivity_MembersInjector {

  public static void injectHttpService(HybridActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectGson(HybridActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPrefs(HybridActivity instance, LocationHelper locationHelper) {
    instance.locationPresenter = locationHelper;
  }

  public static void injectUploadManager(HybridActivity instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectUserManager(HybridActivity instance, UserCache userCache) {
    instance.userSession = userCache;
  }
}
