package com.wellatro.news.ui.content;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellatro.news.ui.HipuBaseActivity;

import unnamed.DislikeNewsRequest;
import unnamed.ToastUtil;

/**
 * "Not interested" in an article (extras "docid", "channelid"): confirming sends the dislike for
 * the document and closes the screen with RESULT_OK; back closes it unchanged. With
 * "feedback_at_bottom" the button sits at the bottom of the screen.
 */
public class DislikeActivity extends HipuBaseActivity {

    private String docId;
    private String channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "uiDislike";
        super.onCreate(savedInstanceState);
        docId = getIntent().getStringExtra("docid");
        channelId = getIntent().getStringExtra("channelid");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(getIntent().getBooleanExtra("feedback_at_bottom", false) ? Gravity.BOTTOM : Gravity.TOP);
        Button confirm = new Button(this);
        confirm.setText("不感兴趣");
        confirm.setOnClickListener(v -> {
            v.setEnabled(false);
            DislikeNewsRequest request = new DislikeNewsRequest(null);
            // Data type 0, no reason (-1), sent from inside the article.
            request.dislikeNews(docId, channelId, 0, -1, true, null, null, null);
            request.dispatch();
            ToastUtil.showToast("将减少此类推荐", false);
            setResult(Activity.RESULT_OK);
            finish();
        });
        root.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
