/*
 * Routes action requests to one of a fixed set of action services chosen by a namespace string,
 * and emits a JSONObject instead of an error. call looks the namespace up in the services map that
 * the constructor fills once. dispatch then runs that service's Observable and turns each failing
 * stage into a canned response from ServiceResponses. The instance is a lazily built process-wide
 * singleton, so every caller shares the one map.
 */
package com.wellatro.protocal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionRequest;
import unnamed.ActionResult;
import unnamed.ActionService;
import unnamed.AppToolService;
import unnamed.ContentActionService;
import unnamed.CardActionService;
import unnamed.GeneralActionService;
import unnamed.HttpRequestService;
import unnamed.MsgDispatchService;
import unnamed.ReportService;
import unnamed.ServiceResponses;
import unnamed.ShareService;
import unnamed.StorageService;
import unnamed.SubscribeChannelService;
import unnamed.SystemInterfaceService;
import unnamed.ThumbsUpService;
import unnamed.ViewService;

public class ServiceManager {

    /**
     * dispatch maps this to the actionNotFound response; any other throwable from a service
     * becomes actionFailed.
     */
    public static class ActionNotFoundException extends Exception {}
    public static class ServiceTimeoutException extends Exception {}

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile ServiceManager sInstance;

    /**
     * Keys are exact, case-sensitive namespace strings matched by call; an unknown or null key
     * yields serviceNotFound.
     */
    public Map<String, ActionService> services;

    public static ServiceManager getInstance() {

        // Checked once without the lock as a fast path and again inside it, so concurrent first
        // calls create only one instance.
        if (sInstance == null) {
            synchronized (ServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new ServiceManager();
                }
            }
        }
        return sInstance;
    }

    public ServiceManager() {

        services = new HashMap<>();

        // Thirteen namespaces are registered, and callers must pass the key text exactly as
        // written here.
        services.put("generalAction", GeneralActionService.getInstance());
        services.put("httpReq", HttpRequestService.getInstance());
        services.put("report", ReportService.getInstance());
        services.put("cardAction", CardActionService.getInstance());
        services.put("share", ShareService.getInstance());
        services.put("storage", StorageService.getInstance());
        services.put("subcribeChannel", SubscribeChannelService.getInstance());
        services.put("systemInterface", SystemInterfaceService.getInstance());
        services.put("thumbsUp", ThumbsUpService.getInstance());
        services.put("contentAction", ContentActionService.getInstance());
        services.put("appTool", AppToolService.getInstance());
        services.put("view", ViewService.getInstance());
        services.put("msgDispatch", MsgDispatchService.getInstance());
    }

    public final Observable<JSONObject> dispatch(ActionService service, final ActionRequest request) {

        return service.call(request)
                .onErrorReturn(new Function<Throwable, ActionResult>() {
                    @Override
                    public ActionResult apply(Throwable throwable) throws Exception {
                        // Errors from the service's own Observable are recovered here as an
                        // ActionResult, so the flatMap below still runs.
                        if (throwable instanceof ActionNotFoundException) {
                            return new ActionResult(ServiceResponses.actionNotFound);
                        }
                        return new ActionResult(ServiceResponses.actionFailed);
                    }
                })
                .flatMap(new Function<ActionResult, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(ActionResult actionResult) throws Exception {
                        // Observable.just rejects null, so a null result fails this step and the
                        // next onErrorReturn maps it to resultError.
                        return Observable.just(actionResult.getResult());
                    }
                })
                .onErrorReturn(new Function<Throwable, JSONObject>() {
                            @Override
                            public JSONObject apply(Throwable throwable) throws Exception {
                                return ServiceResponses.resultError;
                            }
                        }
                );
    }

    public Observable<JSONObject> call(final String namespace, final ActionRequest request) {

        // Example: call("share", req) reaches ShareService through dispatch, while call("shares",
        // req) emits serviceNotFound without touching any service.
        if (services.containsKey(namespace)) {

            ActionService service = services.get(namespace);
            return dispatch(service, request)
                    .onErrorReturn(new Function<Throwable, JSONObject>() {
                        @Override
                        public JSONObject apply(Throwable throwable) throws Exception {
                            return ServiceResponses.callError;
                        }
                    });

        } else {
            return Observable.just(ServiceResponses.serviceNotFound);
        }
    }
}
