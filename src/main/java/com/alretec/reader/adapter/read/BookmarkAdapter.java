/*
 * Fills list rows for FBReader bookmarks with each bookmark's text, progress and creation time,
 * then colors the row's three texts to match the reader's current color profile. getView recycles
 * rows through a BookmarkViewHolder tag, binds data with bindBookmark and runs applyColorTheme
 * afterwards on every call. The list is null until setBookmarks; while it is null the count is 0
 * and getItem returns null.
 */
package com.alretec.reader.adapter.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretec.reader.R;

import java.text.SimpleDateFormat;
import java.util.List;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;

public class BookmarkAdapter extends BaseAdapter {
    private Context context;
    private List<Bookmark> bookmarks = null;

    public BookmarkAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (this.bookmarks != null)
            return this.bookmarks.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if ((this.bookmarks != null) && (position >= 0) && (position < this.bookmarks.size()))
            return this.bookmarks.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow a bookmark when setBookmarks reorders or
        // removes entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookmarkViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.bookmark_item, null);
            holder = new BookmarkViewHolder();
            holder.titleView = convertView.findViewById(R.id.bookmark_title);
            holder.progressView = convertView.findViewById(R.id.progress);
            holder.timeView = convertView.findViewById(R.id.add_time);
            convertView.setTag(holder);
        } else {
            holder = (BookmarkViewHolder) convertView.getTag();
        }
        bindBookmark(holder, position);
        // The profile is read on every getView, so after the reader switches profile the rows pick
        // up new colors on their next redraw and a recycled row never keeps an earlier theme.
        applyColorTheme(holder);
        return convertView;
    }

    public void setBookmarks(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        notifyDataSetChanged();
    }

    public List<Bookmark> getBookmarks() {
        return this.bookmarks;
    }

    private void bindBookmark(BookmarkViewHolder holder, int position) {
        if ((this.bookmarks == null) || (position < 0) || (position >= this.bookmarks.size()))
            return;
        String text = this.bookmarks.get(position).getText();
        // Progress is shown exactly as String.valueOf renders it, with nothing added.
        String progress = String.valueOf(this.bookmarks.get(position).getProgress());
        // A fresh formatter is built per row; it uses the device's default locale and time zone
        // and a 24-hour clock.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this.bookmarks.get(position).getCreationDate());
        if (holder != null) {
            holder.titleView.setText(text);
            holder.progressView.setText(progress);
            holder.timeView.setText(time);
        }
    }

    private void applyColorTheme(BookmarkViewHolder holder) {
        // These defaults equal the defaultLight colors and apply to any profile name not matched
        // below, including a null value.
        int progressColor = R.color.color_726a5d;
        int titleColor = R.color.color_3a342b;
        int timeColor = R.color.color_726a5d;
        // A new ViewOptions is made on each call just to read the current ColorProfileName value.
        String profileName = new ViewOptions().ColorProfileName.getValue();
        // Under defaultLight the time keeps its default color, the same as progress; each other
        // named profile sets all three colors.
        if ("defaultLight".equals(profileName)) {
            progressColor = R.color.color_726a5d;
            titleColor = R.color.color_3a342b;
        } else if ("defaultDark".equals(profileName)) {
            progressColor = R.color.color_353738;
            titleColor = R.color.color_3f4142;
            timeColor = R.color.color_353738;
        } else if ("defaultByFresh".equals(profileName)) {
            progressColor = R.color.color_999999;
            titleColor = R.color.color_333333;
            timeColor = R.color.color_999999;
        } else if ("defaultEye".equals(profileName)) {
            progressColor = R.color.color_90a484;
            titleColor = R.color.color_1e2b16;
            timeColor = R.color.color_90a484;
        } else if ("defaultYellow".equals(profileName)) {
            progressColor = R.color.color_725858;
            titleColor = R.color.color_4c2625;
            timeColor = R.color.color_725858;
        }
        // getColor turns the resource ids chosen above into color values through the adapter's
        // context.
        holder.titleView.setTextColor(context.getResources().getColor(titleColor));
        holder.progressView.setTextColor(context.getResources().getColor(progressColor));
        holder.timeView.setTextColor(context.getResources().getColor(timeColor));
    }

    static class BookmarkViewHolder {
        TextView titleView;
        TextView progressView;
        TextView timeView;
    }
}
