package com.alretec.reader.entities.response;

public class TagResponse {
    public static class Tag {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
