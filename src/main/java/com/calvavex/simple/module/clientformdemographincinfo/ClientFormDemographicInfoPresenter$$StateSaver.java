/*
 * Saves and restores the presenter's data field in an Android Bundle under the key "Data", using a
 * ParcelBundler. The same key must be used in the static map, in save and in restore.
 */
package com.calvavex.simple.module.clientformdemographincinfo;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormDemographicInfoHolder;

import app.common.core.ui.state.ParcelBundler;

import java.util.HashMap;

public class ClientFormDemographicInfoPresenter$$StateSaver<T extends ClientFormDemographicInfoPresenter> extends Injector.Object<T> {

  public static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  /**
   * The class-name string and the BUNDLERS map are given to InjectionHelper; the get and put calls
   * below name their bundler by the same "Data" key.
   */
  public static final InjectionHelper HELPER = new InjectionHelper("com.calvavex.simple.module.clientformdemographincinfo.ClientFormDemographicInfoPresenter$$StateSaver", BUNDLERS);

  static {
    BUNDLERS.put("Data", new ParcelBundler());
  }

  @Override
  public void restore(T target, Bundle state) {
    // The stored value is cast back to the holder type and passed through setData, so restoring
    // replaces the data reference.
    target.setData((ClientFormDemographicInfoHolder) HELPER.getWithBundler(state, "Data"));
  }

  @Override
  public void save(T target, Bundle state) {
    HELPER.putWithBundler(state, "Data", target.getData());
  }

}
