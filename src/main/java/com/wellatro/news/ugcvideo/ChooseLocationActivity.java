/*
 * Lets the user pick a nearby place from a list and returns it as the activity result. The
 * permission callbacks build the list and the location and point-of-interest search clients on
 * their first call. After that, binding the list's loading footer drives the work: the first call
 * gets one location fix, and each later call fetches the next page of places sorted by distance
 * and appends it. Shared flags record whether a request is in flight, whether paging has ended and
 * whether loading or permission failed, and the adapter reads them to choose which footer to show.
 * Tapping a row returns that place under EXTRA_LOCATION_INFO.
 */
package com.wellatro.news.ugcvideo;

import com.wellatro.news.R;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import unnamed.ResourceUtils;
import unnamed.PermissionHelper;
import unnamed.AppContext;
import unnamed.DebugToast;
import unnamed.DensityUtils;

public class ChooseLocationActivity extends HipuBaseAppCompatActivity {

    /**
     * Result extra that carries the chosen LocationInfo back to the caller.
     */
    public static final String EXTRA_LOCATION_INFO = "locationInfo";
    /**
     * Input extra with the id of the previously chosen place, used to put a check mark on that
     * row.
     */
    public static final String EXTRA_LOCATION_ID = "locationId";

    private static final int REQUEST_LOCATION_PERMISSION = 4006;

    private PoiSearch mPoiSearch;
    /**
     * One query object is reused for every page; its location and page number are set before each
     * search.
     */
    private PoiSearch.Query mQuery;
    private AMapLocationClient mClient;

    private String mPreviousLocationId;
    /**
     * Next result page to request, starting at 1; it advances only after a page returns at least
     * one place.
     */
    private int mPageNum = 1;
    /**
     * Null until the single location fix succeeds; while it is null, locateAndSearch asks for a
     * fix instead of searching.
     */
    private LatLonPoint mLocation;
    /**
     * Set once a page comes back empty; the footer then shows the end-of-list text and no longer
     * triggers loads.
     */
    private boolean mLoadFinished;
    /**
     * Set by a failed search, a failed fix or a refused permission; the adapter checks it before
     * mLoadFinished when it picks the footer type.
     */
    private boolean mFailed;
    /**
     * Chooses the failure footer's text, and whether tapping it opens the settings dialog or calls
     * checkAndRequestPermission.
     */
    private boolean mPermissionDeniedPermanently;
    /**
     * Set in onStop so that onResume re-checks only after the screen was left and then returned
     * to.
     */
    private boolean mRequestPermissionOnResume;
    /**
     * Guards locateAndSearch so that only one fix or page request is in flight at a time; each
     * callback clears it.
     */
    private boolean isSearching;

    private RecyclerView mRecyclerView;
    /**
     * Rows backing the adapter; index 0 is always the opt-out entry, and search results are only
     * appended after it.
     */
    private final List<LocationInfo> mLocationInfoList = new ArrayList<>();
    /**
     * Entry with an empty id, an empty address and zero coordinates; the empty id gives it its own
     * name color, and the empty address hides its address line.
     */
    private final LocationInfo mDoNotShowLocation = new LocationInfo("", 0, 0, "", ResourceUtils.getString(2131820991), "");

    /**
     * Runs after initView, because the search and location callbacks call notifyDataSetChanged on
     * mRecyclerView's adapter.
     */
    private void init() {
        mLocationInfoList.add(mDoNotShowLocation);
        // Empty keyword with a pipe-separated category filter, so results are restricted by
        // category alone.
        mQuery = new PoiSearch.Query("", "餐饮服务|商务住宅|生活服务");
        // Orders results by distance from the point that is later passed to setLocation.
        mQuery.setDistanceSort(true);
        mPoiSearch = new PoiSearch(this, mQuery);
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int code) {
                // On success, each returned place is appended; a null or empty page ends paging.
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    List<PoiItem> poiItems = poiResult.getPois();

                    if (poiItems == null || poiItems.isEmpty()) {
                        mLoadFinished = true;
                    } else {
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItem poiItem = poiItems.get(i);
                            mLocationInfoList.add(new LocationInfo(poiItem.getPoiId(), poiItem.getLatLonPoint().getLatitude(),
                                    poiItem.getLatLonPoint().getLongitude(), poiItem.getCityName(), poiItem.getTitle(), poiItem.getSnippet()));
                        }
                        // Example: after page 1 returns items, mPageNum becomes 2, and the next
                        // footer bind sends that value through setPageNum.
                        mPageNum++;
                    }

