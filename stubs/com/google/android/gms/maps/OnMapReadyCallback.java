// Stand-in for Google Maps (Play services can't run here): only what MapsActivity calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
