/*
 * Rewrites the refresh-success tip of a list response according to the channel's source type. The
 * generic parent has already set a default tip, and this override replaces it. The count comes
 * from ChannelResponse.refreshCount when that is positive, and otherwise from
 * ResponseListUtils.calculateRealCount over the item list. Then a count below 1 picks an
 * empty-result string, and a positive count picks a string that usually has the count formatted
 * in. Source types 10018 and 10019 add a subscribed variant.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain.transformer;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.common.util.ResponseListUtils;

import unnamed.AdCardListResponse;
import unnamed.EventTracker;
import unnamed.ResourceUtils;

public class ChannelRefreshSuccessTipsTransformer<Response extends AdCardListResponse> extends GenericRefreshSuccessTipsTransformer<Response> {
    /**
     * Fixed for the transformer's lifetime; it selects every branch below.
     */
    private final int sourceType;

    public ChannelRefreshSuccessTipsTransformer(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void changeRefreshSuccessTip(Response response) {
        // Source type 29 always gets the same fixed string, whatever the count.
        if (sourceType == 29) {
            response.refreshTip = ResourceUtils.getString(2131822077);
        } else {
            int count;
            ResponseListUtils responseListUtils = new ResponseListUtils<>();
            // Only ChannelResponse carries refreshCount and haSubscribed; other responses are
            // counted from their list and never take the subscribed variants.
            boolean isChannelResponse = response instanceof ChannelResponse;
            if (isChannelResponse) {
                ChannelResponse channelResponse = (ChannelResponse) response;
                count = channelResponse.refreshCount;
                // Logs when the server count is zero or negative but items did arrive. For
                // example, refreshCount 0 with 5 items logs the event, and the next step recounts
                // from those 5 items.
                if (count <= 0 && !channelResponse.itemList.isEmpty()) {
                    EventTracker.trackEvent(null, "apiReturnDataButCountEqualsZero");
                }
                if (count <= 0) {
                    // A non-positive server count is never shown as is; the locally computed count
                    // replaces it.
                    count = responseListUtils.calculateRealCount(response.itemList);
                }
            } else {
                count = responseListUtils.calculateRealCount(response.itemList);
            }

            // Below 1 counts as empty. Source type 5 is checked first, then 10018 and 10019, then
            // the list of types that get an empty tip, and everything else gets the general empty
            // string.
            if (count < 1) {
                if (sourceType == 5) {
                    response.refreshTip = ResourceUtils.getString(2131821223);
                } else {
                    if (sourceType == 10018) {
                        response.refreshTip = ResourceUtils.getString(2131821258);
                    } else if (sourceType == 10019) {
                        // Type 10019 picks between two empty-result strings by subscription state;
                        // an unsubscribed or non-channel response shares 10018's string.
                        if (isChannelResponse && ((ChannelResponse) response).haSubscribed) {
                            response.refreshTip = ResourceUtils.getString(2131821259);
                        } else {
                            response.refreshTip = ResourceUtils.getString(2131821258);
                        }
                    } else {

                        // These seven source types receive an empty tip instead of a resource
                        // string.
                        if (sourceType == 36 ||
                                sourceType == 4 ||
                                sourceType == 37 ||
                                sourceType == 15 ||
                                sourceType == 16 ||
                                sourceType == 26 ||
                                sourceType == 14) {
                            response.refreshTip = "";
                        } else {
                            response.refreshTip = ResourceUtils.getString(2131821905);
                        }
                    }
                }
            } else {//有数据
                // With data, 10018 and 10019 format the count into their strings. For example,
                // count 7 on type 10019 with haSubscribed true formats 7 into the subscribed
                // string.
                if (sourceType == 10018) {
                    response.refreshTip = ResourceUtils.getFormattedString(2131821195, count);
                } else if (sourceType == 10019) {
                    if (isChannelResponse && ((ChannelResponse) response).haSubscribed) {
                        response.refreshTip = ResourceUtils.getFormattedString(2131821196, count);
                    } else {
                        response.refreshTip = ResourceUtils.getFormattedString(2131821195, count);
                    }
                } else if (sourceType == 10014) {
                    // Types 10014, 10015 and 10016 get fixed strings that ignore the count.
                    response.refreshTip = ResourceUtils.getString(2131821917);
                } else if (sourceType == 10015 || sourceType == 10016) {
                    response.refreshTip = ResourceUtils.getString(2131821907);
                } else if (sourceType == 32) {
                    response.refreshTip = ResourceUtils.getFormattedString(2131821199, count);
                } else {
                    // Any source type not matched above uses the general string with the count
                    // formatted in.
                    response.refreshTip = ResourceUtils.getFormattedString(2131821198, count);
                }
            }
        }
    }

}
