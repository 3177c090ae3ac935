/*
 * Tracks the device position in one shared Address object. On each getInstance call it tries to
 * register for updates, until it succeeds once. It seeds the position from the newest last-known
 * fix of all enabled providers, then keeps it current through onLocationChanged on the main
 * looper.
 */
package com.alnevex.me.util;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.alnevex.me.common.MeActivityManager;

/**
 * 当前位置（Android LocationManager）：第一次取用时开始定位，先用最近一次已知位置；
 * 没有定位权限或还没有位置时为 0,0
 */
public class UnitLocation implements LocationListener {

    private static UnitLocation instance;

    private final Address address = new Address();
    private boolean started;

    /**
     * start runs on every call, so a caller that asks again after location permission is granted
     * gets updates started at that point.
     */
    public static synchronized UnitLocation getInstance() {
        if (instance == null) {
            instance = new UnitLocation();
        }
        instance.start();
        return instance;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Returns without registering if there is no Application yet or neither location permission is
     * held; started stays false, so a later getInstance tries again.
     */
    private void start() {
        Application app = MeActivityManager.getInstance().getApplication();
        if (started || app == null || !granted(app)) {
            return;
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Set before the loop so that a later getInstance never registers this listener a second
        // time.
        started = true;
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            // Picks the fix with the largest getTime among providers, e.g. a network fix newer
            // than an older GPS fix.
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
            // Updates come at most every 60000 ms (one minute) or after 50 m of movement,
            // delivered on the main thread.
            manager.requestLocationUpdates(provider, 60000, 50, this, Looper.getMainLooper());
        }
        if (best != null) {
            onLocationChanged(best);
        }
    }

    /**
     * Either fine or coarse permission is enough.
     */
    private static boolean granted(Context context) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fields are overwritten in place, so holders of getAddress see new values without asking
        // again.
        address.lat = location.getLatitude();
        address.lon = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public static class Address {
        public double lat;
        public double lon;
    }
}
