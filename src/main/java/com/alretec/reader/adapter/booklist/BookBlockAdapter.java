/*
 * Shows a list of book blocks, each with a colored icon, a title and its own nested list of books.
 * setBlocks stores the blocks and refreshes the list. onCreateViewHolder inflates book_block_item
 * into a BookBlockViewHolder, which creates a private NestedBookAdapter for its inner
 * RecyclerView. bindBlock fills the icon, the title and the nested items for one position. Book
 * clicks in any nested list come back to this adapter through onBookClick and go on to the
 * BlockClickListener as a book id.
 */
package com.alretec.reader.adapter.booklist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretec.reader.R;
import com.alretec.reader.entities.response.BookBlockResponse;
import com.alretec.reader.views.recyclerview.decoration.ListDividerDecoration;

import java.util.ArrayList;

public class BookBlockAdapter extends RecyclerView.Adapter
        implements CommonBookAdapter.OnBookClickListener {

    /**
     * Holds the list passed to setBlocks without copying it; null means zero items.
     */
    private ArrayList<BookBlockResponse.BookBlock> blocks;

    private Context context;
    private BlockClickListener listener;

    public BookBlockAdapter(Context context) {
        this.context = context;
    }

    public void setBlocks(ArrayList<BookBlockResponse.BookBlock> blocks) {
        this.blocks = blocks;
        notifyDataSetChanged();
    }

    public void setOnBlockClickListener(BlockClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBlockViewHolder(parent, viewType);
    }

    public BookBlockViewHolder createBlockViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.book_block_item, parent, false);
        return new BookBlockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBlock((BookBlockViewHolder) holder, position);
    }

    public void bindBlock(BookBlockViewHolder holder, int position) {
        // Returns without changes for a missing list, a null holder or a position past the end, so
        // the row keeps whatever it showed before.
        if (blocks == null || blocks.size() == 0 || holder == null || position >= blocks.size()) {
            return;
        }
        BookBlockResponse.BookBlock book_block = blocks.get(position);
        if (book_block == null) {
            return;
        }
        // Unknown or null colors fall back to the blue drawable; see colorToDrawable.
        holder.icon.setImageResource(colorToDrawable(book_block.getColor()));
        holder.title.setText(book_block.getTitle());
        // Each holder owns its nested adapter, so setting items here refreshes only this row's
        // inner list.
        holder.bookAdapter.setItems(book_block.getList());
    }

    @Override
    public int getItemCount() {
        return blocks != null ? blocks.size() : 0;
    }

    /**
     * Maps a color name to one of seven list drawables by index. For example, "green" sets index 6
     * and returns list_green, while "pink" or null matches no branch, keeps index 0 and returns
     * list_blue.
     */
    private int colorToDrawable(String color) {
        int[] drawables = {R.drawable.list_blue, R.drawable.list_red,
                R.drawable.list_orange, R.drawable.list_yellow, R.drawable.list_purple, R.drawable.list_brown,
                R.drawable.list_green};
        int index = 0;
        if ("blue".equals(color)) {
            index = 0;
        } else if ("red".equals(color)) {
            index = 1;
        } else if ("orange".equals(color)) {
            index = 2;
        } else if ("yellow".equals(color)) {
            index = 3;
        } else if ("purple".equals(color)) {
            index = 4;
        } else if ("brown".equals(color)) {
            index = 5;
        } else if ("green".equals(color)) {
            index = 6;
        }
        return drawables[index];
    }

    @Override
    public void onBookClick(int position, String bookid) {
        if (listener != null) {
            listener.onBlockSelected(bookid);
        }
    }

    class NestedBookAdapter extends CommonBookAdapter {
        public NestedBookAdapter(Context context) {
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
    }

    class BookBlockViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.list)
        RecyclerView list;

        /**
         * Built per holder with the outer adapter's context, so each block row has an independent
         * inner list.
         */
        NestedBookAdapter bookAdapter = new NestedBookAdapter(context);

        public BookBlockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs once per holder at creation, so rebinding a recycled holder never stacks extra
            // decorations.
            list.addItemDecoration(new ListDividerDecoration(context, 1, 1));
            list.setAdapter(bookAdapter);
            // Turns off nested scrolling for the inner list so it does not take part in the
            // scrolling of an enclosing parent.
            list.setNestedScrollingEnabled(false);
            // Routes nested book clicks back to the enclosing adapter instance.
            bookAdapter.setOnBookClickListener(BookBlockAdapter.this);
        }
    }

    public interface BlockClickListener {
        void onBlockSelected(String blockid);
    }
}
