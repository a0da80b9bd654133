/*
 * Holds the views of a "more" row and keeps the FindMoreView colour in step with the theme:
 * red_light in night mode, red_default otherwise. The colour is set once in the constructor from
 * the current theme, then updated through onNightModeChange while the holder is attached, since it
 * subscribes in onAttach and unsubscribes in onDetach.
 */
package com.wellatro.news.ui.newthememode.viewholder;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.FindMoreView;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.DensityUtils;
import unnamed.NightModeListener;
import unnamed.ThemeManager;

public class ThemeAudioComplexMoreViewHolder extends BaseViewHolder implements NightModeListener {

  /**
   * Converted from dp to pixels once, at class load, so both heights keep the screen density of
   * that moment.
   */
  public static final int HEIGHT_60DP = DensityUtils.dpToPx(60.0f);
  public static final int HEIGHT_50DP = DensityUtils.dpToPx(50.0f);
  public FindMoreView findMoreView;
  public YdTextView moreTextView;
  public YdRelativeLayout rootLayout;

  public ThemeAudioComplexMoreViewHolder(View view) {
    super(view);
    findMoreView = (FindMoreView) view.findViewById(R.id.find_more_view);
    moreTextView = (YdTextView) view.findViewById(R.id.tv_more);
    rootLayout = (YdRelativeLayout) view.findViewById(R.id.rl_audio);

    // Set here because the listener is only registered on attach and reports changes, not the
    // current state.
    if (ThemeManager.getInstance().isNightMode()) {
      findMoreView.setColor(view.getContext().getResources().getColor(R.color.red_light));
    } else {
      findMoreView.setColor(view.getContext().getResources().getColor(R.color.red_default));
    }
  }

  @Override
  public void onAttach() {
    super.onAttach();
    NightModeObservable.getInstance().addWeakListener(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Paired with the subscription in onAttach so a detached holder no longer recolours its view.
    NightModeObservable.getInstance().removeListener(this);
  }

  @Override
  public void onNightModeChange(boolean nightMode) {
    if (nightMode) {
      findMoreView.setColor(itemView.getContext().getResources().getColor(R.color.red_light));
    } else {
      findMoreView.setColor(itemView.getContext().getResources().getColor(R.color.red_default));
    }
  }
}
