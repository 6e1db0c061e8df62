/*
 * Holds the device's last known latitude and longitude in a process-wide singleton and persists
 * them in the "gpsxml" preferences so the pair survives restarts. The constructor picks a provider
 * from the granted permission and reloads the saved pair. refreshLocation reads the last known
 * fix; when there is none, it registers a listener that stores the first fix and then removes
 * itself. A position of 0,0 stands for unknown.
 */
package com.evtelin;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.evtelin.common.SdkUtils;

public class LocationTracker {
	private Context context;
	private static LocationTracker instance;

	private LocationManager locationManager;
	// 定位方式 eg:GPS  
	private String provider;  
	private double latitude;
	private double longitude;
	
	private final String prefsName = "gpsxml";
	private final String latKey = "lat";
	private final String lonKey = "lon";

	private LocationTracker(Context context) {
		this.context = context;

		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Fine permission selects GPS and coarse selects the network provider; with neither,
		// provider stays null and refreshLocation only logs.
		if (SdkUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
			provider = LocationManager.GPS_PROVIDER;
		} else if (SdkUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
			provider = LocationManager.NETWORK_PROVIDER;
		}
		
		String latStr = SharedPrefs.getString(context, prefsName, latKey);
		// "_default_" is treated as no saved value; a saved string that fails to parse also leaves
		// the coordinate at 0.
		if ("_default_".equals(latStr)) {
			latitude = 0;
		} else {
			double tempLat = 0;
			try {
				tempLat = Double.parseDouble(latStr);
			} catch (NumberFormatException e) {

			}

			latitude = tempLat;
		}
		
		String lonStr = SharedPrefs.getString(context, prefsName, lonKey);
		if ("_default_".equals(lonStr)) {
			longitude = 0;
		} else {
			double tempLon = 0;
			try {
				tempLon = Double.parseDouble(lonStr);
			} catch (NumberFormatException e) {

			}

			longitude = tempLon;
		}
	}

	/**
	 * Not synchronized; the first caller's context is kept, and contexts passed later are ignored.
	 */
	public static LocationTracker getInstance(Context context) {
		if (instance == null) {
			instance = new LocationTracker(context);
		}

		return instance;
	}

	public void refreshLocation() {
		if (provider == null) {
			SdkUtils.log(LocationTracker.class.getSimpleName(), "Need gps permission!");
			return;
		}

		try {
			// 通过所选定位方式最后传回的数据来进行定位
			Location lastLocation = locationManager.getLastKnownLocation(provider); 
			// fall back to the network provider
			if (lastLocation == null) {
				lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}

			if (lastLocation != null) {
				latitude = lastLocation.getLatitude();
				longitude = lastLocation.getLongitude();

				SharedPrefs.putString(context, prefsName, latKey, String.valueOf(latitude));
				SharedPrefs.putString(context, prefsName, lonKey, String.valueOf(longitude));
			} else {
				// Updates are requested every 100 ms with no minimum distance; the call needs a
				// Looper on the calling thread, and any failure, including a missing permission,
				// lands in the catch below.
				SdkUtils.log(LocationTracker.class.getSimpleName(), "Get deivce gps failed!");
				// Request update when location changed.
				locationManager.requestLocationUpdates(provider, 100, 0, locationListener);
			}
		} catch (Exception e) { 
			SdkUtils.log(LocationTracker.class.getSimpleName(), "Get deivce gps failed!" + e.getMessage());
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
	
	@Override
	public String toString() {
		// Both coordinates exactly 0 means unknown; otherwise, for example, 31.2 and 121.5 give
		// "31.2|121.5".
		if (latitude == 0 && longitude == 0) {
			return "unknown";
		} else {
			return latitude + "|" + longitude;
		}
	}

	/**
	 * One-shot listener: the first non-null fix updates and saves both fields, then unregisters
	 * this listener.
	 */
	private LocationListener locationListener = new LocationListener() {

		public void onLocationChanged(Location location) {
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();

				SharedPrefs.putString(context, prefsName, latKey, String.valueOf(latitude));
				SharedPrefs.putString(context, prefsName, lonKey, String.valueOf(longitude));

				SdkUtils.log(LocationTracker.class.getSimpleName(),"get gps location!" + latitude + "," + longitude);
				
				// Remove the listener you previously added
				if (locationManager != null) {
					locationManager.removeUpdates(locationListener);
				}
			}
		}

		public void onProviderDisabled(String provider) {

		}

		public void onProviderEnabled(String provider) {
			// Re-enabling a provider triggers a fresh read, which may register this listener
			// again.
			refreshLocation();
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};

}
