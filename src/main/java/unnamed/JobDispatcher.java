package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.HipuService;

/**
 * Runs a scheduled job other than the periodic one (charging, idle, unmetered network): each is a
 * moment for the background pull, so it hands HipuService its fetch (service type 80).
 */
public class JobDispatcher {

    public static void a(int jobId, Context context) {
        Logger2.d("JobDispatcher", "job " + jobId);
        Intent intent = new Intent(context, HipuService.class);
        intent.putExtra("service_type", 80);
        HipuService.launchService(context, intent);
    }
}
