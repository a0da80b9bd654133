/*
 * Task exception that stores an API error code and offers a static lookup of message text by code
 * in ApiErrorMessages.
 */
package com.wellatro.news.api;

import com.wellatro.news.tasks.TaskException;

import unnamed.ApiErrorMessages;

public class APIException extends TaskException {

	private static final long serialVersionUID = -8657679723153059690L;

	public APIException(int errorCode) {
		super(null);
		mErrorCode = errorCode;
	}

	public static String getErrorMessage(int errorCode) {
		return ApiErrorMessages.messages.get(errorCode);
	}
}
