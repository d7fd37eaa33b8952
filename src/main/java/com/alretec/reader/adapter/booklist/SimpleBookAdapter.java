/*
 * Plain book list adapter: it inflates book_item rows into BookViewHolder and leaves all binding
 * to CommonBookAdapter. setItems and appendItems report changes to the adapter given through
 * setListAdapter instead of this one, so that adapter must be set before either method is called.
 */
package com.alretec.reader.adapter.booklist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alretec.reader.R;
import com.alretec.reader.entities.CommonBookItem;

import java.util.ArrayList;

public class SimpleBookAdapter extends CommonBookAdapter {
    private RecyclerView.Adapter listAdapter;

    public SimpleBookAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBookViewHolder(parent, viewType);
    }

    public BookViewHolder createBookViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.book_item, parent, false);
        return new BookViewHolder(view);
    }

    public void setListAdapter(RecyclerView.Adapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    @Override
    public void setItems(ArrayList items) {
        this.items = items;
        listAdapter.notifyDataSetChanged();
    }

    public void appendItems(ArrayList<CommonBookItem> items) {
        // Appends to the stored list itself, so setItems must first have been called with a
        // non-null list.
        this.items.addAll(items);
        listAdapter.notifyDataSetChanged();
    }
}
