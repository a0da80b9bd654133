package com.torbedor.iReader.core.download.plug;

import com.torbedor.iReader.account.AccountLoginTask;

/** The host's login arrived through the IPC service: the service has nothing more to do. */
public class AccountLoginCallback implements AccountLoginTask.Callback {
    private final IPCService service;

    public AccountLoginCallback(IPCService service) {
        this.service = service;
    }

    @Override
    public void onLoginResult(boolean success) {
        IPCService.finishSilently(service);
    }
}
