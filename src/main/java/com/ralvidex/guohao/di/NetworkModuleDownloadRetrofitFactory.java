package com.ralvidex.guohao.di;

import javax.inject.Provider;

import i.l.e_2;
import i.l.m_2;
import o.f0;

import retrofit2.Retrofit;

/**
 * Supplies the "download" Retrofit. Each get() resolves clientProvider first, then passes that
 * client to provideDownloadRetrofit.
 */
public final class NetworkModuleDownloadRetrofitFactory implements e_2<Retrofit> {
  private final NetworkModule module;

  private final Provider<f0> clientProvider;

  public NetworkModuleDownloadRetrofitFactory(NetworkModule module,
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
    // clientProvider.get() runs on every call here; proxyProvideDownloadRetrofit instead takes an
    // already resolved client.
    Retrofit retrofit = module.provideDownloadRetrofit(clientProvider.get());
    return m_2.b(retrofit, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModuleDownloadRetrofitFactory create(NetworkModule module,
      Provider<f0> clientProvider) {
    return new NetworkModuleDownloadRetrofitFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideDownloadRetrofit(NetworkModule instance,
      f0 okHttpClient) {
    return m_2.b(instance.provideDownloadRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
