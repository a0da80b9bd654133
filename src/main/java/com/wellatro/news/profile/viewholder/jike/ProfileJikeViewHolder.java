/*
 * Shows a profile user's card as a header, a content view and an interaction panel. Taps on the
 * content body or its title open the detail screen through the inherited action helper. Share,
 * comment and thumb-up taps first pass review checks, and thumb-up also a blacklist check, before
 * the helper acts. Every handler reads the inherited card field, so each relies on
 * onBindViewHolder having run first. The header binder follows the holder's attach and detach
 * calls.
 */
package com.wellatro.news.profile.viewholder.jike;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeContentView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click.BaseOnJikeImageViewClickListener;
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click.JiKeAllLevelCardWhenCLiclJikeImage;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;

import unnamed.BlackListChecker;
import unnamed.CardActionHelper2;
import unnamed.ProfileHeaderBinder;
import unnamed.ToastUtil;

public class ProfileJikeViewHolder extends BaseItemViewHolderWithExtraData<ProfileJikeCard, CardActionHelper2<ProfileJikeCard>> implements
        View.OnClickListener, CardUserInteractionPanel.OnShareClickListener,
        CardUserInteractionPanel.OnCommentClickListener,
        CardUserInteractionPanel.OnThumbUpClickListener {

    public final JikeContentView contentView;
    public final CardUserInteractionPanel interactionPanel;
    public final ProfileHeaderBinder headerPresenter;
    public final BaseOnJikeImageViewClickListener imageClickListener;

    /**
     * The header binder gets the same action helper as this holder. Image taps go to the image
     * listener, while title and body taps both open the detail view with the flag set to false.
     */
    public ProfileJikeViewHolder(@NonNull ViewGroup parent) {
        super(parent, 2131559917, CardActionHelper2.create());
        headerPresenter = new ProfileHeaderBinder(itemView.findViewById(2131364921), (CardActionHelper2)actionHelper);
        contentView = findViewById(2131364034);
        contentView.setOnClickListener(this);
        imageClickListener=new JiKeAllLevelCardWhenCLiclJikeImage();
        contentView.setOnChildClickListener(imageClickListener);
        contentView.setOnTitleClickListener(new JikeContentView.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                actionHelper.openJikeDetail(card, false);
            }
        });


        interactionPanel = findViewById(2131366274);
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
    }


    @Override
    public void afterShareClick() {

    }

    /**
     * Shares through the helper and returns false when review passes. Returns true when the review
     * check has blocked the tap and shown a toast.
     */
    @Override
    public boolean interceptBeforeShareClick() {
        if(checkReviewPassed()) {
            actionHelper.share(card);
            return false;
        }
        return true;
    }

    /**
     * The && short-circuits, so the blacklist is consulted only after review passes. A blacklisted
     * author gets no toast here, just a true return with no thumb-up.
     */
    @Override
    public boolean interceptBeforeThumbUp() {
        if(checkReviewPassed() && !isInBlackList()) {
            actionHelper.thumbUp(card);
            return false;
        }
        return true;
    }

    @Override
    public void afterThumbUpClick() {

    }

    @Override
    public boolean interceptBeforeCommentClick() {
        if(checkReviewPassed()) {
            actionHelper.comment(card);
            return false;
        }
        return true;
    }

    /**
     * Looks up the bound card's profile utk, so it throws if no card has been bound.
     */
    public final boolean isInBlackList(){
        return BlackListChecker.isInBlackList(card.profileInfo.utk);
    }

    /**
     * A failed review is checked first and wins. A profile that has neither failed nor passed gets
     * the second toast instead. Both cases return false, and only a passed review returns true.
     */
    public final boolean checkReviewPassed() {
        ProfileInfo profileInfo = card.getProfileInfo();
        if (profileInfo.isReviewFailed()) {
            ToastUtil.showToast(2131822236, false);
            return false;
        } else if (!profileInfo.isPassReview()) {
            ToastUtil.showToast(2131822238, false);
            return false;
        }
        return true;
    }

    @Override
    public void afterCommentClick() {

    }

    @Override
    public void onAttach() {
        if (headerPresenter != null) {
            headerPresenter.onAttach();
        }
    }

    /**
     * Only the content view registers this listener, so the id check matches the id it was found
     * by.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == 2131364034) {
            actionHelper.openJikeDetail(card, false);
        }
    }

    @Override
    public void onDetach() {
        if (headerPresenter != null) {
            headerPresenter.onDetach();
        }
    }

    @Override
    public void onBindViewHolder(ProfileJikeCard card, @Nullable ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(card, actionHelperRelatedData);
        headerPresenter.bind(this.card);
        imageClickListener.onBindData(this.card,actionHelper,0);
        contentView.onBindData(this.card);
        interactionPanel.onBindData(this.card, actionHelperRelatedData);
        interactionPanel.showShareArea(!card.disableShare());
    }

}
