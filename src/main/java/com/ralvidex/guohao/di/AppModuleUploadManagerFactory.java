/*
 * Dagger factory for the upload manager. Because it caches nothing, each get() rereads the server
 * system property inside provideUploadManager, so a property set between two calls changes the
 * second manager's zone and https setting.
 */
package com.ralvidex.guohao.di;

import com.qiniu.android.storage.UploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies UploadManager. Every path calls provideUploadManager once, which builds a new
 * configured manager, and passes it through Preconditions.checkNotNull.
 */
public final class AppModuleUploadManagerFactory implements Factory<UploadManager> {
  private final AppModule module;

  public AppModuleUploadManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UploadManager get() {
    return provideInstance(module);
  }

  public static UploadManager provideInstance(AppModule module) {
    return proxyProvideUploadManager(module);
  }

  public static AppModuleUploadManagerFactory create(AppModule module) {
    return new AppModuleUploadManagerFactory(module);
  }

  public static UploadManager proxyProvideUploadManager(AppModule instance) {
    // A null manager stops here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUploadManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
