package com.alretec.reader.entities.response;

import com.alretec.reader.entities.RecommendEntity;

public class TagResponse {
    /** A book tag: an id and a name, as a reading-preference tag is. */
    public static class Tag extends RecommendEntity.Ptag {
    }
}
