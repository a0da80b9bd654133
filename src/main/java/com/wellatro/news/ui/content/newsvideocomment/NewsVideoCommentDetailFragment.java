/*
 * Shows a comment detail screen inside a container view of the host activity, wrapping the
 * inherited comment detail content in a frame with a back button, a title and a swipe-back layout.
 * load makes the container visible, packs the main comment, an optional reply target, the card and
 * the source type into arguments, and replaces the container's content with a new instance. While
 * the fragment is shown, the activity's own swipe-back is turned off. onBack, reached from the
 * back button, a swipe or the inherited exit listener, removes the fragment, turns swipe-back on
 * again and hides the container shortly after.
 */
package com.wellatro.news.ui.content.newsvideocomment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.media.R;

import com.wellatro.commoncomponent.SwipeBackLayout;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.comment.fragment.CommentDetailFragment;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.AsyncTaskHelper;

public class NewsVideoCommentDetailFragment extends CommentDetailFragment implements
        View.OnClickListener, SwipeBackLayout.OnSwipeBackListener {

    private SwipeBackLayout vSwipeBack;
    private Activity activity;

    public static void load(FragmentActivity activity,
                            int containerId,
                            String tag,
                            Comment mainComment,
                            Comment replyComment,
                            Card card,
                            int commentSourceType) {
        activity.findViewById(containerId).setVisibility(View.VISIBLE);

        Bundle args = new Bundle();
        // The input box is flagged to open at launch only when a reply target is given.
        if (replyComment != null) {
            args.putSerializable("coment_reply_to_comment", replyComment);
            args.putBoolean("comment_detail_launch_input_box", true);
        }
        args.putInt("coment_source_type", commentSourceType);
        args.putSerializable("newsData", card);
        args.putSerializable("comment", mainComment);
        Fragment fragment = new NewsVideoCommentDetailFragment();
        fragment.setArguments(args);

        // commitAllowingStateLoss lets the replace go ahead even after the activity's state has
        // been saved. The transaction may then be lost if that state is restored.
        activity
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(2130772038, 2130772041)
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();

    }

    public void onBack(boolean animate) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // A swipe dismissal passes false, so only the back button and exit listener paths play the
        // exit animation.
        if (animate) {
            transaction = transaction.setCustomAnimations(2130772037, 2130772041);
        }
        transaction.remove(this).commitAllowingStateLoss();

        // activity is captured in onViewCreated. These checks re-enable the gestures that were
        // disabled there.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setSwipeBackEnable(true);
        }

        if (activity instanceof NewsActivity) {
            ((NewsActivity) activity).setSwipeBackGestureEnable(true);
        }

        // getId returns the id of the container the fragment was placed in, so it is the container
        // view itself that gets hidden.
        int id = getId();
        final View target = activity.findViewById(id);
        if (target != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    target.setVisibility(View.GONE);
                }
            };
            // The 300 ms delay lets the removal animation play before the container becomes GONE.
            AsyncTaskHelper.postDelayed(runnable, 300L);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131362828) {
            onBack(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The inherited view is nested inside a wrapper layout. The back button, title and swipe
        // layout looked up in onViewCreated therefore come from this wrapper.
        View parentView = inflater.inflate(2131559374, container, false);
        ViewGroup contentView = (ViewGroup) parentView.findViewById(2131362829);
        contentView.addView(view);
        return parentView;
    }

    @Override
    public void onSwipeBack() {
        onBack(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        view.findViewById(2131362828).setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(2131820885);

        vSwipeBack = (SwipeBackLayout) view.findViewById(2131365588);
        vSwipeBack.setOnSwipeBackListener(this);
        // With finishing disabled, a swipe is reported through onSwipeBack, which removes only
        // this fragment.
        vSwipeBack.setEnableFinishActivity(false);

        // Disabled here and re-enabled in onBack, so the host's swipe gestures stay off for as
        // long as this screen is shown.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setSwipeBackEnable(false);
        }

        if (activity instanceof NewsActivity) {
            ((NewsActivity) activity).setSwipeBackGestureEnable(false);
        }

        setExitListener(new ExitListener() {
            @Override
            public void onExit() {
                onBack(true);
            }
        });
    }

    @Override
    public boolean hasDisableSwipeBackArea() {
        return false;
    }

    /**
     * Together with the previous override, this allows swipe back from any point in the view.
     */
    @Override
    public boolean allowSwipeBackAtPosition(float x, float y) {
        return true;
    }
}