                    // The refresh also rebinds the footer if it is on screen; while it is still
                    // the loading type, binding it calls locateAndSearch again, so pages keep
                    // loading until one is empty or fails.
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    mFailed = true;
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
                // Cleared in every branch so that the next footer bind can start a request.
                isSearching = false;
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                isSearching = false;
                // Shows the result code as a debug toast and clears the in-flight flag.
                DebugToast.show(ChooseLocationActivity.this, i + "");
            }
        });

        mClient = new AMapLocationClient(AppContext.getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix only; later pages reuse mLocation and never ask for the location again.
        option.setOnceLocation(true);
        mClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    int code = aMapLocation.getErrorCode();
                    if (code == AMapLocation.LOCATION_SUCCESS) {
                        mLocation = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        mQuery.setLocation(mLocation);
                        // Cleared before calling locateAndSearch, which would otherwise return at
                        // its guard; now that mLocation is set, the call sends the first page
                        // search.
                        isSearching = false;
                        locateAndSearch();
                    } else {
                        // A non-success code or a null result marks failure, and the refreshed
                        // footer shows the failure text instead of retrying.
                        isSearching = false;
                        mFailed = true;
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    isSearching = false;
                    mFailed = true;
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
        mClient.setLocationOption(option);
    }

    /**
     * Must come before init and before any notify call, because the search and location callbacks
     * dereference mRecyclerView's adapter.
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setAdapter(new LocationAdapter());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Entry point for both steps: with no location it starts the one-shot fix, whose listener
     * calls back here; with a location it requests page mPageNum. Repeat calls made while a
     * request runs return at once.
     */
    private void locateAndSearch() {
        if (isSearching) {
            return;
        }

        isSearching = true;
        if (mLocation == null) {
            mClient.startLocation();
        } else {
            mQuery.setPageNum(mPageNum);
            mPoiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558442);

        setToolbarTitleText(getString(2131821506));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Normalised to "" so that TextUtils.equals in the adapter matches the opt-out entry's
        // empty id when nothing was chosen before.
        mPreviousLocationId = getIntent().getStringExtra(EXTRA_LOCATION_ID);
        if (TextUtils.isEmpty(mPreviousLocationId)) {
            mPreviousLocationId = "";
        }

        checkAndRequestPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mClient stays null until a permission callback has run init, hence the check.
        if (mClient != null) {
            mClient.onDestroy();
        }
    }

    @PermissionFail(requestCode = REQUEST_LOCATION_PERMISSION)
    public void onRequestLocationPermissionFail() {
        // Failure turns the footer into the failure type, so no location fix or search starts
        // after the setup below.
        mFailed = true;
        // Refused with no rationale left to show: the user chose not to be asked again.
        mPermissionDeniedPermanently = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);

        // The first callback builds the views and clients; later callbacks only refresh the
        // footer.
        if (mRecyclerView == null) {
            initView();
            init();
        } else {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @PermissionSuccess(requestCode = REQUEST_LOCATION_PERMISSION)
    public void onRequestLocationPermissionSuccess() {
        // Clearing mFailed lets the footer become the loading type, and binding that footer is
        // what starts the first fix.
        mFailed = false;
        mPermissionDeniedPermanently = false;

        if (mRecyclerView == null) {
            initView();
            init();
        } else {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void checkAndRequestPermission() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checks only on a return from a stop after a permanent denial; the flag is cleared
        // first, so each stop leads to at most one re-check.
        if (mRequestPermissionOnResume && mPermissionDeniedPermanently) {
            mRequestPermissionOnResume = false;
            checkAndRequestPermission();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mRequestPermissionOnResume = true;
    }

    /**
     * Shows every entry of mLocationInfoList followed by one footer row whose type comes from the
     * activity's flags.
     */
    public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The footer sits at index size. Types are 0 for a place row, 1 for loading, 2 for
            // failure and 3 for no more results. Example: the opt-out entry plus 20 places gives
            // size 21 and 22 items, and position 21 is the footer.
            if (position == mLocationInfoList.size()) {
                if (mFailed) {
                    return 2;
                } else {
                    if (mLoadFinished) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            } else {
                return 0;
            }
        }

        @Override
        public int getItemCount() {
            return mLocationInfoList.size() + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Place rows are recognised by their holder class; footers are recognised by their
            // view type.
            if (viewHolder instanceof LocationViewHolder) {
                final LocationViewHolder locationHolder = (LocationViewHolder) viewHolder;
                final LocationInfo locationInfo = mLocationInfoList.get(i);

                // An empty id marks the opt-out entry.
                if (TextUtils.isEmpty(locationInfo.getId())) {
                    locationHolder.nameText.setTextColor(ContextCompat.getColor(ChooseLocationActivity.this, 2131099871));
                } else {
                    locationHolder.nameText.setTextColor(ContextCompat.getColor(ChooseLocationActivity.this, 2131099801));
                }

                locationHolder.nameText.setText(locationInfo.getLocationName());

                if (TextUtils.isEmpty(locationInfo.getAddress())) {
                    locationHolder.addressText.setVisibility(View.GONE);
                } else {
                    locationHolder.addressText.setText(locationInfo.getAddress());
                    locationHolder.addressText.setVisibility(View.VISIBLE);
                }

                // The check mark goes on the row whose id equals the incoming id; when none was
                // given, both ids are "" and the opt-out row is marked.
                if (TextUtils.equals(mPreviousLocationId, locationInfo.getId())) {
                    locationHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    locationHolder.checkIcon.setVisibility(View.GONE);
                }

                locationHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the live position rather than the bound index, which can be stale
                        // after rows are appended; -1 means the holder is no longer bound, so the
                        // tap is ignored.
                        int position = locationHolder.getAdapterPosition();
                        if (position == -1) {
                            return;
                        }

                        Intent intent = new Intent();
                        // The cast requires LocationInfo to be Parcelable; the caller reads it
                        // back with the EXTRA_LOCATION_INFO key.
                        intent.putExtra(EXTRA_LOCATION_INFO, (Parcelable) mLocationInfoList.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else if (getItemViewType(i) == 1) {
                // Binding the loading footer is what loads more: it starts the fix or the next
                // page, and the in-flight guard drops repeat calls from rebinding.
                locateAndSearch();
            } else if (getItemViewType(i) == 2) {
                TextView textView = (TextView) viewHolder.itemView;

                // After a permanent denial, tapping opens the settings dialog; otherwise tapping
                // calls checkAndRequestPermission.
                if (mPermissionDeniedPermanently) {
                    textView.setText(getString(2131821361));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PermissionHelper.showSettingDialog(null, null);
                        }
                    });
                } else {
                    textView.setText(getString(2131821360));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkAndRequestPermission();
                        }
                    });
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Type 0 inflates a place row; every footer type shares one centered TextView built in
            // code.
            if (i == 0) {
                return new LocationViewHolder(LayoutInflater.from(ChooseLocationActivity.this)
                        .inflate(2131559517, viewGroup, false));
            } else {
                TextView textView = new TextView(ChooseLocationActivity.this);
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(0, DensityUtils.dpToPx(19.0F), 0, DensityUtils.dpToPx(19.0F));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColor(ChooseLocationActivity.this, 2131100216));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                // The loading and end texts are fixed when the view is created; the failure text
                // depends on mPermissionDeniedPermanently, so it is set on each bind instead.
                if (i == 1) {
                    textView.setText(getString(2131821994));
                } else if (i == 3) {
                    textView.setText(getString(2131821346));
                }

                return new FooterViewHolder(textView);
            }
        }
    }

    /**
     * Keeps the name, address and check-mark views, looked up once per inflated row.
     */
    public static class LocationViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView addressText;
        public ImageView checkIcon;

        public LocationViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.text_name);
            addressText = view.findViewById(R.id.text_address);
            checkIcon = view.findViewById(R.id.icon_check);
        }
    }

    /**
     * Holds a footer TextView; it needs no fields, because footers are told apart by view type.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }
}
