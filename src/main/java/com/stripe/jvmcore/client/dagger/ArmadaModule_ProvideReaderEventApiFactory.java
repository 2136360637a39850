/*
 * Dagger factory for ReaderEventApi: each get call takes a CrpcClient from its provider and passes
 * it to ArmadaModule's provideReaderEventApi. Unlike the Singleton-scoped factories, its metadata
 * names the Reusable scope, so instances may be shared but are not guaranteed to be unique. get
 * itself caches nothing.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.proto.event_channel.pub.api.ReaderEventApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.Armada")
@ScopeMetadata("dagger.Reusable")
public final class ArmadaModule_ProvideReaderEventApiFactory implements Factory<ReaderEventApi> {
   private final Provider<CrpcClient> crpcClientProvider;

   public ArmadaModule_ProvideReaderEventApiFactory(Provider<CrpcClient> crpcClientProvider) {
      this.crpcClientProvider = crpcClientProvider;
   }

   public static ArmadaModule_ProvideReaderEventApiFactory create(Provider<CrpcClient> provider) {
      return new ArmadaModule_ProvideReaderEventApiFactory(provider);
   }

   public static ReaderEventApi provideReaderEventApi(CrpcClient client) {
      // A null returned by the module is rejected instead of being injected.
      return Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideReaderEventApi(client));
   }

   @Override
   public ReaderEventApi get() {
      return provideReaderEventApi(this.crpcClientProvider.get());
   }
}
