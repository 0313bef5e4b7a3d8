/*
 * RecyclerView that swaps with a separate empty view. setAdapter registers an observer on the new
 * adapter, and each full data change fades the empty view in and the list out, or the reverse,
 * over 150 ms. Visibility is switched when each fade ends. setEmptyView must be called before
 * setAdapter for the initial visibility to be set at once. Setting an adapter also installs fixed
 * size, a LinearLayoutManager, which is vertical by default, and a DefaultItemAnimator.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

public class EmptyRecyclerView extends androidx.recyclerview.widget.RecyclerView {

    private View emptyView;
    private Context context;
    private Adapter observedAdapter;
    private AdapterDataObserver dataObserver;

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The two fades run together with opposite alphas, and visibility changes only in their end
     * actions, so both views stay laid out while fading. Nothing happens when no empty view is
     * set.
     */
    private void animateEmptyView(boolean isVisible) {
        if (null != emptyView) {
            emptyView.animate()
                    .alpha(isVisible ? 1.0f : 0.0f)
                    .setDuration(150L)
                    .withEndAction(() -> setEmptyVisibility(isVisible))
                    .start();
            this.animate()
                    .alpha(isVisible ? 0.0f : 1.0f)
                    .setDuration(150L)
                    .withEndAction(() -> setListVisibility(isVisible))
                    .start();
        }
    }

    private void setEmptyVisibility(boolean isVisible) {
        emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setListVisibility(boolean isVisible) {
        this.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    private void updateEmptyState() {
        // The list counts as empty only when the adapter reports zero items.
        this.animateEmptyView(this.getAdapter().getItemCount() == 0);
    }

    /**
     * The observer overrides only onChanged, so item-range notifications such as inserts or
     * removals do not update the empty state.
     */
    static void onDataChanged(EmptyRecyclerView emptyRecyclerView) {
        emptyRecyclerView.updateEmptyState();
    }

    public void setEmptyView(View v) {
        emptyView = v;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer drive this view.
        if (null != observedAdapter) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        super.setAdapter(adapter);
        this.setHasFixedSize(true);
        this.setLayoutManager(new LinearLayoutManager(context));
        this.setItemAnimator(new DefaultItemAnimator());
        if (null != adapter) {
            dataObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    onDataChanged(EmptyRecyclerView.this);
                    super.onChanged();
                }
            };
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;

            // The first visibility is set directly, without the fade, using the item count at the
            // moment the adapter is set.
            if (null != emptyView) {
                boolean isEmpty = adapter.getItemCount() == 0;
                emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
                setVisibility(isEmpty ? GONE : VISIBLE);
            }
        }

    }
}
