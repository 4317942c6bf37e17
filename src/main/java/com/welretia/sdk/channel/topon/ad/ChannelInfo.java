/*
 * Holds ad network names indexed by network firm id minus one, which AdSDK.UploadMessage uses to
 * label events; empty strings fill ids with no name.
 */
package com.welretia.sdk.channel.topon.ad;

public class ChannelInfo {
        //对应topon中的渠道ID
        public static String [] channelName={
                "Facebook","Admob","Inmobi", "Flurry", "Applovin", "Mintegral", "Mopub", "GDT",
                "Chartboost", "Tapjoy", "Ironsource", "UnityAds", "Vungle", "Adcolony", "TouTiao",
                "聚量传媒", "Oneway", "", "金山云", "", "Appnext",
                "Baidu", "Nend", "Maio", "StartApp", "SuperAwesome",
                "", "快手", "Sigmob", "", "",
                "", "", "", "",
                "Ogury", "Fyber"
        };
        //第一位 对应topon 1
}
