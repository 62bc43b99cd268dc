package com.ralvidex.guohao.di;

import javax.inject.Provider;

import i.l.e_2;
import i.l.m_2;
import o.f0;

import retrofit2.Retrofit;

/**
 * Supplies the "default" Retrofit. Each get() resolves clientProvider first, then passes that
 * client to provideDefaultRetrofit.
 */
public final class NetworkModuleDefaultRetrofitFactory implements e_2<Retrofit> {
  private final NetworkModule module;

  private final Provider<f0> clientProvider;

  public NetworkModuleDefaultRetrofitFactory(NetworkModule module,
      Provider<f0> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider);
  }

  public static Retrofit provideInstance(NetworkModule module,
      Provider<f0> clientProvider) {
    // clientProvider.get() runs on every call here; proxyProvideDefaultRetrofit instead takes an
    // already resolved client.
    Retrofit retrofit = module.provideDefaultRetrofit(clientProvider.get());
    return m_2.b(retrofit, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModuleDefaultRetrofitFactory create(NetworkModule module,
      Provider<f0> clientProvider) {
    return new NetworkModuleDefaultRetrofitFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideDefaultRetrofit(NetworkModule instance,
      f0 okHttpClient) {
    return m_2.b(instance.provideDefaultRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
