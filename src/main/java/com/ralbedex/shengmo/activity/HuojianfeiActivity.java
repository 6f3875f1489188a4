package com.ralbedex.shengmo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

import butterknife.ButterKnife;

/**
 * The rockets that fly a dynamic to the top once topping cards are used: as many rockets as cards
 * (extra "feishu", one to three shown), rising off the screen; the screen closes when they are
 * gone.
 */
public class HuojianfeiActivity extends AppCompatActivity {

    ImageView mhuojianfei;
    ImageView mhuojianfei2;
    ImageView mhuojianfei3;
    PercentLinearLayout feill;

    private static final long FLIGHT_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huojianfei);
        ButterKnife.bind(this);
        int count = getIntent().getIntExtra("feishu", 1);
        mhuojianfei2.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        mhuojianfei3.setVisibility(count >= 3 ? View.VISIBLE : View.GONE);
        feill.post(() -> feill.animate()
                .translationY(-feill.getBottom())
                .setDuration(FLIGHT_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish();
                    }
                })
                .start());
    }
}
