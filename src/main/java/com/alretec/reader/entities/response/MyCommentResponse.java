/*
 * Parsed reply of UserInfoApi.getMyComments. MyBookCommentActivity shows data's list only when
 * status is 1.
 */
package com.alretec.reader.entities.response;

import com.alretec.reader.entities.UserGeneralInfoEntity;

/** The user's comments; status 1 when signed in. */
public class MyCommentResponse {
    private int status;
    private UserGeneralInfoEntity.MyBookComment data;

    public int getStatus() {
        return status;
    }

    public UserGeneralInfoEntity.MyBookComment getData() {
        return data;
    }
}
