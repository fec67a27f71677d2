/*
 * Caches the sub-views of one native ad row so that binding code can fill them through the public
 * fields without calling findViewById again for each bind.
 */
package com.mividex.latest_blackwallpaper;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public class Fbholder extends RecyclerView.ViewHolder {
    public NativeAdLayout nativeAdLayout;
    public MediaView mvadmedia,ivaddicon;
    public TextView tvadbody, tvaddtitle, tvadsocialcontext, tvadsponseredlabel;
    public Button btncalltoaction;
    public LinearLayout adchoicscontainer;


    /**
     * The constructor takes a NativeAdLayout rather than a plain View, so the row layout's root
     * must be that type; every lookup runs once here, and an ID absent from that layout leaves its
     * field null.
     */
    public Fbholder(NativeAdLayout itemView) {
        super(itemView);
        nativeAdLayout=itemView;
        mvadmedia=itemView.findViewById(R.id.native_ad_media) ;
        tvadbody=itemView.findViewById(R.id.native_ad_body) ;
        tvaddtitle=itemView.findViewById(R.id.native_ad_title);
        tvadsocialcontext=itemView.findViewById(R.id.native_ad_social_context);
        tvadsponseredlabel=itemView.findViewById(R.id.native_ad_sponsored_label);
        btncalltoaction=itemView.findViewById(R.id.native_ad_call_to_action);
        ivaddicon=itemView.findViewById(R.id.native_ad_icon);
        adchoicscontainer=itemView.findViewById(R.id.ad_choices_container) ;
    }
}
