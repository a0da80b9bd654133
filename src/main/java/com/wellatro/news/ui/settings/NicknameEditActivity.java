package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellatro.news.ui.HipuBaseActivity;

import unnamed.SetNicknameRequest;
import unnamed.ToastUtil;

/**
 * Changes the user's nickname: the new name is sent to the server and the screen closes.
 */
public class NicknameEditActivity extends HipuBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "uiNicknameEdit";
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("请输入新昵称");
        input.setSingleLine(true);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> {
            String nickname = input.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.showToast("请输入新昵称", false);
                return;
            }
            v.setEnabled(false);
            SetNicknameRequest request = new SetNicknameRequest(null);
            request.setNickname(nickname);
            request.dispatch();
            finish();
        });
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(save, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
