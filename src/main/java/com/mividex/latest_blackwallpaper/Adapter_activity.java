/*
 * Shows one category's wallpapers in a vertical RecyclerView. onCreate reads the "type" string
 * extra, and wallpapers(String) maps it to one row of the static table. That int array goes to
 * myadapter together with a NativeAdsManager whose load has already been started.
 */
package com.mividex.latest_blackwallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;

/**
 * The wallpaper list of the category that MainActivity names in the "type" extra, from "one" to
 * "six", with native ad rows.
 */
public class Adapter_activity extends AppCompatActivity {
    /** Ten wallpapers per category, in the order of the types. */
    static final int[][] wallpapers = {
            {R.drawable.w1_0, R.drawable.w1_1, R.drawable.w1_2, R.drawable.w1_3, R.drawable.w1_4,
                    R.drawable.w1_5, R.drawable.w1_6, R.drawable.w1_7, R.drawable.w1_8, R.drawable.w1_9},
            {R.drawable.w2_0, R.drawable.w2_1, R.drawable.w2_2, R.drawable.w2_3, R.drawable.w2_4,
                    R.drawable.w2_5, R.drawable.w2_6, R.drawable.w2_7, R.drawable.w2_8, R.drawable.w2_9},
            {R.drawable.w3_0, R.drawable.w3_1, R.drawable.w3_2, R.drawable.w3_3, R.drawable.w3_4,
                    R.drawable.w3_5, R.drawable.w3_6, R.drawable.w3_7, R.drawable.w3_8, R.drawable.w3_9},
            {R.drawable.w4_0, R.drawable.w4_1, R.drawable.w4_2, R.drawable.w4_3, R.drawable.w4_4,
                    R.drawable.w4_5, R.drawable.w4_6, R.drawable.w4_7, R.drawable.w4_8, R.drawable.w4_9},
            {R.drawable.w5_0, R.drawable.w5_1, R.drawable.w5_2, R.drawable.w5_3, R.drawable.w5_4,
                    R.drawable.w5_5, R.drawable.w5_6, R.drawable.w5_7, R.drawable.w5_8, R.drawable.w5_9},
            {R.drawable.w6_0, R.drawable.w6_1, R.drawable.w6_2, R.drawable.w6_3, R.drawable.w6_4,
                    R.drawable.w6_5, R.drawable.w6_6, R.drawable.w6_7, R.drawable.w6_8, R.drawable.w6_9}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the RecyclerView lookup below finds
        // nothing.
        setContentView(R.layout.activity_adapter);

        // Requests up to five native ads and starts loading them before the adapter exists, so the
        // adapter can take ads from this manager as it binds rows.
        NativeAdsManager nativeAdsManager = new NativeAdsManager(this, "YOUR_FB_NATIVE_PLACEMENT_ID", 5);
        nativeAdsManager.loadAds();

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // A LinearLayoutManager gives a single vertical column, one wallpaper or ad per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new myadapter(this, wallpapers(getIntent().getStringExtra("type")), nativeAdsManager));
    }

    /**
     * Maps "two" to "six" onto rows 1 to 5 of the table. "one", and any other string, falls to the
     * default, so "seven" gives wallpapers[0]. The argument must be non-null, because a switch on
     * a null String throws NullPointerException.
     */
    static int[] wallpapers(String type) {
        switch (type) {
            case "two":
                return wallpapers[1];
            case "three":
                return wallpapers[2];
            case "four":
                return wallpapers[3];
            case "five":
                return wallpapers[4];
            case "six":
                return wallpapers[5];
            default:
                return wallpapers[0];
        }
    }
}
