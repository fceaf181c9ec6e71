package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.trucktribe.ui.adapter.HeaderRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The refresh layout around a list, and the header adapter's rows.
 */
public class ListWidgetsTest extends AppTestBase {
    private int refreshes;
    private int loads;

    /**
     * Rows are "H", the items, then "F"; item rows show getItem of the index they are bound with.
     */
    private static HeaderRecyclerViewAdapter adapter(List<String> items) {
        HeaderRecyclerViewAdapter adapter = new HeaderRecyclerViewAdapter() {
            private RecyclerView.ViewHolder holder(ViewGroup parent) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
                return holder(parent);
            }

            @Override
            protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return holder(parent);
            }

            @Override
            protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
                return holder(parent);
            }

            @Override
            protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("H");
            }

            @Override
            protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText((String) getItem(position));
            }

            @Override
            protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("F");
            }
        };
        adapter.setItems(new ArrayList<>(items));
        return adapter;
    }

    @Test
    public void pullRefreshesAndListEndLoadsMoreUntilForbidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final BGARefreshLayout layout = new BGARefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            items.add("item " + i);
        }
        list.setAdapter(adapter(items));
        layout.addView(list);
        layout.setRefreshViewHolder(new BGANormalRefreshViewHolder(activity, true));
        layout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                refreshes++;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                loads++;
                // as the screens do on their last page
                refreshLayout.forbidLoadMore();
                return true;
            }
        });
        activity.setContentView(layout, new ViewGroup.LayoutParams(480, 800));
        advance(100);

        drag(layout, 50, 500);
        assertEquals(1, refreshes);
        assertEquals(0, loads);
        layout.endRefreshing();

        list.scrollToPosition(29);
        advance(100);
        drag(layout, 500, 300);
        assertEquals(1, loads);
        drag(layout, 500, 300);
        assertEquals(1, loads);
        layout.releaseLoadMore();
        drag(layout, 500, 300);
        assertEquals(2, loads);
        assertEquals(1, refreshes);
    }

    @Test
    public void itemRowsMapToItemsBetweenHeaderAndFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderRecyclerViewAdapter adapter = adapter(Arrays.asList("a", "b", "c"));
        adapter.setHeader(new Object());
        adapter.setFooter(new Object());
        assertEquals(5, adapter.getItemCount());
        RecyclerView list = new RecyclerView(activity);
        StringBuilder rows = new StringBuilder();
        for (int row = 0; row < adapter.getItemCount(); row++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(row));
            adapter.onBindViewHolder(holder, row);
            rows.append(((TextView) holder.itemView).getText());
        }
        assertEquals("HabcF", rows.toString());
        adapter.setHeader(null);
        assertEquals("a", adapter.getItem(0));
        assertEquals(4, adapter.getItemCount());
    }
}
