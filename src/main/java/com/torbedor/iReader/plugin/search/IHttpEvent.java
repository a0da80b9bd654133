package com.torbedor.iReader.plugin.search;

/**
 * Callback for the two outcomes of an HTTP request.
 */
public interface IHttpEvent {
    
    public void onHttpEventError(int resultId, String errorMsg);
    
    public void onHttpEventSuccess(Object eventMessage);
}
