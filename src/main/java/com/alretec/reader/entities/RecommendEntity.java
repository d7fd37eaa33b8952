/*
 * Holds Ptag, the id-and-name tag that UserGeneralInfoEntity lists and TagResponse.Tag extends.
 */
package com.alretec.reader.entities;

public class RecommendEntity {
    /** A reading-preference tag. */
    public static class Ptag {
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
