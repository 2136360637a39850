/*
 * Drives a RecyclerView from a plain list by matching each item's class against an ordered list of
 * registrations, each pairing an item class with a Cell class and an optional listener. The index
 * of the matching registration serves as the view type. onCreateViewHolder turns that index back
 * into the cell class to inflate and construct by reflection, and onBindViewHolder turns it into
 * the listener to hand the cell. A cell must be registered before the list holds items of its
 * class, or getItemViewType throws.
 */
package com.calvavex.simple.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that shows each item with the Cell registered for the item's class. The view type of an
 * item is the index of its registration; a cell is inflated from its class's @Layout and built
 * through its (View) constructor.
 */
public class CellAdapter<T> extends RecyclerView.Adapter<Cell<?, ?>> {

    private static final class Registration {
        final Class<?> itemClass;
        final Class<? extends Cell<?, ?>> cellClass;
        final Cell.Listener listener;

        Registration(Class<?> itemClass, Class<? extends Cell<?, ?>> cellClass, Cell.Listener listener) {
            this.itemClass = itemClass;
            this.cellClass = cellClass;
            this.listener = listener;
        }
    }

    /**
     * Order matters: earlier entries win the instance fallback in getItemViewType. Indices must
     * stay stable while rows exist, because they are the view types.
     */
    private final List<Registration> registrations = new ArrayList<>();
    private List<T> items = new ArrayList<>();

    public CellAdapter(@Nullable Context context) {
    }

    public void registerCell(@NonNull Class<?> itemClass, @NonNull Class<? extends Cell<?, ?>> cellClass) {
        registerCell(itemClass, cellClass, null);
    }

    /** A later registration for the same item class replaces the earlier one. */
    public void registerCell(@NonNull Class<?> itemClass, @NonNull Class<? extends Cell<?, ?>> cellClass,
                             @Nullable Cell.Listener listener) {
        // Replacing in place keeps the index, so items of that class keep their view type.
        for (int i = 0; i < registrations.size(); i++) {
            if (registrations.get(i).itemClass.equals(itemClass)) {
                registrations.set(i, new Registration(itemClass, cellClass, listener));
                return;
            }
        }
        registrations.add(new Registration(itemClass, cellClass, listener));
    }

    /** The list the adapter shows; changing it needs a notify call afterwards. */
    @NonNull
    public List<T> getItems() {
        return items;
    }

    /**
     * Shows the given list itself (null gives an empty list), so later changes to it show after a
     * notify call; redraws every row.
     */
    public void setItems(@Nullable List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setItemsAndNotify(@Nullable List<T> items) {
        setItems(items);
    }

    /**
     * Shows a copy of the given list and dispatches the changes the callback finds; the caller
     * has already given the callback the old and new lists. (A copy, so that a caller that keeps
     * changing its own list still gets the next diff against what is shown.)
     */
    public void setItemWithDiffCallback(@Nullable List<T> items, @NonNull DiffUtil.Callback diffCallback) {
        // The diff is computed before items changes and dispatched after, so the notifications see
        // the new count.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        diffResult.dispatchUpdatesTo(this);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Two passes: an exact class match first, then the first registration the item is an
        // instance of. With Object registered at 0 and String at 1, a String gets 1 from the first
        // pass and an Integer gets 0 from the second. A null item matches neither pass and throws.
        Object item = getItem(position);
        Class<?> itemClass = item == null ? null : item.getClass();
        for (int i = 0; i < registrations.size(); i++) {
            if (registrations.get(i).itemClass.equals(itemClass)) {
                return i;
            }
        }
        for (int i = 0; i < registrations.size(); i++) {
            if (registrations.get(i).itemClass.isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No cell registered for " + itemClass);
    }

    @NonNull
    @Override
    public Cell<?, ?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends Cell<?, ?>> cellClass = registrations.get(viewType).cellClass;
        Layout layout = cellClass.getAnnotation(Layout.class);
        // A cell class without the annotation fails here, at first creation, not at registration.
        if (layout == null) {
            throw new IllegalStateException(cellClass.getName() + " has no @Layout");
        }
        // attachToRoot is false because RecyclerView attaches the row itself; inflating against
        // parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout.value(), parent, false);
        try {
            // The View constructor must be declared on the cell class itself, since
            // getDeclaredConstructor does not search superclasses. setAccessible lets that
            // constructor be non-public.
            Constructor<? extends Cell<?, ?>> constructor = cellClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + cellClass.getName(), e);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull Cell<?, ?> holder, int position) {
        // The raw type lets item and listener be assigned without the cell's type arguments, so
        // the compiler no longer checks them against the registration.
        Cell cell = holder;
        // Adapter and position are set before syncUiWithItem, so getPreviousItem already works
        // there.
        cell.cellAdapter = this;
        cell.boundPosition = position;
        cell.setItem(getItem(position));
        // The listener comes from the registration chosen by the holder's view type, so every cell
        // of one type shares it.
        cell.setListener(registrations.get(holder.getItemViewType()).listener);
        cell.syncUiWithItem();
    }

    @Override
    public void onViewRecycled(@NonNull Cell<?, ?> holder) {
        holder.clearResources();
        holder.prepareForReuse();
        super.onViewRecycled(holder);
    }
}
