/*
 * Records the screen width at start and asks the network provider for location updates. Each
 * update is geocoded to a city name stored in StaticConstant.city, and the single registered
 * NotifyLocation is told only after that succeeds.
 */
package tsou.lib.base;

import java.util.List;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import tsou.lib.config.StaticConstant;

public class TsouApplication extends Application implements LocationListener {

	/** Told when the application learns the city it is in. */
	public interface NotifyLocation {
		void knowLocation();
	}

	private NotifyLocation mNotifyLocation;
	private Geocoder mGeocoder;

	@Override
	public void onCreate() {
		super.onCreate();
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		mGeocoder = new Geocoder(this);
		// The request sets a minimum interval of 60000 ms and a minimum distance of 1000 m between
		// updates.
		try {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1000, this);
		} catch (Exception e) {
			// no location permission or provider: the city stays unknown
		}
	}

	public void setNotifyLocation(NotifyLocation notifyLocation) {
		// Only one listener is kept: a later call replaces it, and null stops notification.
		mNotifyLocation = notifyLocation;
	}

	@Override
	public void onLocationChanged(Location location) {
		try {
			// Asks for at most one address; a geocoder failure, no result or no locality leaves
			// the old city and tells no one.
			List<Address> list = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (list == null || list.isEmpty() || list.get(0).getLocality() == null) {
				return;
			}
			StaticConstant.city = list.get(0).getLocality();
		} catch (Exception e) {
			return;
		}
		if (mNotifyLocation != null) {
			mNotifyLocation.knowLocation();
		}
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
}
