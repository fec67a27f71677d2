/*
 * Runs the home screen: six tiles that each open Adapter_activity with a different "type" extra,
 * plus a rate button. onCreate binds the views, requests storage permission when it is missing,
 * loads a banner, sets up StartApp and loads one interstitial that all six tile handlers share.
 * Each tile click first passes through checkinternetconection, which on no network shows a
 * blocking dialog that finishes the activity. With a network, a ready interstitial is shown and
 * Adapter_activity opens once the ad is dismissed or fails; otherwise Adapter_activity opens at
 * once.
 */
package com.mividex.latest_blackwallpaper;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

/**
 * The view fields are assigned only in onCreate and used there to attach listeners, while
 * interstitialAd is read by every tile handler on each click.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Slot that onCreate fills with the banner AdView before loading it.
     */
    LinearLayout ads_container;
    /**
     * A single instance created and loaded in onCreate; every tile handler checks and shows this
     * same object, so whichever tile is tapped while it is loaded is the one that shows it.
     */
    InterstitialAd interstitialAd;
    ImageView rateButton;
    /**
     * The six home tiles differ only in the "type" string they send ("one" to "six") and in
     * whether their no-ad path also shows a StartApp ad.
     */
    RelativeLayout tile1, tile2, tile3, tile4, tile5, tile6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they return null
        // and setting the click listeners fails.
        setContentView(R.layout.activity_main);

        ads_container = findViewById(R.id.ads_unit_days);
        rateButton = findViewById(R.id.rate);
        tile1 = findViewById(R.id.football1);
        tile2 = findViewById(R.id.football2);
        tile3 = findViewById(R.id.football3);
        tile4 = findViewById(R.id.football4);
        tile5 = findViewById(R.id.football5);
        tile6 = findViewById(R.id.football6);

        // Only the write permission is checked, but when it is missing both write and read are
        // requested together under request code 101; the request is asynchronous, so onCreate goes
        // straight on to the ad setup without waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    101);
        }
              /*Banner*/
        AdView adView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The banner is attached to the container before loadAd, so the ad draws in that slot of
        // the layout once it arrives.
        ads_container.addView(adView);
        adView.loadAd();
        // StartApp is set up here, before any tile's no-ad path can call StartAppAd.showAd, and
        // its splash ad is switched off right after.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();

        //Interstitial
        interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        // The interstitial is requested here once; the tile handlers only check and show it and
        // never call loadAd themselves.
        interstitialAd.loadAd();

        // With a network, a ready interstitial is shown and the listener installed next decides
        // when Adapter_activity opens with "one"; if no ad is ready, Adapter_activity opens at
        // once and a StartApp ad is shown too. Without a network nothing opens, because
        // checkinternetconection has already shown the dialog.
        tile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkinternetconection()) {
                    // All three checks must pass; a null field, an ad not yet loaded, or one the
                    // SDK reports as invalidated sends the click to the direct path instead.
                    if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                        // The listener is set right after show() and replaces any listener an
                        // earlier tile click installed, so dismissing this ad opens the list for
                        // this tile rather than for a tile tapped before.
                        interstitialAd.show();
                        // Dismissal and error each open Adapter_activity with this tile's "type"
                        // value. The remaining callbacks are empty because only those two end the
                        // ad; a click leaves it up until its dismissal.
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "one"));
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "one"));

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onRewardedAdCompleted() {

                            }

                            @Override
                            public void onRewardedAdServerSucceeded() {

                            }

                            @Override
                            public void onRewardedAdServerFailed() {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });
                    } else {
                        // No ad ready: navigation starts immediately, and for this tile a StartApp
                        // ad is then shown as well.
                        startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "one"));
                        StartAppAd.showAd(MainActivity.this);
                    }
                }
            }

        });
        // Same flow as tile1 but sends "two", and its no-ad path only opens Adapter_activity, with
        // no StartApp ad.
        tile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkinternetconection()) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                        interstitialAd.show();
                        // As for tile1, only dismissal and error lead to Adapter_activity, here
                        // with "two"; the other callbacks do nothing.
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "two"));
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "two"));

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onRewardedAdCompleted() {

                            }

                            @Override
                            public void onRewardedAdServerSucceeded() {

                            }

                            @Override
                            public void onRewardedAdServerFailed() {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });
                    } else {
                        // Example: with a network up but the interstitial not loaded, a tap here
                        // opens Adapter_activity with type "two" and shows nothing else.
                        startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "two"));
                    }
                }
            }

        });
        // Same flow as tile1 but sends "three"; its no-ad path also shows a StartApp ad.
        tile3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkinternetconection()) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "three"));
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "three"));

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onRewardedAdCompleted() {

                            }

                            @Override
                            public void onRewardedAdServerSucceeded() {

                            }

                            @Override
                            public void onRewardedAdServerFailed() {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });
                    } else {
                        startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "three"));
                        // Shown after the startActivity request, in the same order tiles one and
                        // five use.
                        StartAppAd.showAd(MainActivity.this);
                    }
                }
            }

        });
        // Same flow as tile2 but sends "four"; the no-ad path opens Adapter_activity only.
        tile4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkinternetconection()) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "four"));
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "four"));

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onRewardedAdCompleted() {

                            }

                            @Override
                            public void onRewardedAdServerSucceeded() {

                            }

                            @Override
                            public void onRewardedAdServerFailed() {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });
                    } else {
                        startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "four"));
                    }
                }
            }

        });
        // Same flow as tile1 but sends "five", and a StartApp ad is shown on the no-ad path.
        tile5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkinternetconection()) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "five"));
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "five"));

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onRewardedAdCompleted() {

                            }

                            @Override
                            public void onRewardedAdServerSucceeded() {

                            }

                            @Override
                            public void onRewardedAdServerFailed() {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });
                    } else {
                        startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "five"));
                        StartAppAd.showAd(MainActivity.this);
                    }
                }
            }

        });
        // Last tile, sending "six"; like tiles two and four it shows no StartApp ad when the
        // interstitial is not available.
        tile6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkinternetconection()) {

                    if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                        interstitialAd.show();
                        // Error as well as dismissal leads to Adapter_activity, so a failed show
                        // does not leave the user stuck on the home screen.
                        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "six"));
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "six"));
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onRewardedAdCompleted() {

                            }

                            @Override
                            public void onRewardedAdServerSucceeded() {

                            }

                            @Override
                            public void onRewardedAdServerFailed() {

                            }

                            @Override
                            public void onInterstitialActivityDestroyed() {

                            }
                        });
                    } else {
                        // The direct path with "six", taken when the interstitial is null, not
                        // loaded or invalidated.
                        startActivity(new Intent(MainActivity.this, Adapter_activity.class).putExtra("type", "six"));
                    }
                }
            }

        });
        // Tries the Play Store app first through a market: URI; if no activity handles that
        // scheme, the ActivityNotFoundException is caught and the same listing is opened as a web
        // URL. Example: for this package both URIs end in
        // details?id=com.mividex.latest_blackwallpaper.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
    }

    /**
     * Returns true whenever any active network exists and false otherwise.
     */
    public boolean checkinternetconection() {

        // The system service is looked up through the application context, not the activity.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A non-null NetworkInfo is taken as online; the code does not read that network's
        // connected state.
        boolean isConnected = activeNetwork != null;
        if (isConnected) {
            return true;
        } else {
            // The false result comes with a side effect: the blocking dialog is shown here, so a
            // caller only has to skip its own action.
            alertdialog();
        }
        return false;
    }

    /**
     * Builds an alert that cannot be cancelled and whose only button closes it and finishes
     * MainActivity, so a tile tap made without a network ends by closing the home screen.
     */
    void alertdialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(
                MainActivity.this);
        builder.setMessage("No Active Internet Connection Found !");
        builder.setTitle("Alert");
        // With cancel disabled, the back key and taps outside the dialog do not close it, which
        // leaves OK as the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // finish() runs after the dialog is cancelled, so the activity closes and whatever
                // sits below it in the back stack comes to the front.
                finish();
            }
        });
        // create() and show() run on the click path, so a second tap without a network builds and
        // shows a new dialog.
        builder.create().show();
    }

}
