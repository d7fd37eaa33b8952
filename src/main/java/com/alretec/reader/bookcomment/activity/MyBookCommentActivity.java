/*
 * Lists the user's own comments. A RecyclerView with MyBookCommentAdapter is shown empty first,
 * then UserInfoApi.getMyComments fills it when the reply arrives.
 */
package com.alretec.reader.bookcomment.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alretec.reader.api.UserInfoApi;
import com.alretec.reader.bookcomment.adapter.MyBookCommentAdapter;
import com.alretec.reader.entities.response.MyCommentResponse;
import com.km.easyhttp.callback.HttpCallback;

/**
 * All the signed-in user's book comments.
 */
public class MyBookCommentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Declared final so the anonymous callback can reach it once the reply comes back.
        final MyBookCommentAdapter adapter = new MyBookCommentAdapter(this);
        list.setAdapter(adapter);
        setContentView(list);
        UserInfoApi.getMyComments(new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                MyCommentResponse reply = (MyCommentResponse) response;
                // Every level is checked before use. A null reply, data or list, or a status other
                // than 1, leaves the list empty, and so does onFailure, which does nothing.
                if (reply != null && reply.getStatus() == 1 && reply.getData() != null && reply.getData().getList() != null) {
                    adapter.setData(reply.getData().getList());
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
            }
        });
    }
}
