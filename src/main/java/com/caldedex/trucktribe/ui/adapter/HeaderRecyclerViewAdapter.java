/*
 * Maps RecyclerView rows onto an optional header, a list of items and an optional footer, and
 * routes view creation and binding to six abstract hooks that subclasses fill. The row type is
 * worked out from position alone each time, so the header and footer objects matter only by being
 * null or not.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with an optional header row on top and an optional footer row at the bottom. Rows in
 * between are items: item binds get the item's index (the row less the header), which getItem
 * takes.
 */
public abstract class HeaderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header and footer get negative types, so they never equal TYPE_ITEM, the only type item rows
     * report.
     */
    private static final int TYPE_HEADER = -2;
    private static final int TYPE_FOOTER = -3;
    private static final int TYPE_ITEM = 0;

    private Object header;
    private Object footer;
    private List<?> items = new ArrayList<>();

    protected abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    public Object getHeader() {
        return header;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public void setFooter(Object footer) {
        this.footer = footer;
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        // Null is swapped for an empty list, so items is never null and items.size() is always
        // safe to call.
        this.items = items == null ? new ArrayList<>() : items;
    }

    /**
     * The item at the given item index.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    public boolean hasHeader() {
        return header != null;
    }

    public boolean hasFooter() {
        return footer != null;
    }

    @Override
    public int getItemCount() {
        // With a header, three items and a footer this gives 3 + 1 + 1 = 5 rows.
        int count = items.size();
        if (hasHeader()) {
            count++;
        }
        if (hasFooter()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        // Checked after the header, so with a header and footer but no items the count is 2, row 0
        // is the header and row 1 the footer.
        if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, position);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, position);
        } else {
            // Item rows get an item index: with a header, row 1 becomes index 0, matching getItem;
            // header and footer hooks get the raw row.
            onBindItemViewHolder(holder, hasHeader() ? position - 1 : position);
        }
    }
}
