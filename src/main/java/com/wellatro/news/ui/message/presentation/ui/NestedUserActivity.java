/*
 * Lists the inner entries of a nested message in a vertical RecyclerView under a toolbar title.
 * lauchActivity starts the screen only for a NestedMessage with non-empty info, and picks the
 * title from the message subtype. The message and title travel as intent extras, which onCreate
 * reads back before initUi binds the title and the adapter.
 */
package com.wellatro.news.ui.message.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.NestedFavoriteCommentMessage;
import com.wellatro.news.data.message.NestedFavoriteUgcMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.data.message.NestedNotificationMessage;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.NestedMessageAdapter;

public class NestedUserActivity extends HipuBaseAppCompatActivity {

    private BaseMessage mMessage;
    private String mTitle;

    private RecyclerView mRecyclerView;
    private NestedMessageAdapter mAdapter;

    private void initUi() {

        setToolbarTitleText(mTitle);

        mRecyclerView = (RecyclerView) findViewById(2131362876);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The adapter is built directly from the message passed in the intent.
        mAdapter = new NestedMessageAdapter(this, mMessage);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns without starting anything for messages that are not NestedMessage or have null or
     * empty info. Nested subtypes not matched below get an empty title.
     */
    public static void lauchActivity(Context context, BaseMessage message) {
        String title = "";
        if (message instanceof NestedMessage &&
                ((NestedMessage) message).info != null &&
                !((NestedMessage) message).info.isEmpty()
                ) {
            if (message instanceof NestedFavoriteCommentMessage ||
                    message instanceof NestedFavoriteUgcMessage) {
                title = context.getString(2131821521);
            } else if (message instanceof NestedNotificationMessage) {
                title = context.getString(2131821520);
            }
        } else {
            return;
        }

        Intent intent = new Intent(context, NestedUserActivity.class);
        // These keys must match the ones onCreate reads. The message is read back with
        // getSerializableExtra.
        intent.putExtra("nested_message", message);
        intent.putExtra("page_title", title);
        context.startActivity(intent);
    }

    /**
     * The toolbar back action behaves like the system back key.
     */
    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131559616);
        // Both extras come from lauchActivity. Starting this activity any other way leaves them
        // unset.
        mTitle = getIntent().getStringExtra("page_title");
        mMessage = (BaseMessage) getIntent().getSerializableExtra("nested_message");
        initUi();
    }
}
