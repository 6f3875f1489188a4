/*
 * Supplies a SmartRefresh pull-down header that shows a looping Lottie animation while a refresh
 * runs. The constructor inflates a layout holding the Lottie view and loads the animation from
 * assets. The refresh layout then drives it through the RefreshHeader callbacks: onStartAnimator
 * starts playback and onFinish cancels it. Most other callbacks are empty, so dragging and state
 * changes do not move the animation. Two public setters let callers swap the animation after
 * construction.
 */
package com.ralbedex.shengmo.view.smart_refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbedex.shengmo.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

@SuppressLint("RestrictedApi")
public class MyRefreshLottieHeader extends LinearLayout implements RefreshHeader {
    /**
     * Assigned by initView during construction; every callback below dereferences it, so it is
     * non-null from then on.
     */
    LottieAnimationView mAnimationView;

    //-----------------------------------------CreateMethod-----------------------------------------

    public MyRefreshLottieHeader(Context context) {
        super(context);
        // Must run here, before the refresh layout can call any callback, because the callbacks
        // use mAnimationView.
        initView(context);
    }

    //---------------------------------------RefreshHeader------------------------------------------

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, which matches the empty onHorizontalDrag above.
        return false;
    }

    @Override// 指定为平移
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mAnimationView.cancelAnimation();// 停止动画
        // The returned int is how long the header asks the layout to wait before finishing; 0
        // requests no extra time after the animation is cancelled.
        return 0;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        mAnimationView.playAnimation();// 开始动画
    }
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) { }
    /**
     * Left empty, so the animation does not follow the drag distance and only starts once
     * onStartAnimator is called.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {}
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
    //-----------------------------------------ShowView----------------------------------------------

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as a child of this LinearLayout,
        // so the returned view is this header and the lookup below searches its children.
        View  view = mInflater.inflate(R.layout.layout_loading_lottie, this);
        mAnimationView = (LottieAnimationView) view.findViewById(R.id.loading_lottie);// 获得动画实例
        // Points Lottie's image lookup at the assets images folder, for animations that reference
        // bitmap images.
        mAnimationView.setImageAssetsFolder("images");
        // The string is an asset file name, so the animation is read from the app's assets.
        mAnimationView.setAnimation("normal_refresh.json");// 设置动画
        mAnimationView.loop(true);// 循环播放
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    //----------------------开放接口-----------------------------------------------------------------

    /**
     * 更换动画资源
     *
     */
    public void setAnimationViewJson(String json) {
        // The string goes to Lottie's setAnimation(String), which takes an asset file name, not
        // raw JSON content.
        mAnimationView.setAnimation(json);
    }

    /**
     * 直接设置Animation
     *
     */
    public void setAnimationViewJson(Animation animation) {
        // This resolves to View.setAnimation, which attaches an Android view animation to the
        // Lottie view itself rather than replacing its Lottie content.
        mAnimationView.setAnimation(animation);
    }

    @NonNull
    @Override
    public View getView() {
        // The header itself is the view the refresh layout places.
        return this;
    }
}
