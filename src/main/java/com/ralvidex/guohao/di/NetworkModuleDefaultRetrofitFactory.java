/*
 * Dagger factory for the "default" Retrofit: it pulls an OkHttpClient from clientProvider and
 * passes it to provideDefaultRetrofit, which wraps buildRetrofit. Which client arrives depends on
 * how clientProvider is wired; this class does not check the name and caches nothing.
 */
package com.ralvidex.guohao.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModuleDefaultRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModuleDefaultRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider);
  }

  public static Retrofit provideInstance(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    // The client is obtained first, so an exception from the client provider stops the build
    // before Retrofit.Builder runs.
    Retrofit retrofit = module.provideDefaultRetrofit(clientProvider.get());
    return Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModuleDefaultRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModuleDefaultRetrofitFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideDefaultRetrofit(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideDefaultRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
