/*
 * Defines the contract for starting guest-account creation and the two callback shapes that
 * receive its start, success and failure events. The listener also gets the request, while the
 * view gets only the result.
 */
package com.wellatro.news.ui.guide.newuser.guestAccout;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.LoginError;
import unnamed.LoginRequest;

public interface ICreateGuestPresenter extends IPresenter {
    void createGuestAccount(LoginRequest param);

    public interface CreateGuestListener {
        void onCreateGuestStart();

        void onCreateGuestSuccess(LoginRequest param, LoginError data);

        void onCreateGuestFailed(LoginRequest param, LoginError errMsg);
    }

    /**
     * No-op listener, so a subclass can override only the events it needs.
     */
    public static class EmptyCreateGuestListener implements CreateGuestListener {

        @Override
        public void onCreateGuestStart() {

        }

        @Override
        public void onCreateGuestSuccess(LoginRequest loginRequest, LoginError result) {

        }

        @Override
        public void onCreateGuestFailed(LoginRequest loginRequest, LoginError errMsg) {

        }
    }

    public interface CreateGuestView {
        void createGuestStartView();

        void createGuestSuccessView(LoginError result);

        void createGuestFailedView(LoginError errMsg);
    }

    void setView(CreateGuestView mView);

}
