/*
 * Extends AdmireActionHelper with network gating and follow-button and card-type checks. The
 * constructor installs UGC and we-media sub-helpers through the base setters. Admire and dislike
 * show a toast and stop when no network is available; requestStatus and launchSource pass straight
 * to the base class. isValidUgc and isValidWemedia decide which report the calling helpers send.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.blacklist.Blacklist;
import com.wellatro.news.ui.newslist.data.IAdmirable;
import com.wellatro.news.ui.newslist.data.IUgcInfo;
import com.wellatro.news.ui.newslist.data.IWeMediaInfo;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.AdmireActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.IAdmireActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.UGCActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.WeMediaActionHelper;

import unnamed.ResourceUtils;
import unnamed.AccountManager;
import unnamed.NetworkUtil;
import unnamed.AccountManager2;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;

/**
 * Helper for action happened on header.
 */
public class JikeHeaderActionHelper extends AdmireActionHelper {

	/**
	 * Installs both sub-helpers through the base class setters before any action can run.
	 */
	public JikeHeaderActionHelper(Context context) {
		setUgcActionHelper(new UGCActionHelper(context));
		setWeMediaActionHelper(new WeMediaActionHelper(context));
	}

	/**
	 * Returns true after showing a fixed no-network toast, so callers can simply return.
	 */
	private boolean netBroken() {
		if (!NetworkUtil.isNetworkAvailable()) {
			// string resource id
			ToastUtil.showToast(ResourceUtils.getString(2131821528), false);
			return true;
		}
		return false;
	}

	@Override
	public void admire(IAdmirable card, IAdmireActionHelper.IUiCallback callback) {
		if (netBroken()) {
			return;
		}

		super.admire(card, callback);
	}

	@Override
	public void dislike(IAdmirable card, IAdmireActionHelper.IUiCallback callback) {
		if (netBroken()) {
			return;
		}

		super.dislike(card, callback);
	}

	@Override
	public void requestStatus(IAdmirable card, IAdmireActionHelper.IUiCallback callback) {
		super.requestStatus(card, callback);
	}

	@Override
	public void launchSource(IAdmirable card, IAdmireActionHelper.IUiCallback callback) {
		super.launchSource(card, callback);
	}

	/**
	 * Should not display UGC/media blacklist follow btn.
	 *
	 * @param utk ugc utk
	 * @return if invalid
	 */
	public boolean isInvalidDisplayUgcFollowBtn(String utk) {
		if (TextUtils.isEmpty(utk)) {
			return true;
		}

		// The follow button is hidden for the signed-in user's own utk or a blacklisted one. A
		// null blacklist counts as containing nobody, so only the own-account check applies then.
		Blacklist blacklist = ServiceLocator.get(AccountManager.class).getBlacklist();
		return TextUtils.equals(utk, AccountManager2.getInstance().getAccount().utk) || (blacklist != null && blacklist.containUser(utk));
	}

	public boolean isValidUgc(IAdmirable card) {
		// A card counts as UGC only if it implements IUgcInfo and its UgcInfo is non-null.
		return card instanceof IUgcInfo && ((IUgcInfo) card).getUgcInfo() != null;
	}

	public boolean isValidWemedia(IAdmirable card) {
		// A card counts as we-media only if it implements IWeMediaInfo and its channel is
		// non-null.
		return card instanceof IWeMediaInfo && ((IWeMediaInfo) card).getWeMediaChannel() != null;
	}

}
