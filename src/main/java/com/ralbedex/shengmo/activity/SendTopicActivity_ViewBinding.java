/*
 * Connects the views of a topic-posting layout to fields on the target activity and sends clicks
 * on four of those views to the activity's single onViewClicked handler. The constructor looks up
 * each view by id inside source, checks its type and stores it on the target. The four clickable
 * views are also kept here so unbind can detach their listeners. unbind then clears everything and
 * may be called only once per binding; a second call throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.WordWrapView;

public class SendTopicActivity_ViewBinding<T extends SendTopicActivity> implements Unbinder {
    /**
     * Stays set until unbind runs; the null value afterwards is what marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * These four references exist only so unbind can remove their click listeners; views without
     * listeners are not kept here.
     */
    private View viewTopicDetailReturn;
    private View viewSendTopicSend;
    private View viewSendTopicGuifan;
    private View viewSendTopicAddpic;

    @UiThread
    public SendTopicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the text names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.mTopicDetail_return, "field 'mTopicDetailReturn' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so a layout change to another
        // widget type fails here at bind time.
        target.mTopicDetailReturn = Utils.castView(view, R.id.mTopicDetail_return, "field 'mTopicDetailReturn'", ImageView.class);
        viewTopicDetailReturn = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap on the button
        // reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views share this one handler, so the activity must tell them
                // apart by the clicked view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mSend_topic_send, "field 'mSendTopicSend' and method 'onViewClicked'");
        target.mSendTopicSend = Utils.castView(view, R.id.mSend_topic_send, "field 'mSendTopicSend'", TextView.class);
        viewSendTopicSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Views without a click handler use the combined lookup-and-cast call and need no local
        // reference.
        target.mSendTopicEtTitle = Utils.findRequiredViewAsType(source, R.id.mSend_topic_etTitle, "field 'mSendTopicEtTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mSend_topic_guifan, "field 'mSendTopicGuifan' and method 'onViewClicked'");
        target.mSendTopicGuifan = Utils.castView(view, R.id.mSend_topic_guifan, "field 'mSendTopicGuifan'", TextView.class);
        viewSendTopicGuifan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mSendTopicTextcount = Utils.findRequiredViewAsType(source, R.id.mSend_topic_textcount, "field 'mSendTopicTextcount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mSend_topic_addpic, "field 'mSendTopicAddpic' and method 'onViewClicked'");
        target.mSendTopicAddpic = Utils.castView(view, R.id.mSend_topic_addpic, "field 'mSendTopicAddpic'", ImageView.class);
        viewSendTopicAddpic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSendTopicWordwrapview = Utils.findRequiredViewAsType(source, R.id.mSend_topic_wordwrapview, "field 'mSendTopicWordwrapview'", WordWrapView.class);
        // Each of the seven sort labels needs its own id in the layout; if one is missing the
        // constructor throws here, leaving the earlier fields already assigned.
        target.mSendTopicTopicSort01 = Utils.findRequiredViewAsType(source, R.id.mSendTopic_topic_sort_01, "field 'mSendTopicTopicSort01'", TextView.class);
        target.mSendTopicTopicSort02 = Utils.findRequiredViewAsType(source, R.id.mSendTopic_topic_sort_02, "field 'mSendTopicTopicSort02'", TextView.class);
        target.mSendTopicTopicSort03 = Utils.findRequiredViewAsType(source, R.id.mSendTopic_topic_sort_03, "field 'mSendTopicTopicSort03'", TextView.class);
        target.mSendTopicTopicSort04 = Utils.findRequiredViewAsType(source, R.id.mSendTopic_topic_sort_04, "field 'mSendTopicTopicSort04'", TextView.class);
        target.mSendTopicTopicSort05 = Utils.findRequiredViewAsType(source, R.id.mSendTopic_topic_sort_05, "field 'mSendTopicTopicSort05'", TextView.class);
        target.mSendTopicTopicSort06 = Utils.findRequiredViewAsType(source, R.id.mSendTopic_topic_sort_06, "field 'mSendTopicTopicSort06'", TextView.class);
        target.mSendTopicTopicSort07 = Utils.findRequiredViewAsType(source, R.id.mSendTopic_topic_sort_07, "field 'mSendTopicTopicSort07'", TextView.class);
        target.mSendTopicContent = Utils.findRequiredViewAsType(source, R.id.mSend_topic_content, "field 'mSendTopicContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference the nulled listener
        // views below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After this block, any activity code that still touches these fields will hit null.
        target.mTopicDetailReturn = null;
        target.mSendTopicSend = null;
        target.mSendTopicEtTitle = null;
        target.mSendTopicGuifan = null;
        target.mSendTopicTextcount = null;
        target.mSendTopicAddpic = null;
        target.mSendTopicWordwrapview = null;
        target.mSendTopicTopicSort01 = null;
        target.mSendTopicTopicSort02 = null;
        target.mSendTopicTopicSort03 = null;
        target.mSendTopicTopicSort04 = null;
        target.mSendTopicTopicSort05 = null;
        target.mSendTopicTopicSort06 = null;
        target.mSendTopicTopicSort07 = null;
        target.mSendTopicContent = null;

        // The anonymous listeners capture target, so removing them stops the views from holding a
        // reference to the activity.
        viewTopicDetailReturn.setOnClickListener(null);
        viewTopicDetailReturn = null;
        viewSendTopicSend.setOnClickListener(null);
        viewSendTopicSend = null;
        viewSendTopicGuifan.setOnClickListener(null);
        viewSendTopicGuifan = null;
        viewSendTopicAddpic.setOnClickListener(null);
        viewSendTopicAddpic = null;

        // Cleared last, so the next unbind call fails the null check above instead of repeating
        // this work.
        this.target = null;
    }
}
