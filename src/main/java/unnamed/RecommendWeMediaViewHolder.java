/*
 * Each bind stores the item, shows the channel's name and image as the presenter resolves them,
 * and resets the button to not followed. It then registers the holder on the default EventBus once
 * and asks the presenter for the follow state. The follow button calls onSubscribe or
 * onUnsubscribe according to the last final state received, and a tap on the row opens the item
 * through the presenter. The holder stays registered until unRegisterEventBus is called.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One recommended we-media item: its channel's image, name and a follow button. It asks for the
 * follow state on bind and follows the FollowStateEvents of its channel while bound. The presenter
 * says what the item's channel is and acts on it, whatever the item type.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RecommendWeMediaViewHolder extends RecyclerView.ViewHolder {
    // Raw type, so one holder works with a presenter of any item type; the stored data is always
    // handed back to this same presenter.
    private final RecommendItemPresenter presenter;
    private final ImageView imageView;
    private final TextView nameView;
    private final TextView followView;
    private Object data;
    private boolean followed;

    public RecommendWeMediaViewHolder(ViewGroup parent, RecommendItemPresenter<?> presenter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_wemedia_item, parent, false));
        this.presenter = presenter;
        imageView = itemView.findViewById(R.id.wemedia_image);
        nameView = itemView.findViewById(R.id.wemedia_name);
        followView = itemView.findViewById(R.id.wemedia_follow);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    RecommendWeMediaViewHolder.this.presenter.onClick(v.getContext(), data);
                }
            }
        });
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                if (followed) {
                    RecommendWeMediaViewHolder.this.presenter.onUnsubscribe(data);
                } else {
                    RecommendWeMediaViewHolder.this.presenter.onSubscribe(data);
                }
            }
        });
    }

    public void bindData(Object item) {
        data = item;
        Channel shown = presenter.getChannel(item);
        nameView.setText(shown.name);
        Glide.with(itemView.getContext()).load(shown.image).into(imageView);
        // Reset before the request so a recycled row never shows the previous item's state while
        // the answer is pending.
        setFollowed(false);
        // EventBus throws when the same subscriber registers twice, and a recycled holder is bound
        // again, so it registers only when it is not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter.onStateRequest(item);
    }

    private void setFollowed(boolean followed) {
        this.followed = followed;
        followView.setText(followed ? R.string.followed : R.string.follow);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        // Only final events for the bound channel's fromId update the button. In-progress events
        // and events for other channels are ignored, so the button keeps its last final state
        // during a request.
        if (data != null && !event.inProgress
                && android.text.TextUtils.equals(event.utk, presenter.getChannel(data).fromId)) {
            setFollowed(event.followed);
        }
    }

    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
