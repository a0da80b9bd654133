/*
 * Fetches the top-10 medal table from Top10ApiService via ApiFactory and applies
 * RxTransformers.applySchedulers. Top10TableCallback parses the result and calls the block.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic.data

import unnamed.ApiFactory
import unnamed.RxTransformers
import unnamed.Top10ApiService
import unnamed.MedalItem

class OlympicDataSource {

    fun getTop10Table(block: (data: ArrayList<MedalItem>?, medalTotal: Int?, updateTime: String?, ad: String?) -> Unit) {
        ApiFactory.create(Top10ApiService::class.java)
            .fetch()
            .compose(RxTransformers.applySchedulers())
            .subscribe(Top10TableCallback(block))
    }
}
