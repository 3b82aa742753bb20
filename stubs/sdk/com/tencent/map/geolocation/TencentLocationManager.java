/*
 * Stand-in for the Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation).
 * Tencent's positioning service cannot run here: a single fresh location is the device's newest
 * last known location from Android's LocationManager (with the Geocoder's address where it has
 * one), else ERROR_UNKNOWN with an empty location, given to the listener on the caller's looper.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Gives each getInstance call a new manager and ignores the TencentLocationRequest.
 * requestSingleFreshLocation returns 0 in every case, even when no location is found. Tencent's
 * SDK instead answers some set-up failures with a non-zero code, while this stub reports the
 * failure only to the listener as ERROR_UNKNOWN.
 */
public class TencentLocationManager {
    private final Context context;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    /** Returns 0: the request was accepted; the result reaches the listener. */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            Location last = lastKnownLocation();
            if (last == null) {
                listener.onLocationChanged(new Result(0, 0, ""), TencentLocation.ERROR_UNKNOWN, "no location available");
            } else {
                listener.onLocationChanged(new Result(last.getLatitude(), last.getLongitude(), address(last)), TencentLocation.ERROR_OK, "OK");
            }
        });
        return 0;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager == null) {
            return null;
        }
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return best;
    }

    private String address(Location location) {
        try {
            if (Geocoder.isPresent()) {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                        text.append(a.getAddressLine(i));
                    }
                    return text.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    private static class Result implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String address;

        Result(double latitude, double longitude, String address) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getAddress() {
            return address;
        }
    }
}
