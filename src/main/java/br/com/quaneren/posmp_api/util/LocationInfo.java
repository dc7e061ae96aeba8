/*
 * Tracks device location using two sources: a listener fed with GPS and network updates, and each
 * provider's last known fix. start, given fine-location permission, spawns a LooperThread whose
 * looper receives updates from each available provider; stop removes the listener and quits that
 * thread. getBestLastKnownLocation picks the newest of the listener's fix and the two cached
 * fixes. "Available" means the provider exists on the device; "enabled" also requires it to be
 * switched on.
 */
package br.com.quaneren.posmp_api.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.util.List;

import br.com.quaneren.posmp_api.log.Logger2;

public class LocationInfo {
    private static final String TAG = "LocationInfo";

    private final LocationManager locationManager;
    private final LocationListener locationListener;
    /**
     * Null until the first update arrives after start.
     */
    private volatile Location lastLocation;
    /**
     * Non-null only between start and stop; both methods check and set it without locking.
     */
    private LooperThread locationThread;

    public LocationInfo(Context context) {
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // Written from the looper thread and read from callers.
                lastLocation = location;
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {

            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {

            }
        };
        locationThread = null;
    }

    public boolean isAnyProviderEnabled() {
        return isGpsEnabled() || isNetworkEnabled();
    }

    public boolean isGpsProviderAvailable() {
        // getAllProviders lists the providers present on the device whether or not they are
        // enabled.
        return locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
    }

    public boolean isGpsEnabled() {
        return isGpsProviderAvailable() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isNetworkProviderAvailable() {
        return locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isNetworkEnabled() {
        return isNetworkProviderAvailable() && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public void stop() {
        if ( locationThread != null ) {
            // Updates are removed before the looper quits, so no further callbacks are queued to
            // that thread.
            locationManager.removeUpdates(locationListener);
            locationThread.stop();
            locationThread = null;
        }
    }

    /**
     * Returns the newest of the listener, GPS and network fixes; on a tie in time the first of
     * listener, GPS and network wins.
     */
    @Nullable
    public Location getBestLastKnownLocation() {
        Location gps = null;
        if ( isGpsProviderAvailable() )
            gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        Location network = null;
        if ( isNetworkProviderAvailable() )
            network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        // A missing fix counts as time 0, and each branch below also checks for null, so a missing
        // source can never be returned.
        long gpsTime = gps != null ? gps.getTime() : 0;
        long networkTime = network != null ? network.getTime() : 0;
        long listenerTime = this.lastLocation != null ? this.lastLocation.getTime() : 0;

        // Example: listener 1000, GPS 2000, no network fix (0) fails here and returns GPS at the
        // next check.
        if ( this.lastLocation != null && listenerTime >= gpsTime && listenerTime >= networkTime )
            return this.lastLocation;

        if ( gps != null && gpsTime >= listenerTime && gpsTime >= networkTime )
            return gps;

        if ( network != null && networkTime >= listenerTime && networkTime >= gpsTime )
            return network;

        return null;
    }

    public String[] getAllProviders() {
        List<String> providers = locationManager.getAllProviders();
        // A null provider list becomes an empty array.
        return providers != null ? providers.toArray(new String[0]) : new String[0];
    }

    public boolean start(Context context) {
        // A second start without stop is rejected, which keeps a single listener thread.
        if (locationThread != null) {
            Logger2.error(TAG, "start: already started");
            return false;
        }

        // Only fine-location permission is checked; without it nothing starts.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The task runs on the new thread after its looper is prepared, so
            // requestLocationUpdates binds callbacks to that looper; minimum time and distance of
            // 0 deliver every update.
            locationThread = new LooperThread(new Runnable() {
                @Override
                public void run() {
                    if ( LocationInfo.this.isGpsProviderAvailable() )
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                    if ( LocationInfo.this.isNetworkProviderAvailable() )
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                }
            });
            locationThread.start();
            // Returns true once the thread starts, even if neither provider exists.
            return true;
        }

        Logger2.error(TAG, "start: access fine location permission not granted");
        return false;
    }
}
