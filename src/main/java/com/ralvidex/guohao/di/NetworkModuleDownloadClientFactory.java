package com.ralvidex.guohao.di;

import javax.inject.Provider;

import i.l.e_2;
import i.l.m_2;
import o.f0;

/**
 * Supplies the "download" f0. Each get() takes a builder from builderProvider and passes it to
 * provideDownloadOkHttpClient.
 */
public final class NetworkModuleDownloadClientFactory implements e_2<f0> {
  private final NetworkModule module;

  private final Provider<f0.b> builderProvider;

  public NetworkModuleDownloadClientFactory(NetworkModule module,
      Provider<f0.b> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public f0 get() {
    return provideInstance(module, builderProvider);
  }

  public static f0 provideInstance(NetworkModule module,
      Provider<f0.b> builderProvider) {
    // The builder is resolved first; provideDownloadOkHttpClient builds from it without changing
    // it.
    f0 client = module.provideDownloadOkHttpClient(builderProvider.get());
    return m_2.b(client, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModuleDownloadClientFactory create(NetworkModule module,
      Provider<f0.b> builderProvider) {
    return new NetworkModuleDownloadClientFactory(module, builderProvider);
  }

  public static f0 proxyProvideDownloadOkHttpClient(NetworkModule instance,
      f0.b builder) {
    return m_2.b(instance.provideDownloadOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
