/*
 * Refresh presenter for profile feed cards, wiring the profile feed repository, page loader and
 * mapper into the generic RefreshPresenter under the refresh scope. The superclass does the
 * fetching and paging. Null goes into its first and last constructor slots.
 */
package com.wellatro.news.profile.business.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.ProfileFeedMapper;
import unnamed.ProfileFeedPageLoader;
import unnamed.ProfileFeedRepository;
import unnamed.ProfileFeedRequest2;
import unnamed.ProfileFeedResult;

@RefreshScope
public class BProfileFeedRefreshPresenter extends RefreshPresenter<Card, ProfileFeedRequest2, ProfileFeedResult> {

    @Inject
    public BProfileFeedRefreshPresenter(@NonNull ProfileFeedRepository rep,
                                        @NonNull ProfileFeedPageLoader feedPageLoader,
                                        @NonNull ProfileFeedMapper mapper) {
        super(null, rep, feedPageLoader, mapper, null);
    }
}
