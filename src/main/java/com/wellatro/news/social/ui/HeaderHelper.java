/*
 * Builds the circle page's header view once, on first request, and registers it with the activity.
 * refresh copies the activity's current circle into the title and header. Both the click handlers
 * and refresh read the circle from the activity at the time they run, never from a stored copy.
 */
package com.wellatro.news.social.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.social.ui.circlememberlist.CircleMemberListActivity;
import com.wellatro.news.ui.widgets.textview.CenterIconTextView;

import unnamed.Circle;
import unnamed.JoinClickListener;

/**
 * The circle page's header: the circle's image, name and what it is about, its members (they open
 * the member list) and the join button.
 */
public class HeaderHelper {
    private final CircleActivity activity;
    private View headerView;

    public HeaderHelper(CircleActivity activity) {
        this.activity = activity;
    }

    public View getHeaderView() {
        // Inflated only once; later calls return the same view.
        if (headerView == null) {
            headerView = LayoutInflater.from(activity).inflate(R.layout.circle_header, null, false);
            // Registers the header with the activity before anything else uses it.
            CircleActivity.setHeaderView(activity, headerView);
            headerView.findViewById(R.id.circle_join).setOnClickListener(new JoinClickListener(activity));
            headerView.findViewById(R.id.circle_members).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the circle at click time, so an edit made after the header was built
                    // is still passed on.
                    CircleMemberListActivity.start(activity, CircleActivity.getCircle(activity), 0);
                }
            });
            // Fills the freshly inflated views, which are empty until now.
            refresh();
        }
        return headerView;
    }

    /** Shows the circle as it is now (after an edit, a join or a leave). */
    public void refresh() {
        Circle circle = CircleActivity.getCircle(activity);
        CircleActivity.getTitleView(activity).setText(circle.name);
        // Callable before the header exists: the title is still updated, and the header's views
        // are filled once getHeaderView builds them.
        if (headerView == null) {
            return;
        }
        ((YdNetworkImageView) headerView.findViewById(R.id.circle_image)).setImageUrl(circle.imageUrl, 3, true);
        ((TextView) headerView.findViewById(R.id.circle_name)).setText(circle.name);
        ((TextView) headerView.findViewById(R.id.circle_description)).setText(circle.description);
        ((TextView) headerView.findViewById(R.id.circle_members)).setText(
                activity.getString(R.string.circle_member_count, circle.memberCount));
        CircleActivity.refreshJoinButton(activity, (CenterIconTextView) headerView.findViewById(R.id.circle_join), circle);
    }
}
