/*
 * Event object with two audio flags: playing or off, and playback start.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.event

import com.wellatro.news.event.IBaseEvent

class NewHeatAudioStatusEvent : IBaseEvent {
    //正在播放还是关闭播放
    var playOrPowerOff: Boolean = false
    //是否开始初始化播放
    var playBegin: Boolean = false
}
