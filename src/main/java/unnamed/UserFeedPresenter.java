/*
 * Fills a member's page from the member the activity holds: the header, the title and the toolbar
 * avatar. It then asks the activity to load the circles. The activity's static helpers hold the
 * shared state, so the presenter keeps only the header view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.social.ui.feed.UserFeedActivity;

/** A member's page: the header with who they are, and the circles the user is in (for the posts' join state). */
public class UserFeedPresenter {
    private final UserFeedActivity activity;
    private View header;

    public UserFeedPresenter(UserFeedActivity activity) {
        this.activity = activity;
    }

    public View getHeader() {
        // The header is inflated once and reused. At that moment its avatar is handed to the
        // activity as the view the scrolling header follows.
        if (header == null) {
            header = LayoutInflater.from(activity).inflate(R.layout.circle_user_header, null, false);
            UserFeedActivity.setScrollingHeader(activity, header.findViewById(R.id.avatar));
        }
        return header;
    }

    public void load() {
        CircleMember person = UserFeedActivity.getPerson(activity);
        ((TextView) getHeader().findViewById(R.id.nickname)).setText(person.name);
        ((YdNetworkImageView) getHeader().findViewById(R.id.avatar)).setImageUrl(person.avatarUrl, 3, true);
        UserFeedActivity.getTitleView(activity).setText(person.name);
        // Only an avatar view of this image class can load the URL; any other view is left as it
        // is.
        if (UserFeedActivity.getAvatarView(activity) instanceof YdNetworkImageView) {
            ((YdNetworkImageView) UserFeedActivity.getAvatarView(activity)).setImageUrl(person.avatarUrl, 3, true);
        }
        UserFeedActivity.requestCircles(activity);
    }
}
