/*
 * Main screen that hosts four tab fragments in a ViewPager and tracks the device's city. Once
 * coarse location permission is granted, it requests network location updates. Each fix is
 * reverse-geocoded, and the city is saved in shared preferences under city and posted as a
 * LocationMessageEvent on the default EventBus. Activity results are forwarded to every tab, and
 * location updates are removed in onDestroy.
 */
package com.xys.yyh.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.xys.yyh.R;
import com.xys.yyh.bean.LocationMessageEvent;
import com.xys.yyh.common.BaseActivity;
import com.xys.yyh.ui.activity.user.UserHomepageActivity;
import com.xys.yyh.ui.adapter.ViewPageFragmentPagerAdapter;
import com.xys.yyh.ui.fragment.home.FindLoveFragment;
import com.xys.yyh.ui.fragment.home.GiftFragment;
import com.xys.yyh.ui.fragment.home.HomeFragment;
import com.xys.yyh.ui.fragment.home.MateHomeFragment;
import com.xys.yyh.util.IntentUtils;
import com.xys.yyh.util.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面：首页、找对象、配对、礼物四个标签
 */
public class MainActivity extends BaseActivity {
    /**
     * The order must match the titles array in initView, because fragment i gets title i.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private LocationManager mLocationManager;

    /**
     * Only the locality of the first geocoder result is used, and each update triggers a new
     * lookup.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Any exception from the lookup, such as an IOException when geocoding is unavailable,
            // is caught and dropped, so the next fix simply tries again.
            try {
                // getFromLocation is a synchronous lookup on the calling thread; Locale.CHINA asks
                // for names in Chinese.
                List<Address> list = new Geocoder(MainActivity.this, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // Nothing is saved or posted when the result is null, empty or has no locality, so
                // the previously saved city stays.
                if (list != null && !list.isEmpty() && list.get(0).getLocality() != null) {
                    String city = list.get(0).getLocality();
                    SPUtil.saveStringValueToSP("city", city);
                    EventBus.getDefault().post(new LocationMessageEvent(city));
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setCenterText(getString(R.string.app_name));
        setRightImage(R.drawable.widget_dface);
        // 打开自己的主页
        getIv_base_rightimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showActivity(MainActivity.this, UserHomepageActivity.class);
            }
        });
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new FindLoveFragment());
        mFragmentList.add(new MateHomeFragment());
        mFragmentList.add(new GiftFragment());
        ViewPageFragmentPagerAdapter adapter = new ViewPageFragmentPagerAdapter(getSupportFragmentManager());
        // Titles and fragments are paired by index: four titles for four fragments.
        adapter.addTitlesAndFragments(new String[]{"首页", "找对象", "配对", "礼物"}, mFragmentList);
        ViewPager viewPager = findViewById(R.id.vp_main);
        // 保留所有标签页，避免重建时重复注册事件
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tl_main)).setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The permission is checked on every creation; when it is missing, request code 1 is used,
        // though the result handler does not check the code.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    private void requestLocation() {
        try {
            // Uses the network provider with hints of 60,000 ms and 100 m between updates. An
            // exception, such as a SecurityException, is caught and leaves no updates registered.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60 * 1000, 100, mLocationListener);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads only the first entry, which is the one permission requested; a denial leaves
        // location off until the activity is created again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 页面结果交给各个标签页处理
        for (Fragment fragment : mFragmentList) {
            // Every fragment receives every result, whatever the request code, so each fragment
            // has to filter by request code itself.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationManager is set in initData during onCreate, so it is non-null here; removing
        // the listener stops further updates after the activity is destroyed.
        mLocationManager.removeUpdates(mLocationListener);
    }
}
