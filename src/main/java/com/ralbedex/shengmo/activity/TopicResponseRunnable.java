/*
 * Parses the topic header JSON that TopicCallback receives and fills the activity's topic labels
 * from it. run replaces topicItemList with the parsed data and shows one label per title, in the
 * same order. It then attaches click handlers that look entries up by position, so label position
 * i always points at topicItemList.get(i).
 */
package com.ralbedex.shengmo.activity;

import android.view.View;

import com.ralbedex.shengmo.bean.TopicHeaderData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

class TopicResponseRunnable implements Runnable {
    final TopicCallback callback;
    final String response;

    TopicResponseRunnable(TopicCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            TopicHeaderData headerBean = gson.fromJson(response, TopicHeaderData.class);

            // Clearing first means a repeated response replaces the list instead of appending
            // duplicates.
            callback.activity.topicItemList.clear();
            callback.activity.topicItemList.addAll(headerBean.getData());
            List<String> titleList = new ArrayList<>();
            for (TopicHeaderData.DataBean item : callback.activity.topicItemList) {
                titleList.add(item.getTitle());
            }
            callback.activity.labelViewTopic.setLabels(titleList);
            callback.activity.labelViewTopic.setVisibility(View.VISIBLE);
            // A label picks its topic; the first sort view opens the search for any other.
            callback.activity.labelViewTopic.setOnLabelClickListener((label, data, position) ->
                    new TopicSelectListener(this, position).onClick(label));
            callback.activity.mSendDynamicTopicSort00.setOnClickListener(new TopicMoreListener(this, 35));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
