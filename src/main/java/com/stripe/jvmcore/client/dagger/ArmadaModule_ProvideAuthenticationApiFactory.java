/*
 * Dagger factory for AuthenticationApi: each get call pulls a CrpcClient from its provider and
 * passes it to ArmadaModule's provideAuthenticationApi. The static method lets callers that
 * already hold a client take the same path. No instance is kept here, so the Singleton scope
 * recorded in the metadata depends on whatever wraps this factory.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.proto.terminalauth.pub.api.AuthenticationApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.Armada")
@ScopeMetadata("javax.inject.Singleton")
public final class ArmadaModule_ProvideAuthenticationApiFactory implements Factory<AuthenticationApi> {
   private final Provider<CrpcClient> crpcClientProvider;

   public ArmadaModule_ProvideAuthenticationApiFactory(Provider<CrpcClient> crpcClientProvider) {
      this.crpcClientProvider = crpcClientProvider;
   }

   public static ArmadaModule_ProvideAuthenticationApiFactory create(Provider<CrpcClient> provider) {
      return new ArmadaModule_ProvideAuthenticationApiFactory(provider);
   }

   public static AuthenticationApi provideAuthenticationApi(CrpcClient client) {
      // A null from the module method is rejected here instead of being injected.
      return Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideAuthenticationApi(client));
   }

   @Override
   public AuthenticationApi get() {
      return provideAuthenticationApi(this.crpcClientProvider.get());
   }
}
