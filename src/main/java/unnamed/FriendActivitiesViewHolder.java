package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "my friends" row of the followed list: it shows the count of new friend activities (or of
 * friends) and opens the friend activity page when tapped. While attached it hears when the
 * friend activity feed was refreshed, and asks for the counts again.
 */
public class FriendActivitiesViewHolder extends RecyclerView.ViewHolder {

    public interface Callback {
        void onShowFriendPlusActivityPage();

        void requestFriendActivitiesTimeLine(UiUpdateListener listener);

        /** Asks for the count of users the user follows; hosts without one leave it unanswered. */
        default void requestUserFollowingCount(UiUpdateListener listener) {
        }
    }

    public interface UiUpdateListener {
        /** {@code text} to show; {@code hasUpdate} when there are new activities. */
        void onUpdate(String text, boolean hasUpdate);
    }

    private final Callback callback;
    private final UiUpdateListener updateListener;

    public FriendActivitiesViewHolder(View itemView, final Callback callback) {
        super(itemView);
        this.callback = callback;
        final TextView countView = itemView.findViewById(R.id.txtCount);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onShowFriendPlusActivityPage();
            }
        });
        updateListener = new UiUpdateListener() {
            @Override
            public void onUpdate(String text, boolean hasUpdate) {
                if (countView != null) {
                    countView.setText(text);
                    countView.setSelected(hasUpdate);
                }
            }
        };
        callback.requestFriendActivitiesTimeLine(updateListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendActivitiesRefreshed(FriendActivitiesRefreshEvent event) {
        callback.requestFriendActivitiesTimeLine(updateListener);
    }
}
