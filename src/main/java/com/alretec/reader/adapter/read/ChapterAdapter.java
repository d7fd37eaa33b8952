/*
 * Fills table-of-contents rows for a book's chapters with the title and a label for free chapters,
 * and colors each row. The chapter at currentIndex gets one highlight color on all three texts;
 * any other row takes a palette picked by themeIndex, with one shade when the chapter's text file
 * exists under cacheDir and another when it does not. bindChapter sets the shared downloadedFlag
 * field and applyTheme reads it right after, so the file check must run before the theme is
 * applied for the same row. Chapters stay null until setChapters.
 */
package com.alretec.reader.adapter.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretec.reader.R;
import com.alretec.reader.entities.ChapterInfo;
import com.alretec.reader.util.FileUtils;

import java.util.List;

public class ChapterAdapter extends BaseAdapter {
    private Context context;
    private List<ChapterInfo> chapters;
    /**
     * Selects a palette in applyTheme; -1 matches none of its cases.
     */
    private int themeIndex = -1;
    private int currentIndex = 0;
    /**
     * Only used as the leading path text of a cached chapter file, e.g. 7 and chapter id 42 give
     * "7/42.txt".
     */
    private int cacheDir;
    /**
     * Per-row scratch value: 1 when the chapter being bound has its file, else 0; only meaningful
     * between its assignment in bindChapter and the applyTheme call that follows.
     */
    private int downloadedFlag = 0;

    public ChapterAdapter(Context context, int cacheDir, int currentIndex, int themeIndex) {
        this.context = context;
        this.currentIndex = currentIndex;
        this.themeIndex = themeIndex;
        this.cacheDir = cacheDir;
    }

    @Override
    public int getCount() {
        if (this.chapters != null)
            return this.chapters.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // The position is passed to the list unchecked, so it must be below getCount.
        if (this.chapters != null)
            return this.chapters.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public void setChapters(List<ChapterInfo> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.chapter_item, null);
            holder = new ChapterViewHolder();
            holder.idView = convertView.findViewById(R.id.chapter_id);
            holder.titleView = convertView.findViewById(R.id.chapter_title);
            holder.vipView = convertView.findViewById(R.id.vip_id);
            convertView.setTag(holder);
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }
        // chapters is not null-checked here; the list only asks for positions below getCount,
        // which is 0 while chapters is null.
        bindChapter(holder, this.chapters.get(position), position);
        return convertView;
    }

    private void bindChapter(ChapterViewHolder holder, ChapterInfo chapter, int position) {
        holder.titleView.setText(chapter.getTitle());
        // is_vip 0 shows "免费" and 1 clears the label; any other value leaves idView unchanged,
        // which on a recycled row is the previous chapter's label.
        if (chapter.getIs_vip() == 0) {
            holder.idView.setText("免费");
        } else if (chapter.getIs_vip() == 1) {
            holder.idView.setText("");
        }
        // The path is rebuilt each time a row is bound, so a file written after the list is shown
        // changes that row's colors on its next bind.
        String chapterName = this.cacheDir + "/" + chapter.getId() + ".txt";
        if(FileUtils.fileExists(chapterName))
            downloadedFlag = 1;
        else
            downloadedFlag = 0;
        // The current chapter gets the same color whether or not its file exists, and the theme
        // palette is skipped.
        if (this.currentIndex == position) {
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
            holder.idView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
            holder.vipView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
        } else {
            applyTheme(holder, this.themeIndex);
        }
    }

    /**
     * Cases 0 to 4 use the same color pairs BookmarkAdapter uses for defaultLight, defaultEye,
     * defaultByFresh, defaultDark and defaultYellow, in that order: a downloaded chapter takes the
     * pair's title color and a missing one its progress color. vipView takes color_ff6c10 in every
     * case. Any other theme sets no color, so the row keeps its layout or recycled colors.
     */
    private void applyTheme(ChapterViewHolder holder, int theme) {
        switch (theme) {
            case 0:
                if(downloadedFlag == 1) {
                    holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_3a342b));
                    holder.idView.setTextColor(this.context.getResources().getColor(R.color.color_3a342b));
                    holder.vipView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
                }
                else if(downloadedFlag == 0) {
                    holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_726a5d));
                    holder.idView.setTextColor(this.context.getResources().getColor(R.color.color_726a5d));
                    holder.vipView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
                }
                break;
            case 1:
                if(downloadedFlag == 1) {
                    holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_1e2b16));
                    holder.idView.setTextColor(this.context.getResources().getColor(R.color.color_1e2b16));
                    holder.vipView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
                }
                else if(downloadedFlag == 0) {
                    holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_90a484));
                    holder.idView.setTextColor(this.context.getResources().getColor(R.color.color_90a484));
                    holder.vipView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
                }
                break;
            case 2:
                if(downloadedFlag == 1) {
                    holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_333333));
                    holder.idView.setTextColor(this.context.getResources().getColor(R.color.color_333333));
                    holder.vipView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
                }
                else if(downloadedFlag == 0) {
                    holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_999999));
                    holder.idView.setTextColor(this.context.getResources().getColor(R.color.color_999999));
                    holder.vipView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
                }
                break;
            case 3:
                if(downloadedFlag == 1) {
                    holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_3f4142));
                    holder.idView.setTextColor(this.context.getResources().getColor(R.color.color_3f4142));
                    holder.vipView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
                }
                else if(downloadedFlag == 0) {
                    holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_353738));
                    holder.idView.setTextColor(this.context.getResources().getColor(R.color.color_353738));
                    holder.vipView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
                }
                break;
            case 4:
                // The last case needs no break because nothing follows it.
                if(downloadedFlag == 1) {
                    holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_4c2625));
                    holder.idView.setTextColor(this.context.getResources().getColor(R.color.color_4c2625));
                    holder.vipView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
                }
                else if(downloadedFlag == 0) {
                    holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_725858));
                    holder.idView.setTextColor(this.context.getResources().getColor(R.color.color_725858));
                    holder.vipView.setTextColor(this.context.getResources().getColor(R.color.color_ff6c10));
                }
        }
    }

    /**
     * Holds the three texts of a chapter row so a recycled row skips findViewById.
     */
    class ChapterViewHolder {
        TextView idView;
        TextView titleView;
        TextView vipView;
    }
}
