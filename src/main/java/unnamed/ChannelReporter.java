/*
 * Gathers the channel ids seen for one document and reports them as a single action together with
 * the document id. A separate static method reports a channel scroll at once. Callers set the
 * document id first, then add channels, then call report. report sends only when a document id and
 * at least one channel are present. Afterwards it clears the document id and the bottom list.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelReporter {

    private static volatile ChannelReporter instance;

    /**
     * Double-checked lazy creation; the volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static ChannelReporter getInstance(){
        if(instance == null){
            synchronized (ChannelReporter.class){
                if(instance == null){
                    instance = new ChannelReporter();
                }
            }
        }
        return instance;
    }

    private String docId;
    private String topChannel;
    private List<String> bottomChannels = new ArrayList<String>();

    private ChannelReporter(){

    }

    public void setDocId(String docId){
        this.docId = docId;
        bottomChannels.clear();
    }

    /**
     * A top channel replaces the previous one; bottom channels keep insertion order and skip
     * duplicates.
     */
    public void addChannel(String channelId, boolean topChannel){
        if(topChannel){
            this.topChannel = channelId;
        }else if(!this.bottomChannels.contains(channelId)){
            this.bottomChannels.add(channelId);
        }
    }

    public void report(){
        if(TextUtils.isEmpty(this.docId) || (TextUtils.isEmpty(this.topChannel) && !(bottomChannels != null && bottomChannels.size() !=0)))return;

        ContentValues values = new ContentValues();
        values.put("docId", this.docId);
        if(!TextUtils.isEmpty(this.topChannel)){
            values.put("topChannel", "[" + this.topChannel +"]");
        }
        if(bottomChannels != null && bottomChannels.size() !=0){
            // Bottom ids are joined with commas inside brackets, so "c1" and "c2" become
            // "[c1,c2]".
            values.put("bottomChannel", "[" +  TextUtils.join(",", bottomChannels) + "]");
        }

        ActionReporter.reportWithValues(3002, values);

        setDocId(null);

    }




    /** The channel's list was scrolled (the scroll type, e.g. 4 for the discovery list). */
    public static void reportChannelScroll(String channelId, String channelFromId, int type) {
        ContentValues values = new ContentValues();
        values.put("channelId", channelId);
        values.put("channelFromId", channelFromId);
        values.put("type", type);
        ActionReporter.reportWithValues(com.wellatro.news.report.protoc.ActionMethod.BROWSER_CHANNEL, values);
    }
}
