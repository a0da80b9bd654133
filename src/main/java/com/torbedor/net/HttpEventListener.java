package com.torbedor.net;

/**
 * Events carry an id and an untyped parameter the receiver must cast.
 */
public interface HttpEventListener {
    /**
     * Dispatch http event for the request
     * @param request sender of the event
     * @param id event id
     * @param param event parameter
     */
    void onHttpEvent(HttpRequest request, int id, Object param);
}
