/*
 * Dagger factory that builds TonePlayer from a ToneFactory provider and carries Singleton scope
 * metadata.
 */
package com.s.q;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TonePlayerFactory implements Factory<TonePlayer> {
    private final Provider<ToneFactory> toneFactoryProvider;

    private TonePlayerFactory(Provider<ToneFactory> provider) {
        this.toneFactoryProvider = provider;
    }

    @Override
    public final TonePlayer get() {
        // This method keeps no instance, so each call fetches a ToneFactory and builds a new
        // TonePlayer.
        return new TonePlayer(this.toneFactoryProvider.get());
    }

    public static TonePlayerFactory create(Provider<ToneFactory> provider) {
        return new TonePlayerFactory(provider);
    }
}
