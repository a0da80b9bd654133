/*
 * Event object carrying a DailyEventBean plus an audio status flag. Both can be changed through
 * setters, and the no-argument constructor leaves the bean null and the flag false.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newheat.event;

import com.wellatro.news.event.IBaseEvent;

import unnamed.DailyEventBean;

public class DailyEvent  implements IBaseEvent {
  private boolean  audioStatus;
  private DailyEventBean  bean;

  public DailyEvent(DailyEventBean bean) {
    this.bean = bean;
  }
  public DailyEventBean getBean() {
    return bean;
  }

  public boolean isAudioStatus() {
    return audioStatus;
  }

  public void setAudioStatus(boolean audioStatus) {
    this.audioStatus = audioStatus;
  }

  public void setBean(DailyEventBean bean) {
    this.bean = bean;
  }

  public DailyEvent() {
  }
}
