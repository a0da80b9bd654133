package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;

/**
 * Who the followed lists belong to (the signed-in user's utk) and the author line of video cards.
 */
public final class FollowedConfig {
    private FollowedConfig() {
    }

    /** The signed-in user's utk, or "" with no account. */
    public static String getCurrentUtk() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        return account == null || account.utk == null ? "" : account.utk;
    }

    public static String getInstance() { return getCurrentUtk(); }
    public static String getUtk() { return getCurrentUtk(); }
    public static String getProfileId() { return getCurrentUtk(); }
    public static String getDefaultType() { return getCurrentUtk(); }
    public static String getFollowedChannels() { return getCurrentUtk(); }

    public static boolean isUtkValid(String utk) {
        return !TextUtils.isEmpty(utk) && !"null".equals(utk);
    }

    /** True when {@code utk} is the signed-in user's. */
    public static boolean isCurrentUser(String utk) {
        return isUtkValid(utk) && utk.equals(getCurrentUtk());
    }

    public static boolean isFollowed(String utk) { return isCurrentUser(utk); }
    public static boolean isFollowedUser(String utk) { return isCurrentUser(utk); }

    /** Dims a picture in night mode. */
    public static void applyStyle(ImageView imageView) {
        imageView.setAlpha(ThemeManager.getInstance().isNightMode() ? 0.6f : 1f);
    }

    /** Shows the card's author: the uploader of a user video, else its we-media channel, else its source. */
    public static void bindAuthorInfo(YdNetworkImageView avatar, TextView name, BaseVideoLiveCard card) {
        String image = null;
        String text = card.source;
        UgcInfo ugc = card.getUgcInfo();
        Channel channel = card.getWeMediaChannel();
        if (ugc != null && !TextUtils.isEmpty(ugc.nikeName)) {
            image = ugc.profile;
            text = ugc.nikeName;
        } else if (channel != null && !TextUtils.isEmpty(channel.name)) {
            image = channel.image;
            text = channel.name;
        }
        if (name != null) {
            name.setText(text);
        }
        if (avatar != null && !TextUtils.isEmpty(image)) {
            avatar.setImageUrl(image, 4, true);
        }
    }

    public static void bindSource(YdNetworkImageView avatar, TextView name, BaseVideoLiveCard card) {
        bindAuthorInfo(avatar, name, card);
    }
}
