/*
 * Net listener that can submit a typed response and receive either the response on success or an
 * error code with its message.
 */
package com.torbedor.iReader.idea;

import com.torbedor.net.NetListener;

public interface IdeaService<T> extends NetListener {

    IdeaResponse<T> submit(IdeaResponse<T> response);

    void onSuccess(IdeaResponse<T> response);

    void onError(int code, String msg);
}
