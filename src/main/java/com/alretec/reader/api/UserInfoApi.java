/*
 * User and guide requests on EasyHttp. Each call builds its URL with UrlHelper.getUrl and its
 * params with guideParams (type and id) or userParams (passid), and some calls add one more key.
 * Reads go out as GET and writes (visit, upload, read time) as POST. Each call names the class the
 * callback's response becomes.
 */
package com.alretec.reader.api;

import com.alretec.reader.entities.GuideBookDetailResponse;
import com.alretec.reader.entities.response.MyCommentResponse;
import com.alretec.reader.entities.response.RecentRecordRespone;
import com.alretec.reader.entities.response.UserGeneralInfoResponse;
import com.alretec.reader.util.ClickUtils;
import com.km.easyhttp.EasyHttp;
import com.km.easyhttp.callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class UserInfoApi {
    public static void getGuideBookDetail(String type, String id, HttpCallback callback) {
        EasyHttp.get(UrlHelper.getUrl("guide", "detail"), guideParams(type, id), GuideBookDetailResponse.class, callback);
    }

    public static void reportGuideBookVisit(String type, String id, HttpCallback callback) {
        // Uses the same response class as the detail request.
        EasyHttp.post(UrlHelper.getUrl("guide", "visit"), guideParams(type, id), GuideBookDetailResponse.class, callback);
    }

    public static void getUserGeneralInfo(HttpCallback callback) {
        EasyHttp.get(UrlHelper.getUrl("user", "info"), userParams(), UserGeneralInfoResponse.class, callback);
    }

    public static void uploadRecentRecords(String data, HttpCallback callback) {
        // userParams returns a new HashMap on each call, so adding "data" here changes no other
        // request.
        Map<String, String> params = userParams();
        params.put("data", data);
        EasyHttp.post(UrlHelper.getUrl("record", "upload"), params, RecentRecordRespone.class, callback);
    }

    public static void downloadRecentRecords(int page, HttpCallback callback) {
        Map<String, String> params = userParams();
        params.put("page", String.valueOf(page));
        EasyHttp.get(UrlHelper.getUrl("record", "download"), params, RecentRecordRespone.class, callback);
    }

    /**
     * The minutes are sent as a decimal string (45 becomes "45"), and the reply is read as a
     * UserGeneralInfoResponse.
     */
    public static void pushReadTime(long minutes, HttpCallback callback) {
        Map<String, String> params = userParams();
        params.put("time", String.valueOf(minutes));
        EasyHttp.post(UrlHelper.getUrl("readtime", "push"), params, UserGeneralInfoResponse.class, callback);
    }

    public static void getMyComments(HttpCallback callback) {
        EasyHttp.get(UrlHelper.getUrl("comment", "mine"), userParams(), MyCommentResponse.class, callback);
    }

    private static Map<String, String> guideParams(String type, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        return params;
    }

    private static Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        // passid is sent as text through String.valueOf, whatever type ClickUtils returns.
        params.put("passid", String.valueOf(ClickUtils.getPassId()));
        return params;
    }
}
