/*
 * Fills an editable field with the incoming name and updates a live "length/limit" counter on
 * every change. On submit it checks the trimmed text and either shows a toast or returns the text
 * to the caller.
 */
package com.ralbedex.shengmo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.utils.ToastUtil;

/**
 * Edits a group's name: opens with "name", gives the typed name back as "name" (RESULT_OK) to
 * the group editor, which sends it.
 */
public class EditGroupNameActivity extends BaseActivity {

    /**
     * Used only as the limit shown in the counter, as in "7/15".
     */
    private static final int MAX_LENGTH = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_name);
        final EditText editText = findViewById(R.id.mEdit_group_name_edittext);
        final TextView count = findViewById(R.id.mEdit_name_count);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                count.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // Set after the watcher is attached, so the counter shows the incoming name's length
        // straight away.
        String name = getIntent().getStringExtra("name");
        editText.setText(name == null ? "" : name);
        findViewById(R.id.mEdit_group_name_return).setOnClickListener(v -> finish());
        findViewById(R.id.mEdit_group_name_Tijiao).setOnClickListener(v -> {
            // Trimmed first, so a name of spaces alone counts as empty and the screen stays open.
            String typed = editText.getText().toString().trim();
            if (typed.isEmpty()) {
                ToastUtil.show(this, getString(R.string.group_name_empty));
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("name", typed));
            finish();
        });
    }
}
