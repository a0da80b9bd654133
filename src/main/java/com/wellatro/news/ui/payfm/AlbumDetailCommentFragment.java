/*
 * Shows comments for one item whose global id comes from the fragment arguments, with a count of 5
 * passed to the comment request. onCreateView inflates the layout, reads the id, wires the views
 * and adapter, then starts an asynchronous CommentTask. Its callback either shows the empty view
 * or hands the list to the adapter through updateList. onResume repaints the scroll root for night
 * or day theme and depends on rootView having been set in onCreateView.
 */
package com.wellatro.news.ui.payfm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.tasks.BaseTask;

import java.util.List;

import unnamed.CommentTask;
import unnamed.TaskListener;
import unnamed.ThemeManager;

public class AlbumDetailCommentFragment extends Fragment {
    /**
     * Passed as the count argument of CommentTask.request.
     */
    private static final int FETCH_COMMENT_COUNT = 5;
    /**
     * Argument key callers set with the id; if it is absent, global_id stays null and null is what
     * the request receives.
     */
    public static final String KEY_BUNDLE_GLOBALID = "key_bundle_globalid";
    private View fragmentView;
    private NestedScrollView rootView;
    private View contentView;
    private RecyclerView recyclerView;
    private View emptyView;
    private CommentAdapter adapter;
    private String global_id;
    private List<Comment> mComments;

    @Override
    public void onResume() {
        // The fragment lifecycle runs onCreateView before onResume, so rootView is already bound
        // here.
        if ((ThemeManager.getInstance().isNightMode())) {
            rootView.setBackgroundColor(getResources().getColor(R.color.arrund_bg_night));
        } else {
            rootView.setBackgroundColor(getResources().getColor(R.color.arrund_bg));
        }
        super.onResume();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_album_detail_comment, container, false);
        // Order matters: initData must run before requestData because the request reads global_id,
        // and initWidgets must run before it because the callback touches the views and adapter.
        initData();
        initWidgets();
        requestData();
        return fragmentView;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_BUNDLE_GLOBALID)) {
            // Bundle.getString with a default returns "" when the key maps to null.
            global_id = bundle.getString(KEY_BUNDLE_GLOBALID, "");
        }
    }

    private void initWidgets() {
        rootView = (NestedScrollView) fragmentView.findViewById(R.id.root);
        contentView = fragmentView.findViewById(R.id.content);
        emptyView = fragmentView.findViewById(R.id.no_data_view);
        recyclerView = fragmentView.findViewById(R.id.recycler);
        adapter = new CommentAdapter(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Hidden until a successful request returns no comments; until then the content view shows
        // as inflated.
        emptyView.setVisibility(View.GONE);
        ViewCompat.setNestedScrollingEnabled(emptyView, true);
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);
    }

    private void requestData() {
        CommentTask commentTask = new CommentTask(new TaskListener() {
            @Override
            public void onAllFinish(BaseTask task) {
                CommentTask commentTask = (CommentTask) task;
                // Both the task result and the API result must succeed; on any failure, or on
                // cancel, nothing changes on screen and mComments keeps its previous value.
                if (commentTask.getResult().isSuccess() && commentTask.getAPIResult().isOk()) {
                    mComments = commentTask.getComments();
                    // A null list is treated the same as an empty one.
                    if (mComments == null || mComments.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        contentView.setVisibility(View.GONE);
                    } else {
                        updateList();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        commentTask.request(global_id, "", FETCH_COMMENT_COUNT);

        // request only configures the task; dispatch is what starts it.
        commentTask.dispatch();
    }

    /**
     * Resets both visibilities as well as updating the adapter, so it can follow a call that
     * showed the empty view.
     */
    private void updateList() {
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        adapter.setComments(mComments);
    }

}
