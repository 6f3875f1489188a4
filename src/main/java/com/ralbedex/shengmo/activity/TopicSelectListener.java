/*
 * Applies one parsed topic, picked by label position, to the send screen of SendDynamicActivity.
 * It shows the chosen title, records its tid in topicId, empties the word-wrap view and deselects
 * every huatis entry. It then passes showWith true for the introduce and description views only
 * when their text is non-empty, and fills both views.
 */
package com.ralbedex.shengmo.activity;

import android.view.View;

import com.ralbedex.shengmo.kt.util.NormalUtilKt;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Click handler for one topic entry. The index points into the activity's topicItemList list.
 */
class TopicSelectListener implements View.OnClickListener {
    final TopicResponseRunnable runnable;
    final int index;

    TopicSelectListener(TopicResponseRunnable runnable, int index) {
        this.runnable = runnable;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        runnable.callback.activity.mSendDynamicLlTvTopic.setVisibility(View.VISIBLE);
        runnable.callback.activity.mSendDynamicTvTopic.setText(runnable.callback.activity.topicItemList.get(index).getTitle());
        runnable.callback.activity.topicId = runnable.callback.activity.topicItemList.get(index).getTid();
        runnable.callback.activity.mSendDynamicWordwrapview.removeAllViews();
        for (int j = 0; j < runnable.callback.activity.huatis.size(); j++) {
            runnable.callback.activity.huatis.get(j).setSelected(false);
        }
        // Visibility comes from the same entry as the text set below, so an entry with an empty
        // introduce or description passes false to showWith for that view.
        NormalUtilKt.showWith(runnable.callback.activity.expandTextLayout, !TextUtil.isEmpty(runnable.callback.activity.topicItemList.get(index).getTopic_introduce()));
        NormalUtilKt.showWith(runnable.callback.activity.tvTopicDesc, !TextUtil.isEmpty(runnable.callback.activity.topicItemList.get(index).getTopic_title_desc()));
        runnable.callback.activity.expandTextLayout.setContent(runnable.callback.activity.topicItemList.get(index).getTopic_introduce());
        runnable.callback.activity.tvTopicDesc.setText(runnable.callback.activity.topicItemList.get(index).getTopic_title_desc());

    }
}
