/*
 * Base for a RecyclerView row. It holds the item and listener that CellAdapter assigns at each
 * bind, plus the adapter and bound position it records, so a subclass can render in syncUiWithItem
 * and look one row back. Item and listener stay null until the first bind.
 */
package com.calvavex.simple.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a CellAdapter. CellAdapter builds it by reflection from its class (a constructor taking
 * the View inflated from the class's @Layout), then on every bind sets item and listener and calls
 * syncUiWithItem.
 */
public abstract class Cell<ITEM, L extends Cell.Listener> extends RecyclerView.ViewHolder {

    /** Marker for the callbacks a cell reports to; given to the adapter in registerCell. */
    public interface Listener {
    }

    private ITEM item;
    private L listener;
    CellAdapter<?> cellAdapter;
    /**
     * Recorded by CellAdapter at every bind. Until then it is NO_POSITION, which getPreviousItem
     * treats as having no previous row.
     */
    int boundPosition = RecyclerView.NO_POSITION;

    public Cell(@NonNull View view) {
        super(view);
    }

    /** Shows the current item; called on every bind, after item and listener are set. */
    public abstract void syncUiWithItem();

    /** Called when the row is recycled, before it is bound again. */
    public void prepareForReuse() {
    }

    /** Called when the row is recycled, to let go of what syncUiWithItem attached. */
    public void clearResources() {
    }

    public ITEM getItem() {
        return item;
    }

    public void setItem(ITEM item) {
        this.item = item;
    }

    public L getListener() {
        return listener;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /** The adapter item just before this one, or null for the first row. */
    @Nullable
    public Object getPreviousItem() {
        // Returns null before the first bind, at position 0, and when the recorded position
        // exceeds the list size. Otherwise position 3 reads the item at index 2.
        if (cellAdapter == null || boundPosition <= 0 || boundPosition > cellAdapter.getItemCount()) {
            return null;
        }
        return cellAdapter.getItem(boundPosition - 1);
    }
}
