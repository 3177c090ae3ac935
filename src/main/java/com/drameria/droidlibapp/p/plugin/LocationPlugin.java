/*
 * Gets a one-shot location fix and delivers it to up to two receivers kept in static state.
 * onCreate must run first: it stores the application and the message destination and clears any
 * WebAction, and setWebAction then chooses the WebAction for later results. startLocation captures
 * those three values at call time, tries the network provider before GPS, and asks for a single
 * update on the main looper. The no-provider and no-permission paths both end in deliver with no
 * location, posted to the main thread.
 */
package com.drameria.droidlibapp.p.plugin;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.drameria.droid.library.i.MessageDestination;
import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.o.Log;
import com.drameria.droidlibapp.d.web.ActionLocation;
import com.drameria.droidlibapp.d.web.base.WebAction;
import com.google.gson.JsonObject;

/**
 * 单次定位：结果(JSON字符串，键ActionLocation.LOCATION_RESPONSE)发到onCreate给的接收方(信箱BOX_ID_LOCATION)，
 * 或交给setWebAction给的WebAction的onActivityResult；定位失败时接收方收不到该键，WebAction收到""
 */
public class LocationPlugin {
    private static final String TAG = "LocationPlugin";
    public static final int BOX_ID_LOCATION = 143160934;

    private static DroidApplication appContext;
    private static Class<? extends MessageDestination> destination;
    private static WebAction webAction;

    public static void onCreate(DroidApplication context, Class<? extends MessageDestination> dest) {
        appContext = context;
        destination = dest;
        // Clears any WebAction left from earlier use, so results go only to the destination until
        // setWebAction is called again.
        webAction = null;
    }

    public static void setWebAction(WebAction action) {
        webAction = action;
    }

    public static void startLocation() {
        // Takes a snapshot of the static state, so a later onCreate or setWebAction does not
        // redirect the result of this request.
        final DroidApplication context = appContext;
        final Class<? extends MessageDestination> dest = destination;
        final WebAction action = webAction;
        // If this runs before onCreate, the context is null and this call throws.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // The network provider is tried first; GPS is used only when network is off.
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            // When no provider is enabled, the failure is reported later on the main thread, the
            // same way as the permission failure below.
            deliverLater(context, dest, action);
            return;
        }
        try {
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(context, dest, action, location);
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
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission: %s", e.getMessage());
            // A missing location permission is logged and reported as a failed fix instead of
            // being thrown to the caller.
            deliverLater(context, dest, action);
        }
    }

    /**
     * 失败结果也在主线程稍后送出，接收方在onStart中注册后才能收到
     */
    private static void deliverLater(final DroidApplication context, final Class<? extends MessageDestination> dest, final WebAction action) {
        // Posting makes the failure callback run after startLocation has returned, never inside
        // it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(context, dest, action, null);
            }
        });
    }

    private static void deliver(DroidApplication context, Class<? extends MessageDestination> dest, WebAction action, Location location) {
        String json = "";
        if (location != null) {
            // A network fix at 31.2, 121.5 with 20 m accuracy gives
            // {"latitude":31.2,"longitude":121.5,"accuracy":20.0,"provider":"network","time":fix
            // time in ms}.
            JsonObject object = new JsonObject();
            object.addProperty("latitude", location.getLatitude());
            object.addProperty("longitude", location.getLongitude());
            object.addProperty("accuracy", location.getAccuracy());
            object.addProperty("provider", location.getProvider());
            object.addProperty("time", location.getTime());
            json = object.toString();
        }
        if (dest != null) {
            Bundle letter = new Bundle();
            // The letter is still sent when the fix fails; it just lacks the key.
            if (location != null) {
                letter.putString(ActionLocation.LOCATION_RESPONSE, json);
            }
            context.sendMessage(dest, BOX_ID_LOCATION, letter);
        }
        if (action != null) {
            Intent data = new Intent();
            data.putExtra(ActionLocation.LOCATION_RESPONSE, json);
            // The request and result codes are both 0. The data intent always carries the key,
            // holding an empty string on failure.
            action.onActivityResult(0, 0, data);
        }
    }
}
