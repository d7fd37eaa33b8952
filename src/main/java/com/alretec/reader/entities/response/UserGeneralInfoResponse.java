package com.alretec.reader.entities.response;

import com.alretec.reader.entities.UserGeneralInfoEntity;

/** Status 1 when the user is signed in. */
public class UserGeneralInfoResponse {
    private int status;
    private UserGeneralInfoEntity data;

    public int getStatus() {
        return status;
    }

    public UserGeneralInfoEntity getData() {
        return data;
    }
}
