/*
 * Shows a list of wallpaper images from drawable resources in a RecyclerView, putting a native ad
 * row at every ninth position after the first. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Each image row
 * has three actions: share writes a JPEG to the external cache and sends it through a FileProvider
 * URI, save writes the displayed image to a folder on external storage, and status sets the image
 * as the system wallpaper. Ads come from the ads manager and are kept in nativeAdList so that
 * rebinding a row can reuse an ad already fetched.
 */
package com.mividex.latest_blackwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class myadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Drawable resource ids, read directly by adapter position for both display and the row
     * actions.
     */
    int[] list_image;
    Context context;
    /**
     * Scratch bitmap shared by the share and save handlers; each click overwrites it.
     */
    Bitmap bitmap;
    NativeAdsManager nativeAdsManager;
    public static final int ad_frequency = 9;
    /**
     * Ads already fetched, indexed by ad slot (position / ad_frequency - 1).
     */
    List<NativeAd> nativeAdList;

    /**
     * Holds the image view and the three action icons of one image row, found by id in
     * custom_layout.
     */
    class myholder extends RecyclerView.ViewHolder
    {

        ImageView imageView,shares,saves,status;

        public myholder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.quote);
            shares=itemView.findViewById(R.id.share);
            saves=itemView.findViewById(R.id.save);
            status=itemView.findViewById(R.id.status);
        }
    }
    /**
     * Starts with an empty ad cache; ads are added only while binding ad rows.
     */
    myadapter(Context context, int[] list_image, NativeAdsManager nativeAdsManager)
    {
        this.list_image=list_image;
        this.context=context;
        this.nativeAdsManager=nativeAdsManager;
        nativeAdList=new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. The native_ads layout root must be a
        // NativeAdLayout, or this cast throws.
        if(viewType==Ad_type)
        {
            NativeAdLayout nativeAdLayout=(NativeAdLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ads,parent,false);
            return new Fbholder(nativeAdLayout);
        }

        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_layout,parent,false);
        return new myholder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position))
        {
            case post_type:
                myholder myholders=(myholder) holder;

                // Loads the resource into the row with a half-size thumbnail shown first, cropped
                // to fill the view.
                Glide.with(context).load(list_image[position]).thumbnail(0.5f).centerCrop().into(myholders.imageView);

                myholders.shares.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Decodes the full resource again instead of using the drawable on
                            // screen, so the shared image is uncropped.
                            bitmap= BitmapFactory.decodeResource(context.getResources(),list_image[position]);
                            // The name is fixed, so each share overwrites the previous cached
                            // file.
                            File file =new File(context.getExternalCacheDir(),"filename.jpg");
                            FileOutputStream fileOutputStream=new FileOutputStream(file);

                            // The stream is flushed and closed before the URI is built, so the
                            // receiver reads a complete file.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();

                            file.setReadable(true,false);
                            Intent intent=new Intent(Intent.ACTION_SEND);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The authority must match a FileProvider declared for the app;
                            // otherwise getUriForFile throws, and the catch below only logs it.
                            Uri uri = FileProvider.getUriForFile(context,"com.mividex.latest_blackwallpaper.provider",file);
                            intent.putExtra(Intent.EXTRA_STREAM,uri);
                            // Lets the app chosen from the chooser read the content URI without
                            // storage permission.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setType("image/jpeg");
                            context.startActivity(Intent.createChooser(intent,"Share image via"));

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

                myholders.saves.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the read permission is checked. When it is missing, both storage
                        // permissions are requested and nothing is saved, so the user must tap
                        // save again. The cast requires the context to be an Activity.
                        if((ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE))!=PackageManager.PERMISSION_GRANTED)
                        {

                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},101);
                        }
                        else {
                            // Uses the bitmap Glide put in the view, so the saved file is the
                            // center-cropped image as displayed. The cast needs that drawable to
                            // be a BitmapDrawable.
                            bitmap = ((BitmapDrawable)(myholders.imageView.getDrawable())).getBitmap();
                            try {
                                File file = new File(Environment.getExternalStorageDirectory(), "/Black_wallpaper_4k");

                                // have the object build the directory structure, if needed.
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                file.mkdir();

                                // create a File object for the output file
                                String imagename = String.format("%d.jpg", System.currentTimeMillis());
                                File outputFile = new File(file, imagename);
                                // now attach the OutputStream to the file object, instead of a String representation
                                FileOutputStream fos = new FileOutputStream(outputFile);

                                if (fos.equals("")) {
                                    Toast.makeText(context, "null", Toast.LENGTH_SHORT).show();
                                }

                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                                Toast.makeText(context, "File Save At" + outputFile.getAbsolutePath(), Toast.LENGTH_LONG).show();

                                fos.flush();
                                fos.close();

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });

                myholders.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // setResource sets the system wallpaper straight from the resource id. On
                        // IOException the success toast is skipped and the error is only logged.
                        WallpaperManager wpm = WallpaperManager.getInstance(context);
                        try {
                            wpm.setResource(list_image[position]);
                            Toast.makeText(context, "Wallpaper Set SuccessFully...", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }
                });
                break;
            // Ad rows bind a cached ad when one exists for this slot, otherwise the next ad from
            // the manager.
            case Ad_type:
                Fbholder fbholder;

                NativeAd ad;
                // reuse a cached ad for this slot if there is one, otherwise fetch the next one
                final int cachedAdCount = nativeAdList.size();
                // The first ad row (position 9) is slot 0. For example, position 27 gives slot 2, so
                // a cached ad is reused only once the list holds at least 3 ads.
                final int adSlot = position / ad_frequency - 1;
                if(cachedAdCount > adSlot) {
                    ad = nativeAdList.get(adSlot);
                }else{
                    // nextNativeAd may return null when no ads are loaded. Only non-null ads that
                    // are not invalidated are cached for reuse.
                    ad = nativeAdsManager.nextNativeAd();
                    if(ad != null && !ad.isAdInvalidated()) {
                        nativeAdList.add(ad);
                    }
                }
                fbholder  = (Fbholder) holder;
                // Recycled holders may still hold an AdOptionsView from an earlier ad, so it is
                // cleared before a new one is added.
                fbholder.adchoicscontainer.removeAllViews();
                // With no ad, the row's text views are left as they were.
                if(ad!=null)
                {
                    fbholder.tvaddtitle.setText(ad.getAdvertiserName());
                    fbholder.tvadbody.setText(ad.getAdBodyText());
                    fbholder.tvadsocialcontext.setText(ad.getAdSocialContext());
                    fbholder.tvadsponseredlabel.setText("Sponsored");
                    fbholder.btncalltoaction.setText(ad.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    fbholder.btncalltoaction.setVisibility(ad.hasCallToAction()? View.VISIBLE:View.INVISIBLE);
                    AdOptionsView adOptionsView =  new AdOptionsView(context,ad,fbholder.nativeAdLayout);
                    fbholder.adchoicscontainer.addView(adOptionsView);

                    List<View> clickviews = new ArrayList<>();
                    clickviews.add(fbholder.ivaddicon);
                    clickviews.add(fbholder.mvadmedia);
                    clickviews.add(fbholder.btncalltoaction);

                    // Registers the layout with the ad so that clicks on the icon, the media view
                    // and the button are handled by the ad.
                    ad.registerViewForInteraction(fbholder.nativeAdLayout,fbholder.mvadmedia,fbholder.ivaddicon,clickviews);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Ad rows are counted within this length, so they take the place of the images at those
        // indices.
        return list_image.length;
    }

    /**
     * View type ids; they only need to differ from each other.
     */
    public static final int Ad_type=1;
    public static final int post_type=0;

    // every ad_frequency-th position, except the first, shows a native ad
    @Override
    public int getItemViewType(int position) {

        // Position 0 gives post_type, 9 and 18 give Ad_type, and 10 gives post_type.
        return ((position % ad_frequency == 0)&& position!=0?Ad_type:post_type);
    }



}
