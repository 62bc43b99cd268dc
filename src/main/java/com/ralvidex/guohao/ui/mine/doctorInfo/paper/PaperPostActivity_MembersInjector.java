/*
 * Dagger injector for PaperPostActivity that stores one provider for the HTTP service and one for
 * the Qiniu upload manager. injectMembers reads each provider once and assigns the results to the
 * activity's package-visible fields through the static helpers. It must run before the activity
 * issues requests or uploads, because those fields start null.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.paper;

import com.qiniu.android.storage.UploadManager;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaperPostActivity_MembersInjector implements MembersInjector<PaperPostActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public PaperPostActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<UploadManager> uploadManagerProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<PaperPostActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UploadManager> uploadManagerProvider) {
    return new PaperPostActivity_MembersInjector(httpServiceProvider, uploadManagerProvider);
  }

  @Override
  public void injectMembers(PaperPostActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
  }

  public static void injectHttpService(PaperPostActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * Can also be called alone to set only the upload manager.
   */
  public static void injectUploadManager(PaperPostActivity instance,
      UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }
}
