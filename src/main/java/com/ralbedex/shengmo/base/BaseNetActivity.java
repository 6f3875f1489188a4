/*
 * Ties network requests to each subclass's lifecycle. onCreate hands the activity's local class
 * name to setTag on the shared OkHttpRequestManager, and onDestroy passes the same name to
 * cancelTag after super.onDestroy.
 */
package com.ralbedex.shengmo.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ralbedex.shengmo.net.OkHttpRequestManager;

public class BaseNetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OkHttpRequestManager.getInstance().setTag(this.getLocalClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpRequestManager.getInstance().cancelTag(this.getLocalClassName());
    }
}
