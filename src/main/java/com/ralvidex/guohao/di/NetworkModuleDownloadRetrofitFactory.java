/*
 * Dagger factory for the "download" Retrofit: it takes an OkHttpClient from clientProvider and
 * passes it to provideDownloadRetrofit. The result has the same base URL, converter and RxJava2
 * call adapter as the default one; only the client differs, so download calls skip AppInterceptor
 * when the download client is wired in.
 */
package com.ralvidex.guohao.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModuleDownloadRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModuleDownloadRetrofitFactory(NetworkModule module,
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
    // Each get() builds a new Retrofit around the client it is given, rereading the server
    // property in buildRetrofit.
    Retrofit retrofit = module.provideDownloadRetrofit(clientProvider.get());
    return Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModuleDownloadRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModuleDownloadRetrofitFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideDownloadRetrofit(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideDownloadRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
