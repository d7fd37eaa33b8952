/*
 * Base adapter that turns a list of CommonBookItem entries into book rows: cover image, title,
 * cleaned comment, author, word count, up to two tags and an optional rank badge. Subclasses
 * create the view holders. onBindViewHolder casts each holder to K and hands it to bindBookItem,
 * which does all the binding. The showRank, useHtml and darkAuthor switches are read on each bind,
 * so set them before the list is shown or refresh afterwards. An optional OnBookClickListener
 * receives the position and id of a tapped book.
 */
package com.alretec.reader.adapter.booklist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretec.reader.R;
import com.alretec.reader.entities.CommonBookItem;
import com.alretec.reader.util.BrightnessHelper;
import com.alretec.reader.views.Base2345ImageView;

import java.util.ArrayList;

public abstract class CommonBookAdapter<T extends CommonBookItem,
        K extends CommonBookAdapter.BookViewHolder> extends RecyclerView.Adapter {

    /**
     * Holds the list passed to setItems without copying it; null means an empty list.
     */
    protected ArrayList<T> items;
    protected Context context;
    private boolean showRank = false;
    private boolean useHtml = false;
    private boolean darkAuthor = false;
    private OnBookClickListener clickListener;

    public CommonBookAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next bind; rows already on screen keep their current look until they are
     * rebound.
     */
    public void enableRank() {
        showRank = true;
    }

    /**
     * Makes title and author be parsed as HTML through Html.fromHtml; the comment is always shown
     * as plain text.
     */
    public void enableHtml() {
        useHtml = true;
    }

    public void setOnBookClickListener(OnBookClickListener listener) {
        clickListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: the holders that subclasses create must be BookViewHolder instances of
        // the subclass's K type.
        bindBookItem((K) holder, position);
    }

    public void bindBookItem(K holder, final int position) {
        // Returns without changes for missing data or a position past the end.
        if (items == null || items.size() == 0 || holder == null || position >= items.size()) {
            return;
        }
        final T item = items.get(position);
        if (item == null) {
            return;
        }
        String image_link = item.getImage_link();
        // A null or empty link shows the zhanweifu_book drawable instead.
        if (TextUtils.isEmpty(image_link)) {
            holder.icon.setImageURI(R.drawable.zhanweifu_book);
        } else {
            holder.icon.setImageURI(image_link);
        }
        String title = item.getTitle();
        if (useHtml && !TextUtils.isEmpty(title)) {
            holder.title.setText(Html.fromHtml(title));
        } else {
            holder.title.setText(title);
        }
        String comment = item.getComment();
        if (!TextUtils.isEmpty(comment)) {
            holder.comment.setText(comment.replace("\n", "").replace("\u3000", "").trim());
        } else {
            holder.comment.setText("");
        }
        if (isDarkAuthor()) {
            holder.author.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            holder.author.setTextColor(context.getResources().getColor(R.color.global_author_name_color));
        }
        if (!TextUtils.isEmpty(item.getAuthor())) {
            if (useHtml) {
                holder.author.setText(Html.fromHtml(item.getAuthor()));
            } else {
                holder.author.setText(item.getAuthor());
            }
        } else {
            // A missing author shows the search_no_author string resource.
            holder.author.setText(context.getResources().getString(R.string.search_no_author));
        }
        try {
            // Long.parseLong throws NumberFormatException for null, empty or non-numeric text, and
            // the catch below then leaves the word view empty.
            long word = Long.parseLong(item.getWord());
            // Counts under 10000 are shown as they are, so 8500 gives "8500字". Larger counts are
            // divided by 10000 with integer division, so 123456 gives "12万字".
            if (word < 10000) {
                holder.word.setText(word + "字");
            } else {
                holder.word.setText(word / 10000 + "万字");
            }
        } catch (NumberFormatException e) {
            holder.word.setText("");
        }
        String ptags = item.getPtags();
        String[] tags = null;
        if (!TextUtils.isEmpty(ptags)) {
            // split drops trailing empty strings, so "," yields a zero-length array and falls into
            // the hide-both branch below.
            tags = ptags.split(",");
        }
        if (TextUtils.isEmpty(ptags) || tags == null) {
            holder.tag_one.setVisibility(View.GONE);
            holder.tag_two.setVisibility(View.GONE);
        } else {
            int length = tags.length;
            int horizontal = BrightnessHelper.dip2px(context, 3.0F);
            int bottom = BrightnessHelper.dip2px(context, 1.0F);
            // A single tag is shown in the tag_two slot with the first tag style, while tag_one is
            // hidden.
            if (length == 1) {
                holder.tag_one.setVisibility(View.GONE);
                holder.tag_two.setVisibility(View.VISIBLE);
                holder.tag_two.setText(tags[0]);
                holder.tag_two.setBackgroundResource(R.drawable.tag_bg_one);
                holder.tag_two.setTextColor(context.getResources().getColor(R.color.global_tag_color_one));
                holder.tag_two.setPadding(horizontal, 0, horizontal, bottom);
            } else if (length > 1) {
                holder.tag_one.setVisibility(View.VISIBLE);
                holder.tag_two.setVisibility(View.VISIBLE);
                holder.tag_one.setText(tags[0]);
                holder.tag_two.setText(tags[1]);
                holder.tag_one.setBackgroundResource(R.drawable.tag_bg_one);
                holder.tag_one.setTextColor(context.getResources().getColor(R.color.global_tag_color_one));
                holder.tag_two.setBackgroundResource(R.drawable.tag_bg_two);
                holder.tag_two.setTextColor(context.getResources().getColor(R.color.global_tag_color_two));
                holder.tag_one.setPadding(horizontal, 0, horizontal, bottom);
                holder.tag_two.setPadding(horizontal, 0, horizontal, bottom);
            } else {
                holder.tag_one.setVisibility(View.GONE);
                holder.tag_two.setVisibility(View.GONE);
            }
        }
        // The listener captures position and item at bind time, so a row reports the data it was
        // last bound with.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onBookClick(position, item.getId());
                }
            });
        }
        if (showRank) {
            holder.rank.setVisibility(View.VISIBLE);
            // Rank is one-based. Position 9 shows 10 in white text on ic_list_subscripts, and
            // position 10 shows 11 in grey on ic_list_subscripts_group.
            final int rank = position + 1;
            holder.rank.setText(rank + "");
            if (rank <= 10) {
                holder.rank.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                holder.rank.setBackgroundResource(R.drawable.ic_list_subscripts);
            } else {
                holder.rank.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.rank.setBackgroundResource(R.drawable.ic_list_subscripts_group);
            }
        }
    }

    public boolean isDarkAuthor() {
        return darkAuthor;
    }

    public void setDarkAuthor(boolean darkAuthor) {
        this.darkAuthor = darkAuthor;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Holder for one book row. ButterKnife.bind fills its fields in the constructor, so they are
     * set before any bind call.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        Base2345ImageView icon;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.author)
        TextView author;

        @BindView(R.id.word)
        TextView word;

        @BindView(R.id.tag_one)
        TextView tag_one;

        @BindView(R.id.tag_two)
        TextView tag_two;

        @BindView(R.id.book_status_view)
        Base2345ImageView status;

        @BindView(R.id.rank)
        TextView rank;

        public BookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnBookClickListener {
        void onBookClick(int position, String bookid);
    }
}
