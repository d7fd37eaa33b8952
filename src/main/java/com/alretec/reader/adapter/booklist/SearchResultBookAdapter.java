/*
 * Adapter for search result rows. It adds a source label and a platform name to the common book
 * row, and a click callback that carries the result type. Holders are inflated from
 * search_book_item. Both binding entry points lead to bindSearchBookItem, which runs the common
 * binding and then the search-specific part. Item changes are reported to the adapter set through
 * setListAdapter rather than to this one, so that adapter must be set before setItems or
 * appendItems is called.
 */
package com.alretec.reader.adapter.booklist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretec.reader.R;
import com.alretec.reader.entities.SearchBookItem;

import java.util.ArrayList;

public class SearchResultBookAdapter extends CommonBookAdapter {
    private RecyclerView.Adapter listAdapter;
    private OnSearchBookClickListener searchClickListener;

    public SearchResultBookAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSearchViewHolder(parent, viewType);
    }

    public SearchResultBookViewHolder createSearchViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_book_item, parent, false);
        return new SearchResultBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSearchBookItem((SearchResultBookViewHolder) holder, position);
    }

    @Override
    public void bindBookItem(BookViewHolder holder, int position) {
        // Overridden so that any call to bindBookItem also gets the search-specific binding.
        bindSearchBookItem((SearchResultBookViewHolder) holder, position);
    }

    public void bindSearchBookItem(SearchResultBookViewHolder holder, final int position) {
        // Must call the super version directly; calling bindBookItem here would come back to the
        // override above and recurse without end.
        super.bindBookItem(holder, position);
        // Repeats the base guards because the base method returns silently and control still
        // reaches this point.
        if (items == null || items.size() == 0 || holder == null || position >= items.size()) {
            return;
        }
        // Items must be SearchBookItem instances, or this cast throws ClassCastException.
        final SearchBookItem item = (SearchBookItem) items.get(position);
        if (item == null) {
            return;
        }
        // Type 2 results show the extra source views and every other type hides them, which also
        // resets recycled rows.
        if (item.getType() == 2) {
            holder.left_resource_tv.setVisibility(View.VISIBLE);
            holder.from_platform_name.setVisibility(View.VISIBLE);
        } else {
            holder.left_resource_tv.setVisibility(View.GONE);
            holder.from_platform_name.setVisibility(View.GONE);
        }
        if (searchClickListener != null){
            // Replaces the click listener set by the base binding, so when a search listener is
            // set it receives the click, including the type.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchClickListener.onSearchBookClick(position, item.getId(), item.getType());
                }
            });
        }
    }

    public void setListAdapter(RecyclerView.Adapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    public void setOnSearchBookClickListener(OnSearchBookClickListener listener) {
        this.searchClickListener = listener;
    }

    @Override
    public void setItems(ArrayList items) {
        this.items = items;
        listAdapter.notifyDataSetChanged();
    }

    public void appendItems(ArrayList<SearchBookItem> items) {
        // Adds to the list passed to setItems, so that list must be non-null, and the caller's
        // list grows too.
        this.items.addAll(items);
        listAdapter.notifyDataSetChanged();
    }

    public interface OnSearchBookClickListener {
        void onSearchBookClick(int position, String bookid, int type);
    }

    public static class SearchResultBookViewHolder extends CommonBookAdapter.BookViewHolder {
        @BindView(R.id.left_resource_tv)
        TextView left_resource_tv;

        @BindView(R.id.from_platform_name)
        TextView from_platform_name;

        public SearchResultBookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
