/*
 * Lets the user pick a topic and returns it as the activity result under EXTRA_TOPIC_INFO. Two
 * topic search views share the screen: one loads with an empty query at startup and sits in the
 * default panel, and the other shows results for the typed query. Typing is debounced through a
 * Handler. The typed-results view replaces the default panel only after a search reports that it
 * has loaded, and clearing the text swaps the panels back.
 */
package com.wellatro.news.ugcvideo;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.KeyboardUtils;

public class ChooseTopicActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    public static final String EXTRA_TOPIC_INFO = "topicInfo";

    private static final int MESSAGE_SEARCH_TOPIC = 1;

    private TopicSearchView mHotTopicTSV;
    private TopicSearchView mSearchTopicTSV;
    private EditText mSearchTopicEditText;
    private View mSearchTopicCancelView;
    private View mHotTopicView;

    /**
     * Callers receive the picked topic in onActivityResult under this requestCode.
     */
    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseTopicActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558443);

        setToolbarTitleText("选择话题");

        mHotTopicTSV = findViewById(R.id.tsv_hot);
        mHotTopicTSV.setCallback(new TopicSearchView.TopicSelectListener() {
            @Override
            public void onTopicSelected(TopicInfo topicInfo) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TOPIC_INFO, topicInfo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLoadFinished() {

            }
        });
        // An empty query fills the default list; its onLoadFinished does nothing, because that
        // panel is already visible.
        mHotTopicTSV.search("");
        mHotTopicView = findViewById(R.id.view_hot_topic);

        mSearchTopicTSV = findViewById(R.id.tsv_search);
        mSearchTopicTSV.setCallback(new TopicSearchView.TopicSelectListener() {
            @Override
            public void onTopicSelected(TopicInfo topicInfo) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TOPIC_INFO, topicInfo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLoadFinished() {
                // The swap waits for loaded results, so the previous panel stays on screen while a
                // query runs.
                mHotTopicView.setVisibility(View.GONE);
                mSearchTopicTSV.setVisibility(View.VISIBLE);
            }
        });

        mSearchTopicEditText = findViewById(R.id.edit_search);
        mSearchTopicCancelView = findViewById(R.id.text_cancel);
        mSearchTopicCancelView.setOnClickListener(this);
        mSearchTopicEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mSearchTopicCancelView.setVisibility(View.VISIBLE);
                } else {
                    KeyboardUtils.hideKeyboard(mSearchTopicEditText);
                    mSearchTopicCancelView.setVisibility(View.GONE);
                }
            }
        });
        mSearchTopicEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Drops any pending search on each change, so only text that stays unchanged for
                // 200 ms gets searched. Example: typing "ab" quickly cancels the search for "a"
                // and runs a single search for "ab".
                mSearchTopicHandler.removeMessages(MESSAGE_SEARCH_TOPIC);

                if (!TextUtils.isEmpty(charSequence)) {
                    Message message = Message.obtain(mSearchTopicHandler, MESSAGE_SEARCH_TOPIC, charSequence.toString());
                    mSearchTopicHandler.sendMessageDelayed(message, 200);
                } else {
                    // Empty text, including the clear done by the cancel button, resets the search
                    // view and restores the default panel at once.
                    showHotTopic();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending search so that none runs after the activity is destroyed.
        mSearchTopicHandler.removeMessages(MESSAGE_SEARCH_TOPIC);
    }

    private void showHotTopic() {
        mSearchTopicTSV.reset();
        mSearchTopicTSV.setVisibility(View.GONE);
        mHotTopicView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_cancel) {
            KeyboardUtils.hideKeyboard(mSearchTopicEditText);
            mSearchTopicEditText.clearFocus();
            // Clearing the text fires onTextChanged with empty text, which restores the default
            // panel.
            mSearchTopicEditText.setText("");
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * Field initialisers run during construction, so the handler exists before onCreate installs
     * the text watcher that posts to it; it uses the looper of the thread that constructs the
     * activity.
     */
    private final Handler mSearchTopicHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MESSAGE_SEARCH_TOPIC) {
                mSearchTopicTSV.search(String.valueOf(message.obj));
                return true;
            }

            return false;
        }
    });
}
