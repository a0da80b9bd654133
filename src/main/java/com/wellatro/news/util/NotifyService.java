package com.wellatro.news.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.NewsItem;

/**
 * Keeps the news that arrived as notifications, newest first, so the popular list can show them
 * at its top (getPushNews). Started when the network comes back; it counts as running until it
 * has handled its start.
 */
public class NotifyService extends Service {

    private static final int MAX_CACHED = 20;
    private static final LinkedList<NewsItem> pushNews = new LinkedList<>();
    private static volatile boolean running;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        running = true;
        try {
            context.startService(new Intent(context, NotifyService.class));
        } catch (RuntimeException e) {
            // Not allowed to start now (e.g. the app is in the background).
            running = false;
        }
    }

    public static boolean isRunning() {
        return running;
    }

    /** Adds a news item that came as a notification. */
    public static void addPushNews(NewsItem item) {
        if (item == null) {
            return;
        }
        synchronized (pushNews) {
            pushNews.remove(item);
            pushNews.addFirst(item);
            while (pushNews.size() > MAX_CACHED) {
                pushNews.removeLast();
            }
        }
    }

    /** Takes up to max of the cached notification news, newest first; they are not given twice. */
    public static List<NewsItem> getPushNews(int max) {
        List<NewsItem> result = new ArrayList<>();
        synchronized (pushNews) {
            while (result.size() < max && !pushNews.isEmpty()) {
                result.add(pushNews.removeFirst());
            }
        }
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = false;
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }
}
