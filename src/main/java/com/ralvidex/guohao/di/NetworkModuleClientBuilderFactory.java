package com.ralvidex.guohao.di;

import i.l.e_2;
import i.l.m_2;
import o.f0;

/**
 * Supplies f0.b. Every path calls provideOkHttpBuilder, which builds the 30 s configured builder,
 * and passes it through m_2.b.
 */
public final class NetworkModuleClientBuilderFactory implements e_2<f0.b> {
  private final NetworkModule module;

  public NetworkModuleClientBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public f0.b get() {
    return provideInstance(module);
  }

  public static f0.b provideInstance(NetworkModule module) {
    return proxyProvideOkHttpBuilder(module);
  }

  public static NetworkModuleClientBuilderFactory create(NetworkModule module) {
    return new NetworkModuleClientBuilderFactory(module);
  }

  public static f0.b proxyProvideOkHttpBuilder(NetworkModule instance) {
    return m_2.b(instance.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
