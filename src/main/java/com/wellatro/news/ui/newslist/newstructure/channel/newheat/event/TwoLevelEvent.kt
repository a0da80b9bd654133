/*
 * Marker event with no fields; its type alone carries the signal.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.event

import com.wellatro.news.event.IBaseEvent

class TwoLevelEvent : IBaseEvent
