/*
 * Represents a heat map as an Android view so it can sit among map overlay children. The setters
 * only store points and an optional gradient. addTopMap builds a Baidu HeatMap from them and adds
 * it to the map, keeping a reference so removeFromMap can take it off later. Setter changes take
 * effect only on the next addTopMap.
 */
package org.quanoria.reactnative.baidumap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Gradient;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class OverlayHeatMap extends View implements OverlayView {
    private Gradient gradient;
    private List<LatLng> points;
    private HeatMap heatMap;

    public OverlayHeatMap(Context context) {
        super(context);
    }

    public OverlayHeatMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayHeatMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OverlayHeatMap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void addTopMap(BaiduMap map) {
        HeatMap.Builder builder = new HeatMap.Builder().data(points);
        // Without a gradient the builder keeps its own default colouring.
        if (null != gradient) {
            builder.gradient(gradient);
        }
        // The reference is what removeFromMap uses to take the layer off the map.
        heatMap = builder.build();
        map.addHeatMap(heatMap);
    }

    @Override
    public void removeFromMap(BaiduMap map) {
        if (null != heatMap) {
            heatMap.removeHeatMap();
            // Clearing the reference makes a second removeFromMap call do nothing.
            heatMap = null;
        }
    }

    /**
     * Changes the colouring of heat maps built after this call. A heat map already on the map
     * keeps its old gradient.
     */
    public void setGradient(Gradient gradient) {
        this.gradient = gradient;
    }

    /**
     * Points are kept by reference and read only when addTopMap builds the layer.
     */
    public void setPoints(List<LatLng> points) {
        this.points = points;
    }
}
