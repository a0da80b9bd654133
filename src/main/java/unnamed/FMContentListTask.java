/*
 * Builds the paging and refresh parameters of one channel-list request on top of NewsListTask.
 */
package unnamed;

/**
 * Loads a page of an FM channel's programmes, as a news list of the channel
 * ("channel/news-list-for-channel").
 */
public class FMContentListTask extends NewsListTask {

    public FMContentListTask(TaskListener listener) {
        super(listener);
        setApiPath("channel/news-list-for-channel");
    }

    /**
     * cend is derived as start + count: start 20 and count 10 send cstart "20" and cend "30".
     */
    public void setListParams(String groupFromId, String channelFromId, int start, int count, boolean infinite,
                              boolean refresh, boolean switchLocal, boolean forceRefresh, String forceDocId) {
        addParam("group_fromid", groupFromId);
        addParam("channel_fromid", channelFromId);
        addParam("cstart", String.valueOf(start));
        addParam("cend", String.valueOf(start + count));
        addParam("infinite", String.valueOf(infinite));
        // refresh goes as "1" or "0", while the other flags go as "true" or "false".
        addParam("refresh", refresh ? "1" : "0");
        addParam("switch_local", String.valueOf(switchLocal));
        addParam("force_refresh", String.valueOf(forceRefresh));
        // When forceDocId is null, the key force_docid is left out rather than sent empty.
        if (forceDocId != null) {
            addParam("force_docid", forceDocId);
        }
    }
}
