/*
 * Logs an online action whenever any event arrives, but only when the group from-id is "g181";
 * events for other groups are ignored. The logging is handed to TaskExecutor. It looks up an
 * action code, wraps it in an OnlineEntity, and sends it under log event 51.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import unnamed.ActionLogger;
import unnamed.OnlineActionHelper;
import unnamed.ReportEvent;
import unnamed.TaskExecutor;

import wellatro.data.rawlog.online.nano.OnlineEntity;

public class ReportConsumer implements Consumer<Object> {


    /**
     * Whatever this starts as, the constructor always overwrites it.
     */
    private String groupFromId = "g181";

    public ReportConsumer(String groupFromId){
        this.groupFromId = groupFromId;
    }

    @Override
    public void accept(Object reportEvent) throws Exception {
        if (TextUtils.equals("g181",groupFromId)){
            TaskExecutor.getInstance().execute(() -> {
                int action = OnlineActionHelper.getActionCode("OnlineAction.DROPDOWN_DATA");
                // Only codes from 1 to 9999 are logged; anything else is skipped.
                if (action > 0 && action < 10000) {
                    OnlineEntity onlineEntity =
                            new ActionLogger.LogExtraBuilder()
                                    .setActionCode(action)
                                    .build();

                    new ActionLogger
                            .LogEventBuilder(51)
                            .setOnlineEntity(onlineEntity)
                            .send();
                }
            });
        }
    }
}
