package com.torbedor.net;

/**
 * Hears the events of a request. Implement either form: events from an HttpChannel reach
 * the channel form when the request form is not overridden.
 */
public interface OnHttpEventListener extends HttpEventListener {

    @Override
    default void onHttpEvent(HttpRequest request, int id, Object param) {
        if (request instanceof HttpChannel) {
            onHttpEvent((HttpChannel) request, id, param);
        }
    }

    default void onHttpEvent(HttpChannel channel, int id, Object param) {
    }
}
