/*
 * Turns a failed API task behind a news list response into a thrown exception. Only responses that
 * implement INewsListApi are checked. A task counts as failed when either its task result or its
 * API result reports no success. The task error code chooses the exception type and code, and the
 * API error code is used only when the task code is 0.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;
import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;

import io.reactivex.functions.Consumer;

import unnamed.BaseApiTask;
import unnamed.NewsListResponse;

public class CheckIfNewsListApiSuccess<ChannelNewsListResponse extends NewsListResponse> implements Consumer<ChannelNewsListResponse> {

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        if (channelNewsListResponse instanceof INewsListApi) {
            // The task returned by getBaseApiTask is cast to BaseApiTask so its two results can be
            // read.
            BaseApiTask apiTask = (BaseApiTask) ((INewsListApi) channelNewsListResponse).getBaseApiTask();
            if (!apiTask.getResult().isSuccess() || !apiTask.getAPIResult().isSuccess()) {
                throw getException(getTaskErrorCode(apiTask), getApiErrorCode(apiTask));
            }
        }
    }

    /**
     * Task codes 7, 3 and 4 become a NetworkException with the same code. Task code 0 becomes an
     * ApiException carrying the API code, and any other task code becomes NetworkException 8.
     * Example: task 0 with API 46 gives ApiException 46, and task 5 gives NetworkException 8.
     */
    private Exception getException(int taskErrorCode, int apiErrorCode) {
        Exception exception;
        switch (taskErrorCode) {
            case 7:
                exception = new NetworkException(7, null);
                break;
            case 3:
                exception = new NetworkException(3, null);
                break;
            case 4:
                exception = new NetworkException(4, null);
                break;
            case 0: {
                switch (apiErrorCode) {
                    case 44:
                        exception = new ApiException(44, null);
                        break;
                    case 46:
                        exception = new ApiException(46, null);
                        break;
                    default:
                        exception = new ApiException(apiErrorCode, null);
                        break;
                }
            }
            break;
            default:
                exception = new NetworkException(8, null);
                break;
        }
        return exception;
    }

    private int getTaskErrorCode(BaseApiTask apiTask) {
        // A missing task result yields 8, which getException sends to its default branch as
        // NetworkException 8.
        return apiTask.getResult() != null ? apiTask.getResult().getErrorCode() : 8;
    }

    private int getApiErrorCode(BaseApiTask apiTask) {
        // A missing API result also yields 8; it only matters when the task code is 0, where it
        // becomes ApiException 8.
        return apiTask.getAPIResult() != null ? apiTask.getAPIResult().getErrorCode() : 8;
    }


}
