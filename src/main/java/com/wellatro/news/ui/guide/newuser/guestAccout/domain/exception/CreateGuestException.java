/*
 * Checked exception that carries a LoginError, so an error handler can recover the failure details
 * from a thrown Throwable.
 */
package com.wellatro.news.ui.guide.newuser.guestAccout.domain.exception;

import unnamed.LoginError;

public class CreateGuestException extends Exception {

    private static final long serialVersionUID = 5709193212545254677L;
    public final LoginError loginResponse;
    public CreateGuestException(LoginError result) {
        this.loginResponse = result;
    }
}
