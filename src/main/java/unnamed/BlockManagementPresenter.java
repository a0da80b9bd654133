/*
 * Fetches the block list, stores it on the account manager and turns each blocked user into a
 * Channel row for the users page, while the keywords page always gets an empty list. Blocking and
 * unblocking send one request and, on success, fetch the whole list again through loadData, so the
 * page and the stored list are refreshed together. Every request is held in one
 * CompositeDisposable that release clears.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.blacklist.Blacklist;
import com.wellatro.news.data.blacklist.BlacklistUser;
import com.wellatro.news.ui.settings.block.fragment.BlockContentFragment;
import com.wellatro.news.ui.settings.block.fragment.BlockManagementFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the user's blocked users from the server into the block management pages, and blocks or
 * unblocks a user. Blocked keywords have no server list in this app, so that page stays empty.
 */
public class BlockManagementPresenter {
    private final BlockManagementFragment view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BlockManagementPresenter(BlockManagementFragment view) {
        this.view = view;
    }

    public void loadData() {
        disposables.add(ApiFactory.create(BlacklistApi.class).queryBlacklist("blocklist")
                .compose(RxTransformers.<Blacklist>applySchedulers())
                .subscribeWith(new ApiCallback<Blacklist>() {
                    @Override
                    public void onSuccess(Blacklist data) {
                        // Stored through setBlacklist before the pages are filled;
                        // BlackListChecker reads the list back through getBlacklist.
                        ServiceLocator.get(AccountManager.class).setBlacklist(data);
                        view.setDatas(BlockContentFragment.TYPE_USER, toChannels(data));
                        view.setDatas(BlockContentFragment.TYPE_KEYWORD, new ArrayList<Channel>());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Any failure of the request shows the offline state instead of the lists.
                        view.showOffline();
                    }
                }));
    }

    private static List<Channel> toChannels(Blacklist blacklist) {
        List<Channel> list = new ArrayList<>();
        if (blacklist != null) {
            // Each user becomes a Channel whose id is its utk, the value update later sends back
            // to the server; a null list gives an empty page.
            for (BlacklistUser user : blacklist.getUsers()) {
                Channel channel = new Channel();
                channel.id = user.getUtk();
                channel.name = user.getNickname();
                channel.image = user.getProfile();
                list.add(channel);
            }
        }
        return list;
    }

    public void deleteBlock(Channel channel, int position) {
        update("unblock", channel);
    }

    public void addBlock(Channel channel, int fromPage) {
        update("block", channel);
    }

    private void update(String action, Channel channel) {
        disposables.add(ApiFactory.create(BlacklistApi.class).updateBlacklist(action, channel.id)
                .compose(RxTransformers.<Blacklist>applySchedulers())
                .subscribeWith(new ApiCallback<Blacklist>() {
                    @Override
                    public void onSuccess(Blacklist data) {
                        // The updated list in the answer is not used; loadData sends a new query,
                        // so a block or unblock takes two requests.
                        loadData();
                    }
                }));
    }

    public void release() {
        // clear disposes every pending request but keeps the container usable, so loadData may be
        // called again after release.
        disposables.clear();
    }
}
