package com.torbedor.iReader.plugin.search;

/**
 * Callback for the two outcomes of an HTTP request.
 */
public interface IHttpEvent {
    
    public void onHttpEventError(int resultId, String errorMsg);
    
    public void onHttpEventSuccess(Object eventMessage);

    /** A plugin HTTP event (PluginRely.HTTP_EVENT_ON_ERROR 0, else the result) as one of the two outcomes. */
    default void onHttpEvent(int eventId, Object data) {
        if (eventId == 0) {
            onHttpEventError(eventId, null);
        } else {
            onHttpEventSuccess(data);
        }
    }
}
