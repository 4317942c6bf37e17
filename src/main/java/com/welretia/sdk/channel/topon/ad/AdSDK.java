/*
 * Wraps the TopOn ad SDK for one activity: it sizes and places a banner, loads and shows rewarded
 * video and interstitial ads, and reports ad shows and clicks as events to TalkingData and
 * TuttiData. Setup comes in two halves that may arrive in either order: getSetting supplies the
 * activity and layout, while CallBackMessage supplies the app and ad ids from fetched parameters.
 * initSDK runs once both are present. It then preloads ads and starts analytics and push, and the
 * show methods are let through by the InitYet flag. All state is static and is reached through the
 * single holder instance.
 */
package com.welretia.sdk.channel.topon.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.welretia.getparameters.WelretiaHttp;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.moregame.ATPUSH;
import com.welretia.sdk.moregame.callback.InitCallback;
import com.welretia.sdk.moregame.callback.MoregameCallback;
import com.welretia.sdk.moregame.callback.NotificationCallback;
import com.welretia.tuttidata.api.TuttiData;
import com.welretia.tuttidata.constant.AccountType;
import com.welretia.tuttidata.util.DeviceIdGenerator;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AdSDK {

    /**
     * Returns the one instance built by the nested holder class; the JVM creates it on first
     * access to the holder, and class initialization makes that happen once even across threads.
     */
    public static AdSDK getInstance() {
        return AdSDKHolder.sInstance;
    }

    /**
     * Set in getSetting and used to create, show and attach ads, so getSetting must have run
     * before initSDK can do its work.
     */
    private static Activity m_activity = null;
    /**
     * The activity's content view; banners are added through addContentView and later removed from
     * this same view.
     */
    private static ViewGroup container = null;

    // 从后台参数获取的TopOn广告ID
    private static String AppId = null; //TopOn AppID
    private static String AppKey = null; // TopOn APPKey
    private static String InterstitialId = null; // 插屏/全屏AdId
    private static String BannerId = null; // Banner AdId
    private static String VideoId = null; // 激励视频AdId
    //初始化设置变量
    private static Boolean InitYet = false;
    /**
     * Set when initSDK ran before AppId arrived, so that CallBackMessage knows it has to call
     * initSDK again.
     */
    private static Boolean AutoInit = false;
    /**
     * Guards initSDK and is set before any work, so a repeated call is logged and ignored;
     * InitYet, set only after the ads start loading, is the flag that the show methods check.
     */
    private static Boolean InitSuccess = false;
    /**
     * A separate guard for initTopOnSDK, which is public and can be called apart from initSDK.
     */
    private static Boolean InitTopOn = false;
    /**
     * True only after the push init callback reports result code 1, and cleared again on failure;
     * showGameinfo opens the game list only while it is set.
     */
    static Boolean atPushinit = false;

    // 激励视频变量
    private static IAdsListener adsListener;

    // Toponbanner 变量
    private static ATBannerView mBannerView;
    /**
     * Size and gravity shared by every banner view: the width and height come from getSetting, the
     * gravity from parseSDKParams.
     */
    private static FrameLayout.LayoutParams layoutParams;

    // Topon全屏/插屏 变量
    private static ATInterstitial mInterstitialAd;

    // Topon 激励视频变量
    private static ATRewardVideoAd mRewardVideoAd;

    private static ChannelInfo mChannelInfo = null;

    //banner显示位置
    private boolean bannerBottom; // banner显示位置的标志

    /**
     * 设置banner尺寸并解析SDK参数
     */
    public void getSetting(Activity activity, SDKParams sdkParams) {
        // The activity and its content view are stored first because everything after, including
        // init, reads them.
        m_activity = activity;
        container = m_activity.findViewById(android.R.id.content);
        //对banner的大小比例进行设置
        float ratio = 320 / 48f;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int bw = display.getWidth();// 取控件宽度
        // The height keeps the 320:48 ratio at full display width: a width of 1080 px gives 1080 /
        // 6.6667 = 162 px after truncation.
        int bh = (int) (bw / ratio);// 控件的高度

        // The gravity is left unset here; parseSDKParams fills it in, so it has to run after this
        // allocation.
        layoutParams = new FrameLayout.LayoutParams(bw, bh);
        //解析SDK参数
        parseSDKParams(sdkParams);
    }

    /**
     * 解析SDK参数，设定banner位置并初始化
     *
     * @param sdkParams SDK参数
     */
    private void parseSDKParams(SDKParams sdkParams) {

        // A true value puts the banner at the bottom and anything else at the top; both cases also
        // center it horizontally.
        bannerBottom = sdkParams.getBoolean("TopOn_BannerBottom");

        if (bannerBottom == true) {
            //横幅显示位置，底部or顶部
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        } else {
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        }

        //初始化
        initSDK();

    }

    /**
     * 初始化SDK
     */
    protected void initSDK() {
        // 首先判断参数是否已获取
        if (AppId != null) {
            // 首先判断是否多次初始化
            if (InitSuccess == false) {
                // The flag is set before the steps below, so a repeated call cannot start a second
                // init.
                InitSuccess = true;

                //初始化topon
                initTopOnSDK(m_activity);
                //获取SDK版本
                String Version = ATSDK.getSDKVersionName();
                //设定广告开关已打开
                WelretiaSDK.getInstance().setAdsEnabled(true);

                //初始化其他统计SDK
                initData(m_activity, Channel);
                //预加载广告
                startLoadAd();

                // InitYet is set only after loading has started, so showVideo, showInterstitial
                // and showBanner stay blocked until the ad objects exist.
                InitYet = true;
                MLog.d("当前TopOnAd版本：" + Version + " 渠道名：" + Channel);

                // Push init is asynchronous; its result arrives later in the InitCallback set up
                // by initPush.
                initPush(m_activity,Channel);

            } else {
                MLog.d("重复初始化了 不处理");
            }
        } else {
            // Nothing else runs here; CallBackMessage calls initSDK again once it has read AppId.
            AutoInit = true;
            MLog.d("参数还未获取到 等待参数获取后自动初始化");
        }
    }

    // 主要用于初始化TopOn
    // TopOn
    public void initTopOnSDK(Activity activity) {

        //防止二次初始化
        if (InitTopOn == false) {
            // Set first so that a later call skips both the channel lookup and the TopOn init.
            InitTopOn = true;
            // Channel must be read here first, because initData and initPush both use it after this
            // call.
            Channel = getChannelFromMeta(activity);
            Map<String, Object> customMap = new HashMap<>();
            //渠道参数以app级别传入topon
            customMap.put("channel", Channel);
            // The custom map is handed over before ATSDK.init, so the channel value is in place
            // when TopOn starts; the channel is also set through setChannel afterwards.
            ATSDK.initCustomMap(customMap);
            ATSDK.init(activity, AppId, AppKey);

            // 用于Debug显示Topon广告结果
            ATSDK.setNetworkLogDebug(true);
            //附加渠道号
            ATSDK.setChannel(Channel);
        }
    }

    /**
     * Preloads both full-screen ad types right after init so the first show call can find a ready
     * ad; banners are not preloaded and are built in showBanner instead.
     */
    private void startLoadAd() {
        //预加载视频广告
        loadVideo();
        //预加载插屏广告
        loadInterstitial();
    }

    /**
     * Builds the rewarded ad for VideoId and wires its callbacks: a loaded ad notifies the current
     * adsListener, a granted reward calls onAdsComplete, and a closed ad reloads itself. Play
     * start, click and close are also reported through UploadMessage.
     */
    private void loadVideo() {
        mRewardVideoAd = new ATRewardVideoAd(m_activity, VideoId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                MLog.d("onRewardedVideoAdLoaded");
                // adsListener stays null until the first showVideo call, so the load started at
                // init reports to nobody.
                if (adsListener != null) {
                    adsListener.onAdsLoaded();
                }

            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                MLog.d("TopOn-onRewardedVideoAdFailed code:" + errorCode.getCode() + errorCode.getDesc());
                MLog.d("TopOn-onRewardedVideoAdFailedPlatform:" + errorCode.getPlatformCode() + errorCode.getPlatformMSG());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                MLog.d("onRewardedVideoAdPlayStart");
                //上传自定义事件
                UploadMessage(entity,"激励","展示");

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                MLog.d("onRewardedVideoAdPlayEnd");

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                MLog.d("onRewardedVideoAdPlayFailed code:" + errorCode.getCode() + entity + errorCode.getDesc() + "onRewardedVideoAdPlayFailedPlatform:" + errorCode.getPlatformCode() + errorCode.getPlatformMSG());

            }

            // Closing reloads the same ad object and reports a full-play event; the reload keeps
            // an ad ready for the next showVideo call.
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                MLog.d("onRewardedVideoAdClosed");
                //关闭后重新加载
                mRewardVideoAd.load();
                //上传自定义事件
                UploadMessage(entity,"激励","完整播放");
            }

            // This is the only place that calls onAdsComplete, so the listener hears of completion
            // when TopOn grants the reward, not when the ad closes.
            @Override
            public void onReward(ATAdInfo entity) {
                MLog.d("onReward");
                //激励视频完成回调，回调成功给与回调
                if (adsListener != null) {
                    adsListener.onAdsComplete();
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                MLog.d("onRewardedVideoAdPlayClicked");
                //上传自定义事件
                UploadMessage(entity,"激励","点击");
            }
        });

        //预加载激励视频
        mRewardVideoAd.load();

    }

    /**
     * 调用展示视频并设定播放完成回调
     *
     * @param iAdsListener 是否设定监听
     */
    public void showVideo(IAdsListener iAdsListener) {
        //判断参数是否获取完毕
        if (InitYet == true) {
            //设定监听播放完毕回调
            adsListener = iAdsListener;

            //判断参数中是否有广告ID
            if (VideoId != null) {

                // The listener was stored above even if nothing plays, and it replaces any earlier
                // one. When no ad is ready, the call only starts a load: the listener then gets
                // onAdsLoaded, and the caller must call showVideo again to play.
                if (mRewardVideoAd != null) {
                    //判断广告是否加载完毕
                    if (mRewardVideoAd.isAdReady()) {
                        //播放广告
                        mRewardVideoAd.show(m_activity);
                    } else {
                        mRewardVideoAd.load();
                    }
                }
            } else {
                MLog.d("Video参数为空 无法播放");
            }
        } else {
            MLog.d("未初始化,无法播放激励视频");
        }

    }

    /**
     * 预加载插屏广告
     */

    private void loadInterstitial() {
        // Builds the interstitial for InterstitialId; shows and clicks go to UploadMessage, and
        // unlike the rewarded ad nothing here reloads after close.
        mInterstitialAd = new ATInterstitial(m_activity, InterstitialId);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                MLog.d("onInterstitialAdLoaded");

            }

            @Override
            public void onInterstitialAdLoadFail(AdError errorCode) {
                MLog.d("onInterstitialAdLoadFail error:" + errorCode.getDesc());
                MLog.d("onInterstitialAdLoadFailPlatform:" + errorCode.getPlatformCode() + errorCode.getPlatformMSG());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                MLog.d("onInterstitialAdClicked");
                //上传自定义事件
                UploadMessage(entity,"全屏","点击");
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                MLog.d("onInterstitialAdShow");
                //上传自定义事件
                UploadMessage(entity,"全屏","展示");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                MLog.d("onInterstitialAdClose");
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                MLog.d("onInterstitialAdVideoStart");
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                MLog.d("onInterstitialAdVideoEnd");
            }

            @Override
            public void onInterstitialAdVideoError(AdError errorCode) {
                MLog.d("onInterstitialAdVideoError:" + errorCode.getCode() + errorCode.getDesc() + "onInterstitialAdVideoErrorPlatform:" + errorCode.getPlatformCode() + errorCode.getPlatformMSG());
            }
        });

        mInterstitialAd.load();

    }

    public void showInterstitial() {
        if (InitYet == true) {
            //判断参数中是否有广告ID
            if (InterstitialId != null) {

                // A ready ad is shown; otherwise a load is started and this call shows nothing.
                // mInterstitialAd exists only once startLoadAd has run, which the InitYet check
                // ensures.
                if (mInterstitialAd.isAdReady()) {
                    //播放广告
                    mInterstitialAd.show(m_activity);
                } else {
                    mInterstitialAd.load();
                }

            } else {
                MLog.d("Interstitial参数为空");
            }
        } else {
            MLog.d("未初始化,无法播放插屏广告");
        }
    }

    /**
     * 显示banner
     */
    public void showBanner() {
        // Needs both the activity and a finished init; the view work is posted to the UI thread
        // because views may only be changed there.
        if (m_activity != null && InitYet == true) {
            //判断参数中是否有广告ID
            if (BannerId != null) {

                m_activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The banner shown before is taken off, so only one is on screen.
                        if (mBannerView != null && mBannerView.getParent() != null) {
                            container.removeView(mBannerView);
                        }
                        //创建banner
                        final ATBannerView bannerView = mBannerView = new ATBannerView(m_activity);
                        //设置ID
                        mBannerView.setUnitId(BannerId);
                        // The view is attached before its load starts, using the shared size and
                        // gravity set in getSetting and parseSDKParams.
                        m_activity.addContentView(mBannerView, layoutParams);
                        mBannerView.setBannerAdListener(new ATBannerListener() {
                            @Override
                            public void onBannerLoaded() {
                                MLog.d("onBannerLoaded");

                            }

                            @Override
                            public void onBannerFailed(AdError adError) {
                                MLog.d("onBannerFailed error:" + adError.getCode() + adError.getDesc() + "onBannerFailed error Platform:" + adError.getPlatformCode() + adError.getPlatformMSG());
                            }

                            @Override
                            public void onBannerClicked(ATAdInfo entity) {
                                MLog.d("onBannerClicked");
                                //上传自定义事件
                                UploadMessage(entity,"横幅","点击");
                            }

                            @Override
                            public void onBannerShow(ATAdInfo entity) {
                                MLog.d("onBannerShow");
                                //上传自定义事件
                                UploadMessage(entity,"横幅","展示");
                            }

                            @Override
                            public void onBannerClose(ATAdInfo entity) {
                                // The banner that was closed is removed, not only the newest one.
                                if (bannerView.getParent() != null) {
                                    container.removeView(bannerView);
                                }
                                MLog.d("onBannerClose");
                            }

                            @Override
                            public void onBannerAutoRefreshed(ATAdInfo entity) {
                                MLog.d("onBannerAutoRefreshed");
                            }

                            @Override
                            public void onBannerAutoRefreshFail(AdError adError) {
                                MLog.d("onBannerAutoRefreshFail error:" + adError.getCode() + adError.getDesc() + "onBannerAutoRefreshFail error Platform:" + adError.getPlatformCode() + adError.getPlatformMSG());
                            }
                        });

                        // Loading starts only after the listener is set, so the load results reach
                        // it.
                        mBannerView.loadAd();

                    }
                });
            } else {
                MLog.d("Banner参数为空，无法播放");
            }
        } else {
            MLog.d("未初始化，无法播放banner广告");
        }
    }

    /**
     * Reads the TopOn ids from WelretiaHttp's parsed parameters by key; Message itself is only
     * logged. Any id may come back null: AppId gates initSDK, and each ad id gates its own show
     * method.
     */
    protected void CallBackMessage(String Message, Context context) {

        //获取topon的AppID和AppKey
        MLog.d("获取的信息是:" + Message);
        AppId = WelretiaHttp.getInstance().ParseJson("TopOn_AD_APPID");
        AppKey = WelretiaHttp.getInstance().ParseJson("TopOn_AD_APPKey");
        InterstitialId = WelretiaHttp.getInstance().ParseJson("TopOn_AD_Interstitial");
        BannerId = WelretiaHttp.getInstance().ParseJson("TopOn_AD_Banner");

        VideoId = WelretiaHttp.getInstance().ParseJson("TopOn_AD_Video");

        //参数获取前已调用过初始化时，此时自动初始化
        if (AutoInit == true) {
            // AutoInit is set only when initSDK ran earlier without AppId, so if the ids arrive
            // first, init is left to the later getSetting call.
            initSDK();
        }
    }

    /**
     * 上传自定义事件
     * @param entity
     * @param adsinfo
     * @param message
     */
    public void UploadMessage(ATAdInfo entity, String adsinfo, String message) {
        //获取广告ID
        MLog.d("广告ID是:" + entity.getNetworkFirmId());
        //获取当前的广告渠道
        String adNetwork = ChannelInfo.channelName[entity.getNetworkFirmId() - 1];
        //上传自定义事件
        MLog.d("当前广告渠道:" + adNetwork);
        // Network firm ids start at 1 while the table starts at 0, so an id of 2 reads
        // channelName[1]. The TalkingData event joins network, ad kind and action with hyphens,
        // while the TuttiData event leaves the network out of the name and sends it as a map
        // value.
        TalkingDataGA.onEvent(adNetwork + "-" + adsinfo + "-" + message);
        //上传自定义事件
        Map<String, String> map = new HashMap<String, String>();
        map.put("广告渠道", adNetwork );
        TuttiData.getInstance().event(adsinfo + "-" + message, map);
    }

    /**
     * TalkingData、Umeng、TuTTi 上传行为数据
     *
     */
    private void initData(Activity activity,String Channel) {
        //初始化TalkingDataGA、TuTTi、Umeng数据统计
        String T_APPID = WelretiaHttp.getInstance().ParseJson("T_APPID");
        // Each of the three analytics SDKs starts only if its own keys came back non-null; a
        // missing key skips only that SDK.
        if (T_APPID != null) {
            TalkingDataGA.init(activity, T_APPID, Channel);
            //设置唯一标识
            String devid = TalkingDataGA.getDeviceId(activity);
            // When TalkingData returns no device id, the ANDROID_ID secure setting is used as the
            // anonymous account id instead.
            if (devid == null) {
                devid = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            TDGAAccount account = TDGAAccount.setAccount(devid);
            account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
        } else {
            MLog.d("TalkingData参数为空，无法初始化");
        }
        // 友盟初始化
        String U_APPID = WelretiaHttp.getInstance().ParseJson("U_APPID");
        if (U_APPID != null) {
            // Umeng is started with the same channel as TopOn and then collects page views
            // automatically.
            UMConfigure.init(activity, U_APPID, Channel, 1, "");
            MLog.d("友盟设置为自动提交数据");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } else {
            MLog.d("Umeng参数为空，无法初始化");
        }
        //tutti初始化并登录
        String TUTTi_APPID = WelretiaHttp.getInstance().ParseJson("TUTTi_APPID");
        String TUTTi_ScrKey = WelretiaHttp.getInstance().ParseJson("TUTTi_ScrKey");
        // TuttiData needs both its app id and its key before it can start.
        if (TUTTi_APPID != null && TUTTi_ScrKey != null) {
            // The cast names android.app.Application in full because this package has its own
            // class called Application; it requires the activity's application context to be that
            // platform class.
            TuttiData.getInstance().init((android.app.Application) m_activity.getApplicationContext(), TUTTi_APPID, TUTTi_ScrKey,Channel);
            // The user is logged in under a device-derived id, with the registered account type
            // name in lower case.
            TuttiData.getInstance().login(DeviceIdGenerator.getDeviceID(m_activity), AccountType.REGISTERED.name().toLowerCase());

        } else {
            MLog.d("TUTTi参数为空，无法初始化");
        }
    }
    /*
   显示更多游戏列表（推送SDK初始化成功后才显示）。
    */
    public void showGameinfo(){
        // The more-games callback is set on every call and replaces the one before; the list opens
        // only if push init reported success, otherwise this call only sets the callback.
        MLog.d("showGameinfo");
        Map<String, String> map = new HashMap<String, String>();
        map.put("推送功能", "消息通知");
        //设置更多游戏回调
        ATPUSH.getInstance().setMoregameCallback(new MoregameCallback () {
            @Override
            public void onShow() {
            //更多游戏展示执行此回调
                TalkingDataGA.onEvent("更多游戏-展示", map);
                TuttiData.getInstance().event("更多游戏-展示", map);

            }
            @Override
            public void onError() {
                //更多游戏出错执行此回调
            }
            @Override
            public void onDownload() {
                //更多游戏下载执行此回调
                TalkingDataGA.onEvent("更多游戏-下载", map);
                TuttiData.getInstance().event("更多游戏-下载", map);

            }

            @Override
            public void onClose() {
            //更多游戏关闭执行此回调
            }
        });

        if (atPushinit){
            Log.d("WelretiaPush","初始化成功调用showMoregame");
            ATPUSH.getInstance().showGameforWeb();
        }
    }
    /**
     * 推送功能初始化
     * 初始化回调后延迟3秒设置通知回调并显示通知
     */
    private void initPush(Activity activity, String channel){
        Map<String, String> map = new HashMap<String, String>();
        map.put("推送功能", "消息通知");
        // The screen orientation is passed as 2 for landscape and 1 otherwise, along with the
        // channel and the package name.
        ATPUSH.getInstance().init(activity, getScreenOrientation(activity), channel ,activity.getPackageName(), new InitCallback() {
            @Override
            public void onSuccess(int resultCode) {
                Log.d("WelretiaPush", "resultCode: "+resultCode);
                // Only result code 1 counts as success for showGameinfo, but the notification
                // setup below is scheduled for any result code.
                if(resultCode == 1){
                    atPushinit = true;
                }
                // new Handler() binds to the looper of the thread running this callback and runs
                // the task after 3000 ms; the notification callback is set before showNotification
                // so its show and click events are caught.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ATPUSH.getInstance().setNotificationCallback(new NotificationCallback() {
                            @Override
                            public void onNotifyShow() {
                                //通知显示执行此回调
                                TalkingDataGA.onEvent("通知-展示", map);
                                TuttiData.getInstance().event("通知-展示", map);

                            }
                            @Override
                            public void onNotifyError(int errorCode) {
                                //通知错误执行此回调
                            }

                            @Override
                            public void onNotifyClose() {
                                //通知关闭执行此回调
                            }

                            @Override
                            public void onNotifyClick() {
                                //通知点击执行此回调
                                TalkingDataGA.onEvent("通知-点击", map);
                                TuttiData.getInstance().event("通知-点击", map);

                            }
                        });
                        ATPUSH.getInstance().showNotification();
                    }},3*1000);
            }
            @Override
            public void onFailer(String message) {
                MLog.d("Notification error:"+message);
                // Failure clears the flag, so showGameinfo will not open the list.
                atPushinit = false;
            }
        });
    }
    // 横屏返回2，其余返回1
    private static int getScreenOrientation(Activity context){
        int orientation = context.getResources().getConfiguration().orientation;
        switch (orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                return 2;
            case Configuration.ORIENTATION_PORTRAIT:
                return 1;
            // ORIENTATION_UNDEFINED and any other value fall to this default and count as
            // portrait.
            default:
                return 1;
        }
    }
    /**
     * Activity的OnResume钩子函数
     *
     * @param activity activity
     */
    public void onResume(Activity activity) {
        //TalkingDataGA 上传时间
        TalkingDataGA.onResume(activity);
        //友盟数据上传
        MobclickAgent.onResume(activity);

        MLog.d(  "onResume");
    }

    /**
     * Activity的onPause钩子函数
     *
     * @param activity activity
     */
    public void onPause(Activity activity) {
        //TalkingDataGA 结束上传
        TalkingDataGA.onPause(activity);
        //友盟数据结束上传
        MobclickAgent.onPause(activity);

        MLog.d( "onPause");
    }

    // 渠道名
    private static String Channel = null;

    /**
     * 从APK中META-INF/channel_开头的文件名获取渠道名
     *
     * @param context context
     * @return channel name
     */

    protected static String getChannelFromMeta(Context context) {

        String str = "";

        ApplicationInfo appinfo = context.getApplicationInfo();
        // Opens the installed APK file itself, because the channel is stored in an entry name
        // inside the archive.
        String sourceDir = appinfo.sourceDir;

        ZipFile zipfile = null;

        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();

                // The first matching entry wins, in the zip's own entry order.
                if (entryName.startsWith("META-INF/channel_")) {
                    str = entryName;
                    break;
                }
            }

        } catch (IOException e) {
            // A read error leaves str empty, which falls through to the default name below.
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // For META-INF/channel_abc the split gives META-INF/channel and abc, so substring(16 + 1)
        // returns abc. Only the first part's length is used, so channel_a_b yields a_b with its
        // later underscore kept.
        String[] split = str.split("_");
        if (split != null && split.length >= 2) {
            return str.substring(split[0].length() + 1);
        }

        // Reached when no entry matched, when the read failed, or when the name was just
        // META-INF/channel_, whose trailing empty part split drops.
        return "WelreTia";
    }


    private static class AdSDKHolder {
        private final static AdSDK sInstance = new AdSDK();
    }


}
