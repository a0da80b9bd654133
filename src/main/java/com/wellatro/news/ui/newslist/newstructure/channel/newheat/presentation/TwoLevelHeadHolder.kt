/*
 * Fills a list header's title, date, weekday and description from a response's paper info, and
 * makes its audio button a play/pause toggle. setData caches the response. A click turns the
 * cached cards and their nested cards into one DailyEvent, posts it on the default EventBus and
 * flips the button icon. Between onAttach and onDetach, status events on the main thread set the
 * icon from outside. A playBegin event drops the held DailyEvent, so the next click builds a new
 * one.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse
import com.wellatro.news.R
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.cardWidgets.newheat.event.DailyEvent
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.event.NewHeatAudioStatusEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DailyEventBean
import unnamed.ReportEvent
import unnamed.ResourceUtils

class TwoLevelHeadHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val tvTitle : TextView = itemView.findViewById(R.id.tv_new_heat_two_title)
    private val tvDate : TextView = itemView.findViewById(R.id.tv_new_heat_two_date)
    private val tvWeek : TextView = itemView.findViewById(R.id.tv_new_heat_two_week)
    private val tvDesc : TextView = itemView.findViewById(R.id.tv_new_heat_two_desc)
    private val ivAudioNews : ImageView = itemView.findViewById(R.id.iv_yd_news)
    /**
     * One DailyEvent is reused across clicks, so its isAudioStatus holds the toggle state. It is
     * null before the first click and after a playBegin event.
     */
    private var ivAudioNewsEvent: DailyEvent? = null

    init {
        ivAudioNews.setOnClickListener {
            // Clicks before setData do nothing, because building the event needs the cached
            // response.
            if (cacheBean == null) return@setOnClickListener
            EventBus.getDefault().post(createDailyEvent())
            // This must run after createDailyEvent, which flips isAudioStatus and makes
            // ivAudioNewsEvent non-null for the !! inside.
            updateAudioNewsBackground()
            // The report page is 6060 when the cached duration is 0, otherwise 6061.
            ReportEvent.Builder(801)
                    .page(if(cacheBean!!.duration == 0) 6060 else 6061)
                    .setSubId("btn_brodcast")
                    .send()

        }
        // If the font asset fails to load, the exception is swallowed and the date keeps its
        // current typeface.
        try {
            tvDate.typeface = Typeface.createFromAsset(itemView.context.assets,
                    "fonts/DIN Alternate Bold.ttf")
        } catch (e: Exception) {

        }
    }

    /**
     * Written only by setData and read by the click handler.
     */
    private var cacheBean : NewHeatTwoLevelResponse? = null

    fun onAttach() {
        // Calls must pair with onDetach, otherwise the holder keeps getting status events after it
        // is detached.
        EventBus.getDefault().register(this)
    }

    fun onDetach() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NewHeatAudioStatusEvent) {
        if (event.playOrPowerOff) {
            ivAudioNews.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ydrb_audio_pause))
        } else {
            ivAudioNews.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ydrb_audio_start))
        }
        if (event.playBegin) {//开始播放时重置为默认状态
            ivAudioNewsEvent = null
            ivAudioNews.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ydrb_audio_start))
        }
    }

    fun setData(result: NewHeatTwoLevelResponse) {
        cacheBean = result
        tvTitle.text = result.paperInfo?.type
        tvDesc.text = result.paperInfo?.desc
        tvDate.text = formatDate(result)
        tvWeek.text = result.paperInfo?.week
        // A cached response without paperInfo still hides the button, so no click can reach
        // createDailyEvent for it.
        if (result.paperInfo == null) {
            ivAudioNews.visibility = View.GONE
        } else {
            ivAudioNews.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the second dot-separated segment, so "12.34.56" gives "34". It returns null when the
     * date is null, empty or has no dot.
     */
    private fun formatDate(result: NewHeatTwoLevelResponse) : String?{
        val date = result.paperInfo?.date?: return null
        if (date.isEmpty())return null
        if (!date.contains("."))return null
        val list = date.split(".")
        if (list.size < 2)return null
        return list[1]
    }

    private fun createDailyEvent(): DailyEvent {
        if (ivAudioNewsEvent == null) {
            ivAudioNewsEvent = DailyEvent()
        }
        val se = DailyEventBean()
        se.backgroundImage = cacheBean!!.paperInfo?.backgroundImage
        se.type = cacheBean!!.paperInfo?.type
        se.duration = cacheBean!!.duration
        // The list is flattened depth-first, each card followed by its own children. For cards A
        // (children a1, a2) and B, the result is A, a1, a2, B.
        val list = mutableListOf<Card>()
        cacheBean?.let {
            (it.contentList as List<NewHeatTwoLevelResponse.TwoLevelCard>?)?.let { cards ->
                for (two in cards){
                    list.add(two)
                    two.contentList?.let {
                        for (twoo in it){
                            list.add(twoo)
                        }
                    }
                }
            }
        }
        se.contentList = list
        ivAudioNewsEvent?.bean = se
        // Each click inverts the status on the same event, so clicks alternate between asking for
        // play and asking for pause.
        this.ivAudioNewsEvent?.isAudioStatus = !(this.ivAudioNewsEvent?.isAudioStatus ?: false)
        return ivAudioNewsEvent!!
    }

    private fun updateAudioNewsBackground() {
        if (ivAudioNewsEvent!!.isAudioStatus) {
            ivAudioNews.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ydrb_audio_pause))
        } else {
            ivAudioNews.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ydrb_audio_start))
        }
    }

}
