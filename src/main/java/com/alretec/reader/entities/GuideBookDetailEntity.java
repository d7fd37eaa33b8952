/*
 * Holds one guide book's detail: its book and chapter record, two string identifiers and a list of
 * recommended items, each with a title, id, image link and author. Nothing here assigns a field,
 * so every getter returns null until the fields are set from outside.
 */
package com.alretec.reader.entities;

import java.util.ArrayList;

public class GuideBookDetailEntity {

    /**
     * 图书信息
     */
    private GuideBookEntity bookInfo;
    private String download_url;

    private String km_url_id;

    /**
     * 推荐内容
     */
    private ArrayList<RecommendEntity> recommendList;

    public GuideBookEntity getBookInfo() {
        return bookInfo;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getKm_url_id() {
        return km_url_id;
    }

    /**
     * Returns the field itself rather than a copy, so a caller that edits the list changes this
     * entity.
     */
    public ArrayList<RecommendEntity> getRecommendList() {
        return recommendList;
    }

    public static class RecommendEntity {

        String title;
        String url_id;
        String image_link;
        String author;

        public String getAuthor() {
            return author;
        }

        public String getImage_link() {
            return image_link;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl_id() {
            return url_id;
        }
    }
}
