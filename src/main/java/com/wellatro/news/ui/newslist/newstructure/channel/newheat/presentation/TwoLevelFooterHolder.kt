/*
 * Footer row with a share button. setData only caches the response. The click handler reads the
 * cached response, chooses block 6060 when its duration is 0 and 6061 otherwise, passes the block
 * to the listener, and then reports event 801 with it. Clicks before setData do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import com.wellatro.news.R
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse

import unnamed.ReportEvent

class TwoLevelFooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var cacheBean: NewHeatTwoLevelResponse? = null

    private val ivShare = itemView.findViewById<ImageView>(R.id.iv_two_level_share);

    private var onClick: ((Int) -> Unit)? = null;

    init {
        ivShare.setOnClickListener {
            cacheBean?.apply {
                val block = if (duration == 0) 6060 else 6061;
                // The listener may be unset; the report below is still sent.
                onClick?.invoke(block)
                ReportEvent.Builder(801).setTarget(block).button("btn_share").report()
            }
        }
    }

    fun setData(bean: NewHeatTwoLevelResponse) {
        cacheBean = bean;
    }

    fun setOnShareClickListener(onClick: (Int) -> Unit) {
        this.onClick = onClick;
    }
}
