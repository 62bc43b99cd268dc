package com.ralvidex.guohao.di;

import javax.inject.Provider;

import i.l.e_2;
import i.l.m_2;
import o.f0;

/**
 * Supplies the "default" f0. Each get() takes a builder from builderProvider and passes it to
 * provideDefaultOkHttpClient.
 */
public final class NetworkModuleDefaultClientFactory implements e_2<f0> {
  private final NetworkModule module;

  private final Provider<f0.b> builderProvider;

  public NetworkModuleDefaultClientFactory(NetworkModule module,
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
    // The builder is resolved before provideDefaultOkHttpClient runs, and that method calls a() on
    // it.
    f0 client = module.provideDefaultOkHttpClient(builderProvider.get());
    return m_2.b(client, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModuleDefaultClientFactory create(NetworkModule module,
      Provider<f0.b> builderProvider) {
    return new NetworkModuleDefaultClientFactory(module, builderProvider);
  }

  public static f0 proxyProvideDefaultOkHttpClient(NetworkModule instance, f0.b builder) {
    return m_2.b(instance.provideDefaultOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
