package com.ralbedex.shengmo.activity;

import android.util.Log;

import com.ralbedex.shengmo.net.IRequestCallback;

/**
 * Request callback for topic headers. It holds the pid used later when opening TopicAtActivity.
 */
class TopicCallback implements IRequestCallback {

    final SendDynamicActivity activity;

    final int pid;

    TopicCallback(SendDynamicActivity activity, int pid) {
        this.activity = activity;
        this.pid = pid;
    }

    @Override
    public void onSuccess(String response) {
        Log.i("senddynamicgettopic", "onSuccess: " + response);
        // Parsing and view updates are handed to the activity's handler instead of running inside
        // this callback.
        activity.handler.post(new TopicResponseRunnable(TopicCallback.this, response));
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
