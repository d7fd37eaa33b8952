/*
 * Shows fonts in a RecyclerView, each row with icon, name, size and a button whose text reflects
 * the font's state: in use, ready to enable, downloadable, or downloading. bindItem picks that
 * state from the entity's is_download flag, the current font path held by CustomFontManager, and a
 * map of in-flight DownloadInfo keyed by local path. Clicks are dispatched on the button's current
 * text, so the labels written in bindItem and bindDownloadState double as the click state.
 */
package com.alretec.reader.adapter.read;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretec.reader.R;
import com.alretec.reader.entities.FontEntity;
import com.alretec.reader.util.ToastUtil;
import com.alretec.reader.models.CustomFontManager;
import com.alretec.reader.views.Base2345ImageView;
import com.common2345.download.DownloadInfo;
import com.common2345.download.DownloadManager;
import com.common2345.download.DownloadTask;

import java.util.ArrayList;
import java.util.Map;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class FontSettingAdapter extends RecyclerView.Adapter {
    private ArrayList<FontEntity> fontList = new ArrayList<>();
    private Context context;
    /**
     * Fetched once at construction from CustomFontManager, then changed in place by
     * putDownloadInfo and by the removals in bindDownloadState.
     */
    private Map<String, DownloadInfo> downloadInfos = CustomFontManager.getInstance().getFontDownloadInfos();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FontViewHolder) holder, position);
    }


    public FontSettingAdapter(Context context) {
        this.context = context;
    }

    public void putDownloadInfo(DownloadInfo info) {
        // The key is the info's path, so a row only shows progress when that path equals its
        // entity's local path.
        downloadInfos.put(info.getPath(), info);
    }

    public void setFonts(ArrayList<FontEntity> fontList) {
        // fontList must not be null, since getItemCount calls size on it without a check.
        this.fontList = fontList;
        notifyDataSetChanged();
    }

    public void addFonts(ArrayList<FontEntity> fontList) {
        this.fontList.addAll(fontList);
        notifyDataSetChanged();
    }

    /**
     * Returns the first index whose local path equals path, or 0 when no entity matches; path must
     * not be null.
     */
    public int indexOfLocalPath(String path) {
        int pos = 0;
        for (int i = 0; i < fontList.size(); i++) {
            if (path.equals(fontList.get(i).getLocal_path())) {
                pos = i;
                break;
            }
        }
        return pos;
    }



    /**
     * Success and Error or Cancel drop the map entry, so the next bind falls back to the entity's
     * own state: after Success the entity is marked downloaded and shows "启用", after a failure it
     * shows "下载" again. Other statuses only change the button.
     */
    public void bindDownloadState(FontViewHolder font, DownloadInfo info, int position) {
        DownloadTask.Status status = info.getStatus();
        if (status == DownloadTask.Status.Wait) {

            font.btn.setTextColor(context.getResources().getColor(R.color.app_main_color));
            font.btn.setText("等待");
            font.btn.setBackgroundResource(R.drawable.font_bg_use);
        } else if (status == DownloadTask.Status.Start) {
            font.btn.setTextColor(context.getResources().getColor(R.color.app_main_color));
            font.btn.setText("0%");
            font.btn.setBackgroundResource(R.drawable.font_bg_use);
        }
        else if (status == DownloadTask.Status.Success) {
            downloadInfos.remove(fontList.get(position).getLocal_path());
            font.btn.setTextColor(context.getResources().getColor(R.color.app_main_color));
            font.btn.setText("启用");
            font.btn.setBackgroundResource(R.drawable.font_bg_use);
            fontList.get(position).setIs_download(true);
        }
        else if (status == DownloadTask.Status.Error || status == DownloadTask.Status.Cancel) {
            downloadInfos.remove(fontList.get(position).getLocal_path());
            font.btn.setTextColor(context.getResources().getColor(R.color.color_999999));
            font.btn.setText("下载");
            font.btn.setBackgroundResource(R.drawable.font_bg_download);
        } else if (status == DownloadTask.Status.Running) {
            font.btn.setTextColor(context.getResources().getColor(R.color.app_main_color));
            // Current over total as a float, times 100, truncated: 3000 of 12000 gives 0.25, then
            // 25, shown as "25%".
            font.btn.setText((int) ((info.getCurrentSize() / (float) info.getTotalSize()) * 100) + "%");
            font.btn.setBackgroundResource(R.drawable.font_bg_use);
        }
    }

    public FontViewHolder inflateViewHolder(ViewGroup group, int viewType) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.font_setting_item, group, false);
        return new FontViewHolder(viewItem);
    }

    public void bindItem(FontViewHolder holder, int position) {
        // A null entity returns before the button is touched, so a recycled holder keeps its
        // earlier text and listener.
        if (fontList == null || fontList.get(position) == null) {
            return;
        }
        final FontEntity entity = fontList.get(position);

        if (null != entity) {
            holder.icon.setImageURI(entity.getIcon());
            holder.name.setText(entity.getName());
            holder.size.setText(entity.getSize());
            // A downloaded font's local path, which must be non-null, is compared with the current
            // font path; the in-use row gets background resource 0, which clears it.
            if (entity.getIs_download()) {
                //字体在本地则查看是否为使用中的字体
                if (entity.getLocal_path().equals(CustomFontManager.getInstance().getCurrentFontPath())) {
                    holder.btn.setTextColor(context.getResources().getColor(R.color.color_999999));
                    holder.btn.setText("使用中");
                    holder.btn.setBackgroundResource(0);
                } else {
                    holder.btn.setTextColor(context.getResources().getColor(R.color.app_main_color));
                    holder.btn.setText("启用");
                    holder.btn.setBackgroundResource(R.drawable.font_bg_use);

                }
            } else {
                if (downloadInfos.containsKey(entity.getLocal_path())) {
                    DownloadInfo info = downloadInfos.get(entity.getLocal_path());
                    bindDownloadState(holder,info,position);
                } else {
                    holder.btn.setTextColor(context.getResources().getColor(R.color.color_999999));
                    holder.btn.setText("下载");
                    holder.btn.setBackgroundResource(R.drawable.font_bg_download);
                }
            }

            // A new listener replaces the old one on every bind and captures this row's entity, so
            // a recycled holder acts on the font it now shows. Texts other than "启用" and "下载",
            // such as "使用中", "等待" or a percentage, make a click do nothing.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("启用".equals(holder.btn.getText())) {
                        if (null != FBReaderApp.Instance()) {
                            // Without an FBReaderApp instance the click does nothing. The refresh
                            // rebinds rows only on a later layout pass, after runAction has
                            // returned.
                            notifyDataSetChanged();
                            FBReaderApp.Instance().runAction("changeFont", entity.getLocal_path());
                            ToastUtil.show("字体设置成功");
                        }

                    }else if ("下载".equals(holder.btn.getText())) {
                        // The task is queued and the queue started, but the button keeps "下载"
                        // until a DownloadInfo for this path is put into the map and the row is
                        // bound again.
                        DownloadManager.getInstance().addTask(entity.getLink(), entity.getLocal_path(), null);
                        DownloadManager.getInstance().start();
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }


    public class FontViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.font_icon)
        Base2345ImageView icon;
        @BindView(R.id.font_name)
        TextView name;
        @BindView(R.id.font_size)
        TextView size;
        @BindView(R.id.btn)
        public TextView btn;

        public FontViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
