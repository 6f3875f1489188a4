/*
 * Handles a click on the topic sort view set up by TopicResponseRunnable and reaches the activity
 * through runnable.callback. With index 35 it starts TopicAtActivity for a result. With any other
 * index it applies that entry of topicItemList as the chosen topic, as TopicSelectListener does
 * but without filling the description views.
 */
package com.ralbedex.shengmo.activity;

import android.content.Intent;
import android.view.View;

import com.ralbedex.shengmo.kt.ui.activity.TopicAtActivity;

class TopicMoreListener implements View.OnClickListener {
    final TopicResponseRunnable runnable;
    final int index;

    TopicMoreListener(TopicResponseRunnable runnable, int index) {
        this.runnable = runnable;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Index 35 selects no topic. It opens TopicAtActivity with topicflag 1 and this callback's
        // pid.
        if(index==35){
            Intent intent = new Intent(runnable.callback.activity, TopicAtActivity.class);
            intent.putExtra("topicflag",1);
            intent.putExtra("pid",runnable.callback.pid);
            // The result is delivered to the activity's onActivityResult under request code 188.
            runnable.callback.activity.startActivityForResult(intent,188);
        }else{
            runnable.callback.activity.mSendDynamicLlTvTopic.setVisibility(View.VISIBLE);
            runnable.callback.activity.mSendDynamicTvTopic.setText(runnable.callback.activity.topicItemList.get(index).getTitle());
            runnable.callback.activity.topicId = runnable.callback.activity.topicItemList.get(index).getTid();
            runnable.callback.activity.mSendDynamicWordwrapview.removeAllViews();
            for (int j = 0; j < runnable.callback.activity.huatis.size(); j++) {
                runnable.callback.activity.huatis.get(j).setSelected(false);
            }
        }
    }
}
