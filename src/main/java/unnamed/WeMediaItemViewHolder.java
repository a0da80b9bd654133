/*
 * Binds one followed media-account row. onBind stores the card and its position, reads from
 * ChannelManager whether its channel is booked, and fills in the name and the button. A tap on the
 * row passes the stored card and position to the callback. The follow button calls the callback
 * and then flips a local flag, so its label and selected state change without waiting for any
 * result.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WeMediaCard;

/**
 * One followed media account in the followed list: its name, a tap that opens it, and a button
 * that unfollows it (and follows it again).
 */
public class WeMediaItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Implemented by the host list, which does the real follow, unfollow and open work.
     */
    public interface Callback {
        void onUnBookWellatroHao(Card card);

        void onBookWellatroHao(Card card);

        void onClickWeMediaCard(Card card, int pos);
    }

    private final Callback callback;
    private final TextView nameView;
    private final TextView bookButton;
    private Card card;
    private int position;
    /**
     * Local follow state, set from ChannelManager on each bind and flipped by each button tap.
     */
    private boolean booked;

    public WeMediaItemViewHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;
        nameView = itemView.findViewById(R.id.channel_name);
        bookButton = itemView.findViewById(R.id.btnBook);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card != null) {
                    WeMediaItemViewHolder.this.callback.onClickWeMediaCard(card, position);
                }
            }
        });
        if (bookButton != null) {
            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the first bind do nothing.
                    if (card == null) {
                        return;
                    }
                    // The flag still holds the state from before this tap, so a followed account
                    // is unfollowed.
                    if (booked) {
                        WeMediaItemViewHolder.this.callback.onUnBookWellatroHao(card);
                    } else {
                        WeMediaItemViewHolder.this.callback.onBookWellatroHao(card);
                    }
                    // The label flips at once, before any outcome of the callback is known; the
                    // next bind reads the stored state again.
                    booked = !booked;
                    bookButton.setSelected(booked);
                    bookButton.setText(booked ? R.string.followed : R.string.follow);
                }
            });
        }
    }

    /** An item shows whether the user follows its account. */
    public void onBind(Card card, int position) {
        this.card = card;
        this.position = position;
        // Cards that are not a WeMediaCard always show as not followed.
        this.booked = card instanceof WeMediaCard && ChannelManager.getInstance().isChannelBooked(((WeMediaCard) card).mChannel);
        if (nameView != null && card instanceof WeMediaCard && ((WeMediaCard) card).mChannel != null) {
            nameView.setText(((WeMediaCard) card).mChannel.name);
        }
        if (bookButton != null) {
            bookButton.setSelected(booked);
            bookButton.setText(booked ? R.string.followed : R.string.follow);
        }
    }
}
