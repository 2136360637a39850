/*
 * Dagger factory that builds the CrpcClient used by the other Armada factories from five inputs:
 * an OkHttpClient, a base URL provider, a request context provider, a trace logging interceptor
 * and a log writer. Each get call pulls a fresh value from every provider and passes them to
 * ArmadaModule's provideCrpcClient. The static provideCrpcClient takes the same five values
 * directly. No client is cached here; the Singleton scope in the metadata is left to the wrapping
 * code.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.jvmcore.crpcclient.CustomCrpcInterceptor;
import com.stripe.jvmcore.logwriter.LogWriter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata({"com.stripe.jvmcore.dagger.Armada", "com.stripe.jvmcore.dagger.ReportTraces"})
@ScopeMetadata("javax.inject.Singleton")
public final class ArmadaModule_ProvideCrpcClientFactory implements Factory<CrpcClient> {
   private final Provider<CrpcClient.BaseUrlProvider> serviceUrlProvider;
   private final Provider<OkHttpClient> httpClientProvider;
   private final Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider;
   private final Provider<CustomCrpcInterceptor> traceLoggingInterceptorProvider;
   private final Provider<LogWriter> logWriterProvider;

   // The HTTP client comes first in the parameter list even though the fields declare the URL
   // provider first, so callers must pass providers in this parameter order, not field order.
   public ArmadaModule_ProvideCrpcClientFactory(Provider<OkHttpClient> httpClientProvider, Provider<CrpcClient.BaseUrlProvider> serviceUrlProvider, Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider, Provider<CustomCrpcInterceptor> traceLoggingInterceptorProvider, Provider<LogWriter> logWriterProvider) {
      this.httpClientProvider = httpClientProvider;
      this.serviceUrlProvider = serviceUrlProvider;
      this.crpcRequestContextProvider = crpcRequestContextProvider;
      this.traceLoggingInterceptorProvider = traceLoggingInterceptorProvider;
      this.logWriterProvider = logWriterProvider;
   }

   public static ArmadaModule_ProvideCrpcClientFactory create(Provider<OkHttpClient> httpClientProvider, Provider<CrpcClient.BaseUrlProvider> serviceUrlProvider, Provider<CrpcClient.CrpcRequestContextProvider> crpcRequestContextProvider, Provider<CustomCrpcInterceptor> traceLoggingInterceptorProvider, Provider<LogWriter> logWriterProvider) {
      return new ArmadaModule_ProvideCrpcClientFactory(httpClientProvider, serviceUrlProvider, crpcRequestContextProvider, traceLoggingInterceptorProvider, logWriterProvider);
   }

   public static CrpcClient provideCrpcClient(OkHttpClient client, CrpcClient.BaseUrlProvider baseUrlProvider, CrpcClient.CrpcRequestContextProvider requestContextProvider, CustomCrpcInterceptor interceptor, LogWriter writer) {
      // checkNotNullFromProvides makes a null result from the module fail immediately.
      return Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideCrpcClient(client, baseUrlProvider, requestContextProvider, interceptor, writer));
   }

   @Override
   public CrpcClient get() {
      // Arguments are read in the order provideCrpcClient declares them, which matches the
      // constructor order.
      return provideCrpcClient(this.httpClientProvider.get(), this.serviceUrlProvider.get(), this.crpcRequestContextProvider.get(), this.traceLoggingInterceptorProvider.get(), this.logWriterProvider.get());
   }
}
