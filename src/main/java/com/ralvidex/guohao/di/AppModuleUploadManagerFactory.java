package com.ralvidex.guohao.di;

import com.qiniu.android.storage.UploadManager;

import i.l.e_2;
import i.l.m_2;

/**
 * Supplies UploadManager. Every path calls provideUploadManager once, which builds a new
 * configured manager, and passes it through m_2.b.
 */
public final class AppModuleUploadManagerFactory implements e_2<UploadManager> {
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
    return m_2.b(instance.provideUploadManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
