/*
 * A presenter for the demographic info screen: it keeps one ClientFormDemographicInfoHolder,
 * converts it into a list of cells, and passes that list to the attached screen. The data field is
 * marked for state saving with ParcelBundler, so it survives through the generated StateSaver's
 * save and restore.
 */
package com.calvavex.simple.module.clientformdemographincinfo;

import com.evernote.android.state.State;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormDemographicInfoHolder;

import app.common.core.mvp.presenter.BasePresenter;

import app.common.core.ui.client.demographic.cell.model.DemographicCell;
import app.common.core.ui.state.ParcelBundler;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import p.c.a.k_2;

public final class ClientFormDemographicInfoPresenter extends BasePresenter<ClientFormDemographicInfoPresenter.DemographicInfoView> {


    @NotNull
    @State(ParcelBundler.class)
    public ClientFormDemographicInfoHolder data;

    /**
     * The k_2 argument goes straight to BasePresenter; the holder is kept as given until setData
     * replaces it.
     */
    public ClientFormDemographicInfoPresenter(@NotNull k_2 kodein, @NotNull ClientFormDemographicInfoHolder data) {
        super(kodein);
        this.data=data;

    }

    @NotNull
    public final ClientFormDemographicInfoHolder getData() {
        return this.data;
    }

    public final void showData() {
        // The raw ArrayList class is the conversion target; whatever the converter returns is
        // passed on to showItems unchecked.
        ArrayList items = getMapperyHolder().mappery().convert(data, new ArrayList().getClass());
        getScreen().showItems(items);
    }

    /**
     * Called by the state restorer as well as by callers; it does not redraw, so showData must run
     * again to show the new data.
     */
    public final void setData(@NotNull ClientFormDemographicInfoHolder data) {
        this.data = data;
    }

    /**
     * Implemented by the screen that receives converted cells from showData.
     */
    public interface DemographicInfoView extends BasePresenter.Screen {
        void showItems(@NotNull ArrayList<? extends DemographicCell> item);
    }


}
