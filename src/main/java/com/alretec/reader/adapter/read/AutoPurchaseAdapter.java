/*
 * Fills list rows with a book's title, author line, latest chapter and cover, for a list of
 * BaseBook given at construction or through setBooks. getView inflates auto_purchase_item only
 * when no recycled row is passed in, keeps its child views in a ViewHolder stored as the row's
 * tag, and hands that holder to bindBook. A null or empty list yields a count of 0. getItem and
 * getItemId return null and 0 for every position, so callers must keep their own list to map a row
 * back to a book.
 */
package com.alretec.reader.adapter.read;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretec.reader.R;
import com.alretec.reader.entities.BaseBook;
import com.alretec.reader.views.BookView;

import java.util.ArrayList;
import java.util.List;

public class AutoPurchaseAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Replaced by the constructor, so after the one-argument constructor it is null until setBooks
     * is called.
     */
    private List<BaseBook> books = new ArrayList<>();

    public AutoPurchaseAdapter(Context context, List<BaseBook> books) {
        this.context = context;
        this.books = books;
    }

    public AutoPurchaseAdapter(Context context) {
        this(context, null);
    }

    public void setBooks(List<BaseBook> books) {
        this.books = books;
        // Tells the attached list to query getCount again and redraw with the new books.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if ((this.books != null) && (this.books.size() > 0))
            return this.books.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.auto_purchase_item, null);
            holder = new ViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.shelf_item_layout);
            holder.coverView = convertView.findViewById(R.id.shelf_icon);
            holder.nameView = convertView.findViewById(R.id.book_name);
            holder.authorView = convertView.findViewById(R.id.book_auth);
            holder.progressView = convertView.findViewById(R.id.book_progress);
            holder.cancelButton = convertView.findViewById(R.id.cancel_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A row requested past the end is returned without binding, so a recycled row keeps the
        // previous book's text.
        if ((this.books == null) || (this.books.size() <= 0) || (position >= this.books.size()))
            return convertView;
        bindBook(holder, this.books.get(position), position);
        return convertView;
    }

    private void bindBook(ViewHolder holder, BaseBook book, int position) {
        if (book == null)
            return;
        holder.nameView.setText(book.getTitle());
        holder.authorView.setText("作者：" + book.getAuthor());
        // TextUtils.isEmpty treats null and "" alike, so a book without a latest chapter hides the
        // line rather than showing the bare prefix.
        if (!TextUtils.isEmpty(book.getLatest_chapter())) {
            holder.progressView.setText("最新章节：" + book.getLatest_chapter());
            holder.progressView.setVisibility(View.VISIBLE);
        } else {
            holder.progressView.setVisibility(View.GONE);
        }
        holder.coverView.loadCover(book.getImage_link(), book.getTitle(), false);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        }
    }

    class ViewHolder
    {
        Button cancelButton;
        BookView coverView;
        TextView authorView;
        LinearLayout itemLayout;
        TextView nameView;
        TextView progressView;
    }
}
