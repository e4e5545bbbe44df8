/*
 * Coordinates several ad networks as one shared object. The setters choose which networks are on,
 * and initAdsEngine then creates and initializes a manager for each one and records each
 * full-screen network's priority. Full-screen loading walks a list sorted by ascending priority,
 * starting at index position. The managers report back through the AdLoadedListener callbacks,
 * which advance position on failure and reset it to 0 on success. showFullScreenAd and
 * showTimedFullscreenAd gate showing, by counters kept in PrefUtils or by a countdown, then show
 * the ad on the UI thread and preload the next. Banners, Unity video ads and lifecycle forwarding
 * sit beside this flow, and all of them need the flags set and initAdsEngine called first.
 */
package com.sdk.manager.controller;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.sdk.manager.ads.container.AdLoadedListener;
import com.sdk.manager.ads.container.AdmobBannersManager;
import com.sdk.manager.ads.container.AdmobInterstitialManager;
import com.sdk.manager.ads.container.ChartBoostAdsManager;
import com.sdk.manager.ads.container.StartAppAdsManager;
import com.sdk.manager.ads.container.StartappBannersManager;
import com.sdk.manager.ads.container.UnitVideoAdsListener;
import com.sdk.manager.ads.container.UnityAdsManager;
import com.sdk.manager.ads.container.UnityVideoAdsHelper;
import com.sdk.manager.utilities.AdsPriorityModel;
import com.sdk.manager.utilities.AppLog;
import com.sdk.manager.utilities.PrefUtils;
import com.sdk.manager.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdsController implements AdLoadedListener
{
    /**
     * Created by the first getInstance call and returned by every later one, whatever Activity
     * those later calls pass.
     */
    private static AdsController adsController;
    /**
     * Fixed at construction; every manager init and every UI-thread post in this class goes
     * through this Activity.
     */
    private Activity activityContext;
    private boolean enableStartappAds;
    private boolean enableBannerAds;
    private boolean enableStartappBannerAds;
    private boolean enableChartBoostAds;
    private boolean enableUnityAds;
    private boolean enableAdmobInterstitialAds;
    /**
     * Number of show requests skipped between shows once the initial quota is used up. With 2,
     * calls go skip, skip, show, so one call in three shows an ad.
     */
    private int adsFrequency = 0;
    /**
     * Number of first show requests that are skipped outright; 0 turns this gate off.
     */
    private int initialFrequency = 0;
    /**
     * When set, the next full-screen ad that loads is shown at once by onAdLoaded.
     */
    private boolean loadForceFully;
    private boolean adLoaded;
    /**
     * Set from the banner_ad and unity_ads reports in the callbacks; this class only exposes them
     * through getters.
     */
    private boolean isBannerLoaded;
    private boolean unityAdLoaded;
    /**
     * Index into priorityList of the network the next full-screen load uses. Failures advance it,
     * and a successful load resets it to 0.
     */
    private int position = 0;
    private String adType;
    /**
     * The Admob interstitial state has two flags. Loaded means ready but not yet shown, and
     * showing means opened or about to open. loadFullScreenAd reads both so it does not fetch the
     * ad twice or report it again while it is on screen.
     */
    private boolean showingAdmobInterstitial = false;
    private boolean admobInterstitialLoaded=false;
    /**
     * Maps each enabled full-screen network's priority to its name. Because map keys are unique, a
     * network with the same priority as an earlier one replaces it and drops out of the list.
     */
    private HashMap<Integer, String> unSortedPriorityList;
    /**
     * The same entries sorted by ascending priority and built once by setPriorityList; index 0 is
     * tried first.
     */
    private ArrayList<AdsPriorityModel> priorityList;
    private StartAppAdsManager startAppAdsManager;
    private ChartBoostAdsManager chartBoostAdsManager;
    private AdmobBannersManager admobBannersManager;
    private UnityAdsManager unityAdsManager;
    private AdmobInterstitialManager admobInterstitialManager;
    private StartappBannersManager startappBannersManager;
    /**
     * True while the countdown started by showTimedFullscreenAd runs; it blocks further timed
     * shows.
     */
    private boolean timerRunning;


    private AdsController(Activity activityContext)
    {
        Log.i("TAG", "init ads controller with activity context");
        this.activityContext = activityContext;
        this.unSortedPriorityList = new HashMap<>();
        this.priorityList = new ArrayList<>();
        // The prioritized flag lives in PrefUtils while the list lives in this object. Clearing
        // the flag here matches the new, empty list, so the first load builds it.
        PrefUtils.setListPrioritized(false);
        setTimerRunning(false);
    }

    //-------------------- general methods -------------------------------------------------------//

    public ChartBoostAdsManager getChartBoostAdsManager()
    {
        // Null until initAdsEngine runs with Chartboost enabled.
        return chartBoostAdsManager;
    }

    /**
     * Creates the instance lazily; the argument only matters on the first call.
     */
    public static AdsController getInstance(Activity actContext)
    {
        if(adsController == null)
            adsController = new AdsController(actContext);
        return adsController;
    }

    public boolean isEnableStartappAds()
    {
        return enableStartappAds;
    }

    public void setEnableStartappAds(boolean enableStartappAds)
    {
        this.enableStartappAds = enableStartappAds;
    }

    public boolean isEnableChartBoostAds()
    {
        return enableChartBoostAds;
    }

    public void setEnableChartBoostAds(boolean enableChartBoostAds)
    {
        this.enableChartBoostAds = enableChartBoostAds;
    }

    /**
     * Creates a fresh banner manager, preferring Admob over StartApp banners when both flags are
     * set; each call replaces the earlier manager.
     */
    public void initBannerAds(Activity activityContext)
    {
        if(isEnableBannerAds())
        {
            admobBannersManager = new AdmobBannersManager(this);
            admobBannersManager.initBannerAds(activityContext);
        }
        else if(enableStartappBannerAds)
        {
            startappBannersManager = new StartappBannersManager(this);
            startappBannersManager.init(activityContext);
        }
    }

    /**
     * Same as the one-argument form, but passes position on to StartApp banners; the Admob path
     * ignores it.
     */
    public void initBannerAds(Activity activityContext, String position)
    {
        if(isEnableBannerAds())
        {
            admobBannersManager = new AdmobBannersManager(this);
            admobBannersManager.initBannerAds(activityContext);
        }
        else if(enableStartappBannerAds)
        {
            startappBannersManager = new StartappBannersManager(this);
            startappBannersManager.init(activityContext, position);
        }
    }

    public boolean isEnableUnityAds()
    {
        return enableUnityAds;
    }

    public void setEnableUnityAds(boolean enableUnityAds)
    {
        this.enableUnityAds = enableUnityAds;
    }

    public int getAdsFrequency()
    {
        return adsFrequency;
    }

    public void setAdsFrequency(int adsFrequency)
    {
        this.adsFrequency = adsFrequency;
    }

    public int getInitialFrequency()
    {
        return initialFrequency;
    }

    public void setInitialFrequency(int initialFrequency)
    {
        this.initialFrequency = initialFrequency;
    }

    public boolean isEnableBannerAds()
    {
        return enableBannerAds;
    }

    public void setEnableBannerAds(boolean enableBannerAds)
    {
        this.enableBannerAds = enableBannerAds;
    }

    public boolean isEnableStartappBannerAds()
    {
        return enableStartappBannerAds;
    }

    public void setEnableStartappBannerAds(boolean enableBannerAds)
    {
        this.enableStartappBannerAds = enableBannerAds;
    }

    /**
     * Returns true only when Chartboost is enabled and its manager handles the back press. The
     * manager must already exist, so initAdsEngine has to have run with Chartboost on.
     */
    public boolean onBackPressed()
    {
        // back button pressed from any activity
        return isEnableChartBoostAds() && chartBoostAdsManager.onBackPressed();
    }

    /**
     * Reads the enable flags, so the setters must be called first. Each enabled full-screen
     * network is created, initialized and entered into unSortedPriorityList under its own
     * priority. Unity video ads get a manager and a helper but no place in the priority list, so
     * full-screen loading never picks them.
     */
    public void initAdsEngine()
    {
        Log.i("TAG", "init ads engine");
        //----------------------------start_x ads---------------------------------------------------//
        if(isEnableStartappAds())
        {
            startAppAdsManager = new StartAppAdsManager(this);
            startAppAdsManager.init(activityContext);
            this.unSortedPriorityList.put(startAppAdsManager.getPriority(), "start_app");
            Log.i("TAG", "enable startapp");
        }
        else
        {
            Log.i("TAG", "startapp ads disabled");
        }
        //-----------------------------------------------------------------------------------------//

        //----------------------------chartboost ads---------------------------------------------------//
        if(isEnableChartBoostAds())
        {
            chartBoostAdsManager = new ChartBoostAdsManager(this);
            chartBoostAdsManager.init(activityContext);
            this.unSortedPriorityList.put(chartBoostAdsManager.getPriority(), "chartboost");
            Log.i("TAG", "enable chartboost");
        }
        else
        {
            Log.i("TAG", "chartboost ads disabled");
        }
        //-----------------------------------------------------------------------------------------//

        //---------------------------admob interstitial ads---------------------------------------------------//
        if(isEnableAdmobInterstitialAds())
        {
            admobInterstitialManager = new AdmobInterstitialManager(this);
            admobInterstitialManager.init(activityContext);
            unSortedPriorityList.put(admobInterstitialManager.getPriority(), "admob_interstitial_ad");
            Log.i("TAG", "enable admob interstitial");
        }
        else
        {
            Log.i("TAG", "admob interstitial disabled");
        }
        //-----------------------------------------------------------------------------------------//

        //-----------------------------UNITY-3D ads---------------------------------------------------//
        if(isEnableUnityAds())
        {
            unityAdsManager = new UnityAdsManager(this);
            unityAdsManager.init(activityContext);

            // The helper is held only in this local; after init, nothing in this class refers to
            // it.
            UnityVideoAdsHelper videoAdsHelper = new UnityVideoAdsHelper();
            videoAdsHelper.init(activityContext);

            Log.i("TAG", "enable unity");
        }
        else
        {
            Log.i("TAG", "unity-3d ads disabled");
        }
        //-----------------------------------------------------------------------------------------//

        //----------------------------init banners ------------------------------------- -----------------------------------//
        if(isEnableBannerAds())
        {
            admobBannersManager = new AdmobBannersManager(this);
            admobBannersManager.initBannerAds(activityContext);
        }
        else if(enableStartappBannerAds)
        {
            startappBannersManager = new StartappBannersManager(this);
            startappBannersManager.init(activityContext);
        }
    }

    //---------------------------------------------------------------------------------------------//

    //---------------------------load full screen ads--------------------------------------------------//
    public void loadFullScreenAd(int position)
    {
        // Loads the full-screen ad of the network at index position in the sorted list. The
        // parameter shadows the field, and callers pass the field. The index must lie within the
        // list, which onAdLoadFailed keeps true by wrapping.
        if(Utils.checkInternetConnection())
        {
            Log.i("TAG", "is list prioritized: " + PrefUtils.isListPrioritized());
            // The list is built once, on the first load after the controller is created that finds
            // a full-screen network enabled; until then there is nothing to load.
            if(!PrefUtils.isListPrioritized())
            {
                Log.i("TAG", "inside if, position: " + position);
                setPriorityList();
                // Only a non-empty list counts as built, so a later call tries the build again.
                // setPriorityList appends without clearing, which is why it runs only while the
                // flag is false.
                PrefUtils.setListPrioritized(!priorityList.isEmpty());
            }
            else
            {
                Log.i("TAG", "inside else, position: " + position);
            }
            // No full-screen network is enabled, so there is nothing to load.
            if(priorityList.isEmpty())
                return;
            switch (priorityList.get(position).getAdsType())
            {
                case "start_app":
                    Log.i("TAG", "loading startapp ad");
                    startAppAdsManager.loadAd();
                    break;

                case "chartboost":
                    Log.i("TAG", "loading chartboost ad");
                    chartBoostAdsManager.loadAd();
                    break;

                case "admob_interstitial_ad":
                    // A loaded Admob interstitial that has not been shown is reported as loaded
                    // again instead of being fetched twice; while one is showing, nothing is done.
                    if(!admobInterstitialLoaded && !showingAdmobInterstitial)
                    {
                        Log.i("TAG", "loading admob interstitial ad");
                        admobInterstitialManager.loadAd();
                    }
                    else if(!showingAdmobInterstitial)
                    {
                        Log.i("TAG", "already loaded admob interstitial showing");
                        onAdLoaded("admob_interstitial_ad");
                    }
                    else if(showingAdmobInterstitial)
                        AppLog.i("already showing admob interstitial ad");
                    break;

                default:
                    Log.i("TAG", "default case: " + priorityList.get(position).getAdsType());
                    break;
            }
        }
        else
        {
            AppLog.i("no internet connection");
        }

    }

    /**
     * Insertion sort of the map entries into priorityList by ascending priority: each entry goes
     * before the first element with a larger priority, or at the end. With map {3: chartboost, 1:
     * start_app, 2: admob_interstitial_ad}, 3 gives [3]; 1 goes before 3, giving [1, 3]; 2 goes
     * before 3, giving [1, 2, 3]. The map's iteration order does not change the result.
     */
    private void setPriorityList()
    {
        // set list using priority values, ascending
        Log.i("TAG", "setting priority list");
        for (Map.Entry<Integer, String> pairs : unSortedPriorityList.entrySet())
        {
            int key = pairs.getKey();
            String val = pairs.getValue();
            boolean inserted = false;
            if(priorityList.size() > 0)
            {
                for (int i = 0; i < priorityList.size(); i++)
                {
                    if(key < priorityList.get(i).getAdsPriority())
                    {
                        AdsPriorityModel apm = new AdsPriorityModel();
                        apm.setAdsPriority(key);
                        apm.setAdsType(val);
                        priorityList.add(i, apm);
                        Log.i("TAG", "priority list entry," + i + ": " + priorityList.get(i).getAdsType() + "ads priority: " + priorityList.get(i).getAdsPriority());
                        inserted = true;
                        break;
                    }
                }
            }
            // Reached when the list is empty or every priority in it is smaller, so this entry is
            // the largest so far and goes last.
            if(!inserted)
            {
                AdsPriorityModel apm = new AdsPriorityModel();
                apm.setAdsPriority(key);
                apm.setAdsType(val);
                priorityList.add(apm);
                Log.i("TAG", "priority list entry, " + (priorityList.size() - 1) + ": " + priorityList.get(priorityList.size() - 1).getAdsType() + "ads priority: " + priorityList.get(priorityList.size() - 1).getAdsPriority());
            }
        }
        Log.i("TAG", "priority list set");
    }

    /**
     * Shows the full-screen ad of the given network when both frequency gates allow it, then
     * preloads the next one. The type picks the manager directly and is not compared with the ad
     * that loaded, so that network must be enabled and initialized.
     */
    public void showFullScreenAd(final String type)
    {
        if(Utils.checkInternetConnection())
        {
            // check initial frequency
            int initialFrequencyCounter = PrefUtils.getInitialFrequencyCounter();
            // Skips the first initialFrequency calls. With 2, calls one and two only raise the
            // counter from 0 to 2, and call three reaches the frequency check.
            if(initialFrequency != 0 && initialFrequencyCounter < initialFrequency)
            {
                Log.i("TAG", "show ad called but don't show ad as initial frequency counter is: " + initialFrequencyCounter);
                PrefUtils.setInitialFrequencyCounter(initialFrequencyCounter + 1);
            }
            else
            {
                // check ads frequency
                if (PrefUtils.getAdsFrequencyCounter() == adsFrequency)
                {
                    Log.i("TAG", "show ad: " + type);
                    PrefUtils.setAdsFrequencyCounter(0);
                    // When called off the UI thread the show is queued, so the flag update and
                    // reload below can happen before the ad appears.
                    activityContext.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            switch (type)
                            {
                                case "start_app":
                                    startAppAdsManager.showAd();
                                    break;

                                case "chartboost":
                                    chartBoostAdsManager.showAd();
                                    break;

                                case "admob_interstitial_ad":
                                    admobInterstitialManager.showAd();
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                    // A loaded Admob interstitial counts as showing from here, so the load below does
                    // not report it as loaded again before the show opens it.
                    if(type.equals("admob_interstitial_ad") && admobInterstitialLoaded)
                        showingAdmobInterstitial = true;
                    // The shown ad is used up, so the flag is cleared and the next ad is loaded
                    // from the current position.
                    setAdLoaded(false);
                    loadFullScreenAd(position);
                }
                else
                {
                    Log.i("TAG", "show ad called but don't show ad as ads frequency counter is: " + PrefUtils.getAdsFrequencyCounter());
                    PrefUtils.setAdsFrequencyCounter(PrefUtils.getAdsFrequencyCounter() + 1);
                }
            }
        }
        else
        {
            AppLog.i("no internet connection");
        }
    }

    /**
     * Shows the given network's ad at most once per milliDelay milliseconds, ignoring the
     * frequency counters. With 30000, a second call within 30 s of the first only logs. The
     * countdown is built on the UI thread because CountDownTimer's handler needs a thread with a
     * Looper.
     */
    public void showTimedFullscreenAd(final long milliDelay, final String adType)
    {
        if(Utils.checkInternetConnection() && !isTimerRunning())
        {
            activityContext.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The 1000 ms tick does nothing; only onFinish matters, because it clears the
                    // running flag.
                    CountDownTimer countDownTimer = new CountDownTimer(milliDelay, 1000)
                    {
                        @Override
                        public void onTick(long millisUntilFinished)
                        {
                        }

                        @Override
                        public void onFinish()
                        {
                            AppLog.i("timer finished!! now we can show ads again!!!");
                            setTimerRunning(false);
                        }
                    };
                    countDownTimer.start();
                    // The flag is set only when this runnable runs, so the gate above sees it on
                    // calls made after that.
                    setTimerRunning(true);

                    switch (adType)
                    {
                        case "start_app":
                            startAppAdsManager.showAd();
                            break;

                        case "chartboost":
                            chartBoostAdsManager.showAd();
                            break;

                        case "admob_interstitial_ad":
                            admobInterstitialManager.showAd();
                            break;

                        default:
                            break;
                    }
                }
            });
            if(adType.equals("admob_interstitial_ad") && admobInterstitialLoaded)
                showingAdmobInterstitial = true;
            // As after a frequency-gated show, the ad is marked used and the next one is
            // preloaded.
            setAdLoaded(false);
            loadFullScreenAd(position);
        }
        else if(isTimerRunning())
        {
            AppLog.i("time running can't show ad! plz wait");
        }
        else
            AppLog.i("no internet connection");
    }

    //---------------------------------------------------------------------------------------------//

    //-----------------------------load banner ad------------------
    public void loadBannerAd()
    {
        // Only Admob banners are loaded here; this class never sends a load call to StartApp
        // banners.
        if(isEnableBannerAds() && Utils.checkInternetConnection())
        {
            Log.i("TAG", "loading banner ad");
            admobBannersManager.loadAd();
        }
    }
    // show hide apis for applications
    public void showBannerAd()
    {
        // Admob banners take precedence; without internet, neither kind is shown or hidden.
        if(isEnableBannerAds() && Utils.checkInternetConnection())
        {
            admobBannersManager.showAd();
        }
        else if(isEnableStartappBannerAds() && Utils.checkInternetConnection())
        {
            startappBannersManager.showAd();
        }

    }

    public void hideBannerAd()
    {
        if(isEnableBannerAds() && Utils.checkInternetConnection())
        {
            admobBannersManager.hideAd();
        }
        else if(isEnableStartappBannerAds() && Utils.checkInternetConnection())
        {
            startappBannersManager.hideAd();
        }
    }
    //-------------------------------------------------------------

    //------------------unity-3d ads-------------------------------//
    public void enableUnityDebugMode(boolean isEnableDebug)
    {
        // Debug mode reaches Unity only when Unity ads are enabled; otherwise the call does
        // nothing.
        if(isEnableUnityAds())
            unityAdsManager.enableDebugMode(isEnableDebug);
    }

    public void showVideoAd()
    {
        if(isEnableUnityAds())
        {
            // Both video methods share one manager and differ only in the type set just before
            // showAd.
            unityAdsManager.setVideoAdType("normal");
            unityAdsManager.showAd();
        }
    }

    public void showRewardedVideoAd()
    {
        if(isEnableUnityAds())
        {
            unityAdsManager.setVideoAdType("rewarded");
            unityAdsManager.showAd();
        }
    }

    public void setVideoAdsListener(UnitVideoAdsListener unitVideoAdsListener)
    {
        // A null listener is ignored. Otherwise unityAdsManager must exist, because this method
        // does not check the Unity flag and initAdsEngine creates the manager only when Unity ads
        // are on.
        if(unitVideoAdsListener != null)
        {
            unityAdsManager.setVideoCompletedListener(unitVideoAdsListener);
        }
    }
    //-------------------------------------------------------------

    public void onPause()
    {
        // Lifecycle calls go only to the StartApp, Chartboost and Unity managers of enabled
        // networks; the Admob managers get none. The flags are read on each call, so turning a
        // network on after initAdsEngine leaves its manager null here.
        if(enableStartappAds)
            startAppAdsManager.onPause();
        if(enableChartBoostAds)
            chartBoostAdsManager.onPause();
        if(enableUnityAds)
            unityAdsManager.onPause();
    }

    public void onResume()
    {
        if(enableStartappAds)
            startAppAdsManager.onResume();
        if(enableChartBoostAds)
            chartBoostAdsManager.onResume();
        if(enableUnityAds)
            unityAdsManager.onResume();
    }

    public void onStart()
    {
        if(enableStartappAds)
            startAppAdsManager.onStart();
        if(enableChartBoostAds)
            chartBoostAdsManager.onStart();
        if(enableUnityAds)
            unityAdsManager.onStart();
    }

    public void onStop()
    {
        if(enableStartappAds)
            startAppAdsManager.onStop();
        if(enableChartBoostAds)
            chartBoostAdsManager.onStop();
        if(enableUnityAds)
            unityAdsManager.onStop();
    }

    @Override
    public void onAdLoaded(final String type)
    {
        // Called by the managers with a network name. unity_ads and banner_ad only set their own
        // flags, and every other type counts as a full-screen ad.
        Log.i("TAG", "loaded ad type is: " + type);

        if(type.equals("unity_ads"))
        {
            setUnityAdLoaded(true);
        }
        else if(type.equals("banner_ad"))
        {
            setBannerLoaded(true);
        }
        else
        {
            setAdLoaded(true);
            if (type.equals("admob_interstitial_ad"))
                admobInterstitialLoaded = true;
            // Resetting to 0 makes the next full-screen load start again from the first network in
            // priorityList.
            position = 0;
            setAdType(type);
        }

        // When forced, the full-screen ad is shown as soon as it loads; it then no longer counts as
        // loaded, so its close reloads, and the force flag is cleared so only one ad is shown this
        // way. Banner and video loads leave the flag set.
        if(shouldLoadForcefully())
        {
            activityContext.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    switch (type)
                    {
                        case "start_app":
                            Log.i("TAG", "show startapp forcefully");
                            startAppAdsManager.showAd();
                            break;

                        case "chartboost":
                            Log.i("TAG", "show chartboost forcefully");
                            chartBoostAdsManager.showAd();
                            break;

                        case "admob_interstitial_ad":
                            Log.i("TAG", "show admob interstitial forcefully");
                            admobInterstitialManager.showAd();
                            break;

                        default:
                            return;
                    }
                    setAdLoaded(false);
                    loadForceFully(false);
                }
            });
        }
    }

    @Override
    public void onAdLoadFailed(String type)
    {

        if(type.equals("unity_ads"))
        {
            setUnityAdLoaded(false);
        }
        else if(type.equals("banner_ad"))
        {
            Log.i("TAG", "load banner failed");
            // A failed banner is retried at once; loadBannerAd reloads only Admob banners and
            // stops when there is no internet.
            loadBannerAd();
        }
        else
        {
            setAdLoaded(false);
            if (type.equals("admob_interstitial_ad"))
                admobInterstitialLoaded = false;
            // Moves to the next network in the sorted list, wrapping to 0 after the last. With
            // three networks, a failure at index 2 retries from 0. While every network fails,
            // loads keep cycling this way.
            if (position < priorityList.size()-1)
                position++;
            else
                position = 0;
            loadFullScreenAd(position);
        }
    }

    @Override
    public void onAdClosed(String type)
    {
        // Both Admob flags are cleared whatever type closed; a new full-screen load starts from
        // position unless an ad is already waiting.
        showingAdmobInterstitial = false;
        admobInterstitialLoaded = false;
        if(!isAdLoaded())
        {
            loadFullScreenAd(position);
        }
    }

    @Override
    public void onAdOpened(String type)
    {
        // An opened Admob interstitial is no longer waiting to be shown, so loadFullScreenAd will
        // not report it again while it is on screen.
        if(type.equals("admob_interstitial_ad"))
        {
            showingAdmobInterstitial = true;
            admobInterstitialLoaded = false;
        }
    }

    public void loadForceFully(boolean loadForceFully)
    {
        this.loadForceFully = loadForceFully;
    }

    public boolean shouldLoadForcefully()
    {
        return loadForceFully;
    }

    public boolean isAdLoaded()
    {
        return adLoaded;
    }

    public void setAdLoaded(boolean adLoaded)
    {
        this.adLoaded = adLoaded;
    }

    public boolean isBannerLoaded()
    {
        return isBannerLoaded;
    }

    public void setBannerLoaded(boolean bannerLoaded)
    {
        isBannerLoaded = bannerLoaded;
    }

    public String getAdType()
    {
        return adType;
    }

    public void setAdType(String adType)
    {
        this.adType = adType;
    }

    public boolean isUnityAdLoaded()
    {
        return unityAdLoaded;
    }

    public void setUnityAdLoaded(boolean unityAdLoaded)
    {
        this.unityAdLoaded = unityAdLoaded;
    }

    public boolean isEnableAdmobInterstitialAds()
    {
        return enableAdmobInterstitialAds;
    }

    public void setEnableAdmobInterstitialAds(boolean enableAdmobInterstitialAds)
    {
        this.enableAdmobInterstitialAds = enableAdmobInterstitialAds;
    }

    public boolean isTimerRunning()
    {
        return timerRunning;
    }

    public void setTimerRunning(boolean timerRunning)
    {
        this.timerRunning = timerRunning;
    }


}
