// Stand-in for the real Google Maps SupportMapFragment. It shows an empty FrameLayout instead of
// a map and hands out one in-memory GoogleMap that records what the app adds.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment holding one GoogleMap. It can be inflated from a layout's fragment tag.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Posts callback.onMapReady to the main thread, always with this fragment's same GoogleMap.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        final GoogleMap readyMap = getMap();
        // Posts at once from any thread, unlike the Maps SDK, which requires the main thread and
        // waits for the map to be ready.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(readyMap);
            }
        });
    }

    private synchronized GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap();
        }
        return map;
    }
}
