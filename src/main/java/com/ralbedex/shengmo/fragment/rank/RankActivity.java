/*
 * Activity that only shows the reward ranking layout, with no state, listeners or extras handling
 * of its own.
 */
package com.ralbedex.shengmo.fragment.rank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ralbedex.shengmo.R;

public class RankActivity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_ranking_reward);
    }
}
