package unnamed;

/**
 * What the user picked in the dislike menu: the reason text, or a final reason (its id) that
 * replaces it, the channel it came from, and an action id (0 for a plain dislike, other ids for
 * menu actions). A reason is reported as a dislike event unless the card reports on its own.
 */
public class DislikeReason {
    private String reason;
    private String finalReason;
    private String channelFromId;
    private String title;
    private int actionId;
    private boolean reportable = true;
    private boolean dismissDialog = true;

    public DislikeReason() {
    }

    public DislikeReason(String reason, String finalReason, int actionId) {
        this.reason = reason;
        this.finalReason = finalReason;
        this.actionId = actionId;
    }

    public String getReason() {
        return reason;
    }

    public String getDislikeReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean hasFinalReason() {
        return finalReason != null && finalReason.length() > 0;
    }

    public String getFinalReason() {
        return finalReason;
    }

    public String getReasonId() {
        return finalReason;
    }

    public void setFinalReason(String finalReason) {
        this.finalReason = finalReason;
    }

    public String getChannelFromId() {
        return channelFromId;
    }

    public void setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public boolean isReportable() {
        return reportable;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    public void setNeedReport(boolean needReport) {
        setReportable(needReport);
    }

    public void setRecordable(boolean recordable) {
        setReportable(recordable);
    }

    public void setSendToServer(boolean sendToServer) {
        setReportable(sendToServer);
    }

    public boolean isDismissDialog() {
        return dismissDialog;
    }

    public void setDismissDialog(boolean dismissDialog) {
        this.dismissDialog = dismissDialog;
    }
}
