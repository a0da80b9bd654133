/*
 * Shows the latitude and longitude held by the LocationHelper singleton. If a fix is still in
 * progress, the activity registers as its listener and fills the views when notified; otherwise it
 * fills them at once.
 */
package com.wellatro.news.test;

import com.wellatro.news.R;
import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.LocationHelper;

public class TestLocationFromImageActivity extends HipuBaseAppCompatActivity implements LocationHelper.LocationListener {
    private TextView vLatitude;
    private TextView vLongitude;
    private TextView vAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_from_image);

        init();
    }

    /**
     * Must run after setContentView, because the views it looks up come from that layout and
     * onLocationChanged may be called straight from here.
     */
    private void init() {
        vLatitude = (TextView) findViewById(R.id.tv_latitude);
        vLongitude = (TextView) findViewById(R.id.tv_longitude);
        vAddress = (TextView) findViewById(R.id.tv_address);

        // Wait for the pending location result, otherwise show the current one right away
        if (LocationHelper.getInstance().isLocating()) {
            LocationHelper.getInstance().addListener(this);
        } else {
            onLocationChanged();
        }
    }

    @Override
    public void onLocationChanged() {
        vLatitude.setText("纬度：" + LocationHelper.getInstance().getLatitude());
        vLongitude.setText("经度：" + LocationHelper.getInstance().getLongitude());

        Location location = new Location("noGPSLocation");
        location.setLatitude(LocationHelper.getInstance().getLatitude());
        location.setLongitude(LocationHelper.getInstance().getLongitude());
    }
}
