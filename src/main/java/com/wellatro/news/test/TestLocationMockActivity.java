/*
 * Edits the mock location kept by MockLocationHelper. On start it shows the stored coordinates,
 * address details and enabled flag, and the switch writes the flag back at once. The lookup button
 * parses the typed coordinates and reverse-geocodes them with AMap's GeocodeSearch. On success it
 * saves the address and coordinates to MockLocationHelper before showing the details.
 */
package com.wellatro.news.test;

import com.wellatro.news.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.json.JSONException;

import unnamed.Logger2;
import unnamed.MockLocationHelper;

public class TestLocationMockActivity extends HipuBaseAppCompatActivity {

    private AppCompatEditText latitudeEt;
    private AppCompatEditText longitudeEt;
    private TextView contentTv;
    private SwitchCompat switchBtn;

    /**
     * Null until the first lookup in which both fields parse.
     */
    private LatLonPoint latLonPoint;

    @Override
    public void onBack(View view) {
        super.onBack(view);
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_location_mock);
        setToolbarTitleText("mock Location 测试");
        // initView must come first because the other two use the fields it sets. initData runs
        // before initListener, so filling the switch from storage does not fire the listener and
        // write the same flag back.
        initView();
        initData();
        initListener();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        double lat = MockLocationHelper.getLatitude();
        double lng = MockLocationHelper.getLongitude();
        // Concatenating with an empty string turns the double into text, e.g. 39.9 becomes "39.9".
        latitudeEt.setText(lat + "");
        longitudeEt.setText(lng + "");
        String cur = "省份 : " + MockLocationHelper.getProvince()
                + "\n城市 : " + MockLocationHelper.getCity()
                + "\n城市编码 : " + MockLocationHelper.getCityCode()
                + "\n地址 : " + MockLocationHelper.getAddress()
                + "\n";
        contentTv.setText(cur);
        boolean b = MockLocationHelper.isMockEnabled();
        switchBtn.setChecked(b);
    }

    private void initListener() {
        // Every toggle is stored immediately, with no confirm step.
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MockLocationHelper.setMockEnabled(isChecked);
        });
    }

    private void initView() {
        latitudeEt = findViewById(R.id.et_latitude);
        longitudeEt = findViewById(R.id.et_longitude);
        contentTv = findViewById(R.id.content_tv);
        switchBtn = findViewById(R.id.mock_switch);
    }


    /**
     * Click handler for the lookup button. Blank fields stop early with a toast; text that is not
     * a number also stops early with a toast.
     */
    public void getLocationInfo(View view) {
        final String lat = latitudeEt.getText().toString();
        final String lng = longitudeEt.getText().toString();
        // The loading text is shown first and is replaced by the failure text on either early
        // return.
        contentTv.setText("加载中...");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            Toast.makeText(this, "经纬度不能为空", Toast.LENGTH_SHORT).show();
            contentTv.setText("加载失败...");
            return;
        }

        // One LatLonPoint is kept and updated in place; each lookup copies it, and the callback
        // reads that copy, so its coordinates always match the address it is saved with.
        try {
            if (latLonPoint == null) {
                latLonPoint = new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));
            } else {
                latLonPoint.setLatitude(Double.parseDouble(lat));
                latLonPoint.setLongitude(Double.parseDouble(lng));
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "经纬度格式错误", Toast.LENGTH_SHORT).show();
            contentTv.setText("加载失败...");
            return;
        }
        final LatLonPoint point = new LatLonPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude());

        // 200 is the search radius around the point, and GeocodeSearch.AMAP names the coordinate
        // system the point is given in.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        // A new search object and listener are made on each click. The result arrives later
        // through onRegeocodeSearched, not as a return value of getFromLocationAsyn.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only code 1000 with a non-null result is handled as success; any other code is
                // appended to the failure text.
                if (i == 1000 && regeocodeResult != null) {
                    RegeocodeAddress addr = regeocodeResult.getRegeocodeAddress();
                    if (addr == null) {
                        contentTv.setText("addr == null，数据请求失败...");
                        return;
                    }
                    // Both saves share one try, so a JSONException from saveMockAddress skips
                    // saveAddressJson, while saveMockLocation below still runs either way. Its
                    // float casts keep about seven significant digits, so a longitude like
                    // 116.397128 is stored to only about five decimal places.
                    try {
                        MockLocationHelper.saveMockAddress(addr, point);
                        MockLocationHelper.saveAddressJson(addr);
                    } catch (JSONException e) {
                        Logger2.logException(e);
                    }
                    //修正地址信息
                    MockLocationHelper.saveMockLocation((float) point.getLatitude(),
                            (float) point.getLongitude(), addr.getFormatAddress());

                    // For any province outside the four names listed, the city replaces it in the
                    // "城市" line: a province P with city C shows C, while "北京市" shows itself. The
                    // "省份" line always uses the raw province.
                    String province = addr.getProvince();
                    String city = addr.getCity();
                    if (!"北京市".equals(province) && !"上海市".equals(province)
                            && !"天津市".equals(province) && !"重庆市".equals(province)) {
                        province = city;
                    }
                    String cur = "省份 : " + addr.getProvince()
                            + "\n城市 : " + province
                            + "\n城市编码 : " + addr.getCityCode()
                            + "\n区域 : " + addr.getDistrict()
                            + "\n区域编码 : " + addr.getAdCode()
                            + "\n街道 : " + addr.getStreetNumber().getStreet()
                            + "\n地址 : " + addr.getFormatAddress() + "\n";
                    contentTv.setText(cur);

                } else {
                    contentTv.setText("数据请求失败..." + i);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        geocodeSearch.getFromLocationAsyn(query);
    }

}
