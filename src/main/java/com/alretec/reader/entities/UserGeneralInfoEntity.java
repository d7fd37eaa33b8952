/*
 * Data of the user info reply: the user's read time, a page of their comments and their preference
 * tags, each as a nested type. MyCommentResponse reuses MyBookComment, and MyBookCommentAdapter
 * shows its CommentEntity items.
 */
package com.alretec.reader.entities;

import java.util.List;

public class UserGeneralInfoEntity {
    private User user;
    private MyBookComment comments;
    private List<RecommendEntity.Ptag> ptags;

    public User getUser() {
        return user;
    }

    public MyBookComment getComments() {
        return comments;
    }

    public List<RecommendEntity.Ptag> getPtags() {
        return ptags;
    }

    /**
     * The only setter in this class, so the tags can be replaced on the client after parsing.
     */
    public void setPtags(List<RecommendEntity.Ptag> ptags) {
        this.ptags = ptags;
    }

    public static class User {
        /** Minutes read in all. */
        private String readtime;

        public String getReadtime() {
            return readtime;
        }
    }

    public static class MyBookComment {
        private List<CommentEntity> list;
        /**
         * Whether the server holds more comments beyond this list.
         */
        private boolean has_more;

        public List<CommentEntity> getList() {
            return list;
        }

        public boolean hasMore() {
            return has_more;
        }
    }

    public static class CommentEntity {
        private String nickname;
        private String avatar;
        private String time;
        private String title;
        private String content;
        /**
         * support_num and reply_num are ints, which the adapter turns into text with
         * String.valueOf.
         */
        private int support_num;
        private int reply_num;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getSupport_num() {
            return support_num;
        }

        public int getReply_num() {
            return reply_num;
        }
    }
}
