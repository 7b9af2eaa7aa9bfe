/*
 * Holds app-wide state and ad helpers shared through a static instance. onCreate sets the
 * StrictMode VM policy, starts OneSignal and opens the preferences file. For interstitials, showAd
 * tries a loaded AdMob interstitial and falls back to StartApp; both paths call restartCooldown,
 * which keeps maybeShowAd quiet for 18 seconds. For native ads, showAdmobNative fills a
 * FrameLayout with the last loaded AdMob app-install ad, or falls back to a StartApp native ad,
 * and then always requests the next AdMob ad. A house banner steps through adPackages and adLogos
 * with rotationIndex and opens the store chosen by storeIndex.
 */
package com.selnedex.unbelievableworlds;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.bumptech.glide.Glide;
import com.selnedex.extra.CryptoUtils;
import com.selnedex.extra.NativeAdListener;
import com.onesignal.OneSignal;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Jazzy extends Application {

    /**
     * Filled lazily by getInstance, and read by activities through it.
     */
    public static Jazzy instance;
    /**
     * Static and assigned only in onCreate, so both are null until the Application has been
     * created.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    public Typeface typeface;
    public String decryptKey;
    /**
     * Defaults match the 720x1280 reference size that scale and populateNativeAd divide by, so
     * until these are changed every scaled size equals its reference value.
     */
    public int screenHeight = 1280;
    public int screenWidth = 720;
    public int flag = 0;
    public int margin = 40;
    /**
     * pageCounts, pageTitles and imageNames are indexed by page (0 or 1), so they must stay as long
     * as the tabs built from pageTitles.
     */
    public int[] pageCounts = {903, 1462};
    public String[] pageTitles = {"Unbelievable Worlds", "Did You Know"};
    public String[] imageNames = {"unbelievable_new_jr_world", "did_you_morejr_know"};
    /**
     * Page index read by getImageName; SecondActivity keeps it in step with the ViewPager.
     */
    public int currentIndex = 0;
    public int adMarker = 9999;
    public int altAdMarker = 9998;

    public ArrayList<String> names = new ArrayList<>();
    /**
     * Indexed first by page and then by position, so getImageName needs one inner list for every
     * value currentIndex can take.
     */
    public ArrayList<ArrayList<Integer>> itemIds = new ArrayList<>();
    /**
     * adPackages and adLogos are read with the same rotationIndex, so adLogos needs an entry for
     * every index in adPackages.
     */
    public ArrayList<String> adPackages = new ArrayList<>();
    public ArrayList<String> adLogos = new ArrayList<>();
    /**
     * Prefix joined to each adLogos entry to form the logo URL in loadBanner.
     */
    public String imageBaseUrl = "";
    public String packageName;
    public boolean timerDone = false;
    public List<File> downloadedFiles = new ArrayList<>();
    public final String appName = "Unbelievable Worlds";
    public String bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public String nativeUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public final String marketUrlPrefix = "market://details?id=";
    public final String playStoreUrl = "http://play.google.com/store/apps/details?id=";
    public final String samsungProductUrl = "samsungapps://ProductDetail/";
    public final String samsungWebUrl = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
    public final String amazonMarketUrl = "amzn://apps/android?p=";
    public final String amazonWebUrl = "http://www.amazon.com/gp/mas/dl/android?p=";
    /**
     * Template for buildImageUrl, where the tokens ZORVEX and TOMU are replaced; while it is
     * empty, every built URL is empty.
     */
    String urlTemplate = "";
    String extraText = "";
    /**
     * Gate for maybeShowAd; restartCooldown clears it and the timer's onFinish sets it again.
     */
    boolean canShowAd = true;
    CountDownTimer cooldownTimer = null;
    /**
     * Starts at -1 so the first advanceIndex gives 0; a loadBanner call before any advance calls
     * get(-1), which throws and is swallowed.
     */
    int rotationIndex = -1;
    /**
     * 0 selects Google Play, 1 Amazon and 2 Samsung; any other value makes both URL prefixes
     * empty, which turns banner clicks into no-ops.
     */
    int storeIndex = 0;
    /**
     * Replaced by each successful loadNativeAdmob and never cleared, so showAdmobNative may show
     * the same ad again if the next load fails.
     */
    NativeAppInstallAd nativeAd;
    InterstitialAd interstitialAd = null;

    /**
     * Returns the same object on every call after the first, creating one only when none is
     * stored.
     */
    public static Jazzy getInstance() {
        if(instance == null) {
            instance = new Jazzy();
        }

        return instance;
    }

    /**
     * Reads the error_log.json asset into a buffer sized by available() and decodes it as UTF-8;
     * returns an empty string if the asset cannot be opened or read.
     */
    public String readErrorLog(Context context) {
        String json = "";
        try {
            InputStream is = context.getAssets().open("error_log.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Replaces interstitialAd with a fresh object on every call and starts loading it. The
     * listener is empty, so readiness is checked later through isLoaded in showInterstitial; a
     * call made while an earlier load is still running discards that load.
     */
    public void loadInterstitial(Context context) {
        try {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(interstitialUnitId);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(
                    new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                        }
                    });
        }
        catch(Exception e) {}
    }

    /**
     * Steps through adPackages in a ring: with 3 entries the index goes 0, 1, 2, 0. With an empty
     * list it stays at 0, so loadBanner's lookup throws, the exception is swallowed and the banner
     * stays unset.
     */
    public void advanceIndex() {
        rotationIndex++;
        if(rotationIndex >= adPackages.size()) {
            rotationIndex = 0;
        }
    }

    /**
     * Each setup step is in its own try, so a failure in StrictMode or OneSignal setup does not
     * prevent prefs from being opened.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // A builder with nothing enabled replaces the VM policy with one that has no
            // detections, so checks the system turns on by default, such as file URI exposure, no
            // longer apply.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        try {
            // Notifications that arrive while the app is in front are shown in the tray, and the
            // device is unsubscribed when notifications are disabled; any failure is ignored.
            OneSignal.Builder oneSignal = OneSignal.startInit(this);
            oneSignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            oneSignal.unsubscribeWhenNotificationsAreDisabled(true);
            oneSignal.init();

        } catch (Exception e) { }

        // The preferences file is named after the app_name string resource.
        prefs = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    /**
     * Scales a size given for a 720-pixel-wide screen to the actual width: with screenWidth 1080,
     * scale(40) returns 60.
     */
    public float scale(float n) {
        return screenWidth * n / 720;
    }

    /**
     * Loads the logo for the current rotationIndex and makes the ImageView open that package in a
     * store. The click handler reads rotationIndex when the click happens, not when the logo is
     * loaded. All errors, including an index out of range, are swallowed, leaving the view
     * unchanged.
     */
    public void loadBanner(ImageView imageView, final Context context) {
        try {
            Glide
                    .with(context)
                    .load(imageBaseUrl + adLogos.get(rotationIndex))
                    .crossFade()
                    .into(imageView);

            imageView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse(getMarketUrlPrefix() + adPackages.get(rotationIndex));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Needed because the context may be the application context, as
                            // SecondActivity passes, and starting an activity from a non-activity
                            // context requires a new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // The prefix is empty only when storeIndex is outside 0 to 2; in that
                            // case nothing is launched.
                            if (getStoreUrlPrefix().length() > 0) {
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(getStoreUrlPrefix() + adPackages.get(rotationIndex)));
                                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(webIntent);
                                }
                            }
                        }
                    });
        }
        catch(Exception e) {}
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network reports CONNECTED. A null context
     * gives false, and other network types are not checked.
     */
    public boolean isNetworkConnected(Context context) {
        if(context == null) return false;

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);

        return  (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null &&
                connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ||
                (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null &&
                        connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Requests one AdMob app-install ad. On success it is stored in nativeAd for the next
     * showAdmobNative call, and load events go to NativeAdListener.
     */
    public void loadNativeAdmob(Context context) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(context, nativeUnitId);
            builder.forAppInstallAd(
                    new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                            nativeAd = ad;
                        }
                    });

            AdLoader nativeAdLoader = builder.withAdListener(
                    new NativeAdListener(context, new Handler())).build();

            nativeAdLoader.loadAd(new AdRequest.Builder().build());
        }
        catch(Exception e) {}
    }

    /**
     * Example: with template ".../ZORVEX/TOMU.jpg", section 0 and id 12, the result is
     * ".../unbelievable_new_jr_world/12.png". replace swaps every "jpg" in the URL, not only the
     * extension, and a section other than 0 or 1 throws because imageNames has two entries.
     */
    public String buildImageUrl(Context context, int id, int section) {
        // section 0 images use the png extension
        if(section == 0) {
            return urlTemplate
                    .replace("ZORVEX", imageNames[section])
                    .replace("TOMU", "" + id).replace("jpg", "png");
        }
        else {
            return urlTemplate
                    .replace("ZORVEX", imageNames[section])
                    .replace("TOMU", "" + id);
        }
    }

    /**
     * Web store URL for storeIndex, used when the app-scheme intent from getMarketUrlPrefix finds
     * no handler.
     */
    public String getStoreUrlPrefix()

    {
        if (storeIndex == 0)

        {
            return playStoreUrl;
        }

        if (storeIndex == 1)

        {
            return amazonWebUrl;
        }

        if (storeIndex == 2)

        {
            return samsungWebUrl;
        }

        return "";
    }

    /**
     * Joins the current page's title, the item id at position and ".jpg": with currentIndex 1 and
     * id 57 the result is "Did You Know57.jpg". position must lie within that page's itemIds list.
     */
    public String getImageName(int position, boolean thumbnail) {
        return pageTitles[currentIndex] + itemIds.get(currentIndex).get(position) + ".jpg";
    }

    /**
     * Decrypts with decryptKey through CryptoUtils and returns an empty string on any failure, so
     * callers cannot tell a failure apart from an empty result.
     */
    public String decrypt(String encryptedVal) {
        String r = "";
        try { r = CryptoUtils.decrypt(decryptKey, encryptedVal); }
        catch(Exception e) { e.printStackTrace(); }

        return r;
    }

    /**
     * App-scheme counterpart of getStoreUrlPrefix with the same index mapping.
     */
    public String getMarketUrlPrefix() {
        return (storeIndex == 0 ? marketUrlPrefix :
                (storeIndex == 1 ? amazonMarketUrl :
                        (storeIndex == 2 ? samsungProductUrl : "")));
    }

    /**
     * Cancels any running timer first, so there is only one cooldown at a time and a new ad always
     * restarts the full 18 seconds.
     */
    public void restartCooldown() {
        try {
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        canShowAd = false;
        // 18000 ms in total with 1000 ms ticks; only onFinish has an effect, and it re-enables
        // ads.
        cooldownTimer = new CountDownTimer(18000L, 1000L) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                canShowAd = true;
            }
        }.start();
    }

    /**
     * Once the cooldown is over, each call shows an ad half the time, when nextInt(2) returns 1.
     */
    public void maybeShowAd(Activity activity, boolean force) {
        if (canShowAd && new Random().nextInt(2) == 1) {
            showAd(activity);
        }
    }

    /**
     * showInterstitial restarts the cooldown itself when it succeeds, so the cooldown here covers
     * only the StartApp fallback.
     */
    public void showAd(Activity activity) {
        try {
            if(!showInterstitial(activity)) {
                StartAppAd.showAd(activity);
                restartCooldown();
            }
        }
        catch(Exception e) {
        }
    }

    /**
     * Returns true only when a loaded interstitial was shown. Any other outcome, an exception
     * included, starts a new load, so a later call can succeed.
     */
    public boolean showInterstitial(Context context) {
        boolean retVal = false;
        try {
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    retVal = true;
                    restartCooldown();
                } else {
                    loadInterstitial(context);
                }
            } else {
                loadInterstitial(context);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            loadInterstitial(context);
        }

        return retVal;
    }

    /**
     * Asks StartApp for three native ads and fills the container once they arrive. A failed load
     * leaves the container as it was.
     */
    public void loadStartAppNative(final Context context, final FrameLayout mNativeAdView, final int id) {
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        startAppNativeAd.loadAd(
                new NativeAdPreferences()
                        .setAdsNumber(3)
                        .setPrimaryImageSize(4),
                new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        populateNativeAd(context, startAppNativeAd.getNativeAds(), mNativeAdView, id);
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {

                    }
                });
    }

    /**
     * Clears the container, inflates the layout given by id and binds one ad picked at random from
     * nativeAds. The startapp_native layout gets only images and the button; any other layout also
     * gets text, rating and scaled sizes. Errors print a stack trace and leave whatever has been
     * added so far.
     */
    private void populateNativeAd(Context context,
                                  ArrayList<NativeAdDetails> nativeAds, FrameLayout mNativeAdView, int id) {
        try {
            mNativeAdView.removeAllViews();

            View adView = LayoutInflater.from(context).inflate(id, null);
            mNativeAdView.addView(adView);

            // An empty list makes nextInt throw, so the outer catch leaves the freshly inflated
            // layout without any ad content.
            int rand_int1 = new Random().nextInt(nativeAds.size());

            ImageView icon = adView.findViewById(R.id.ad_app_icon);
            Button ctaText = adView.findViewById(R.id.ad_call_to_action);

            try {
                Glide
                        .with(context)
                        .load(nativeAds.get(rand_int1).getSecondaryImageUrl())
                        .into(icon);
            }
            catch(Exception e) {}

            ImageView image = adView.findViewById(R.id.ad_app_banner);
            try {
                Glide
                        .with(context)
                        .load(nativeAds.get(rand_int1).getImageUrl())
                        .into(image);
            }
            catch(Exception e) {}

            ArrayList<View> clickableViews = new ArrayList<>();
            if(id == R.layout.startapp_native) {
                clickableViews.add(icon);
                clickableViews.add(image);
                clickableViews.add(ctaText);
            }
            else {
                RatingBar mStarRatingView =
                        (AppCompatRatingBar) adView.findViewById(R.id.appinstall_stars);
                TextView title = adView.findViewById(R.id.ad_headline);
                // Pixel sizes scale with width in integer math: 32 * 1080 / 720 gives 48 px.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32 * screenWidth / 720);

                TextView description = adView.findViewById(R.id.ad_body);
                description.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21 * screenWidth / 720);

                TextView price = adView.findViewById(R.id.ad_price);
                price.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * screenWidth / 720);

                try {
                    title.setTypeface(typeface);
                    description.setTypeface(typeface);
                    price.setTypeface(typeface);
                    ctaText.setTypeface(typeface);
                }
                catch (Exception e) {}

                // A square icon of 80 px at 1280 px height; at 1920 px it becomes 120 px.
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(80 * screenHeight / 1280,
                        80 * screenHeight / 1280);
                iconParams.rightMargin = iconParams.leftMargin = 5 * screenWidth / 720;
                icon.setLayoutParams(iconParams);

                LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        80 * screenHeight / 1280);
                ctaParams.rightMargin = 2 * screenWidth / 720;
                ctaText.setLayoutParams(ctaParams);
                ctaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * screenWidth / 720);

                try {
                    // The literal string "null" counts as missing, the same as a null title.
                    if (!(nativeAds.get(rand_int1).getTitle() == null) &&
                            !nativeAds.get(rand_int1).getTitle().equals("null")) {
                        title.setText(nativeAds.get(rand_int1).getTitle());
                    } else {
                        title.setText("");
                    }
                } catch (Exception e) {
                }

                try {
                    mStarRatingView.setRating(nativeAds.get(rand_int1).getRating());
                } catch (Exception e) {

                }

                try {
                    if (!(nativeAds.get(rand_int1).getDescription() == null) &&
                            !nativeAds.get(rand_int1).getDescription().equals("null")) {
                        description.setText(nativeAds.get(rand_int1).getDescription());
                    } else {
                        description.setText("");
                    }
                } catch (Exception e) {

                }

                try {
                    // A null installs value throws here and is caught, leaving the price text as
                    // the layout defines it.
                    if (nativeAds.get(rand_int1).getInstalls().equals("null")) {
                        price.setText("");
                    } else {
                        price.setText("   " + nativeAds.get(rand_int1).getInstalls());
                    }
                } catch (Exception e) {

                }

                clickableViews.add(icon);
                clickableViews.add(image);
                clickableViews.add(title);
                clickableViews.add(mStarRatingView);
                clickableViews.add(description);
                clickableViews.add(price);
                clickableViews.add(ctaText);
            }

            // Only the views in clickableViews start the ad's click action.
            nativeAds.get(rand_int1).registerViewForInteraction(adView, clickableViews);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stored AdMob ad if there is one; otherwise a StartApp ad is loaded into the
     * container, using the leaderboard flag to choose the layout. In both cases a new AdMob
     * request is made at the end, so the next call can use a newer ad.
     */
    public void showAdmobNative(Context context, FrameLayout mNativeAdView, int id, boolean leaderboard) {
        if(nativeAd != null) {
            try {
                mNativeAdView.setVisibility(View.VISIBLE);

                NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(context)
                        .inflate(id, null);

                mNativeAdView.removeAllViews();
                mNativeAdView.addView(adView);

                VideoController vc = nativeAd.getVideoController();

                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });

                // The rect layout binds only the call to action, icon and media. Its headline view
                // stays unset, so the typeface block below throws on the first cast and is
                // skipped.
                if (id != R.layout.ad_native_app_install_rect) {
                    adView.setPriceView(adView.findViewById(R.id.appinstall_price));
                    adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
                    adView.setStoreView(adView.findViewById(R.id.appinstall_store));
                    adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
                    adView.setBodyView(adView.findViewById(R.id.appinstall_body));

                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

                    // A missing price, store or rating hides its view with INVISIBLE, which keeps
                    // its space so the layout does not shift.
                    if (nativeAd.getPrice() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                    }

                    if (nativeAd.getStore() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                    }

                    if (nativeAd.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((AppCompatRatingBar) adView.getStarRatingView())
                                .setRating(nativeAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                }

                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

                Button cta = (Button) adView.getCallToActionView();
                cta.setText(nativeAd.getCallToAction());

                try {
                    ((TextView) adView.getHeadlineView()).setTypeface(typeface);
                    ((TextView) adView.getBodyView()).setTypeface(typeface);
                    ((TextView) adView.getPriceView()).setTypeface(typeface);
                    ((TextView) adView.getStoreView()).setTypeface(typeface);
                    ((Button) adView.getCallToActionView()).setTypeface(typeface);
                }
                catch (Exception ee) {}

                try {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                }
                catch(Exception e) {}

                MediaView mediaView = adView.findViewById(R.id.appinstall_media);
                ImageView image = adView.findViewById(R.id.appinstall_image);
                // Video ads use the MediaView and hide the still image; otherwise the first image,
                // if any, is shown and the MediaView is hidden.
                if (vc.hasVideoContent()) {
                    adView.setMediaView(mediaView);
                    image.setVisibility(View.GONE);
                }
                else {
                    adView.setImageView(image);
                    mediaView.setVisibility(View.GONE);
                    List<NativeAd.Image> list = nativeAd.getImages();
                    if (list != null && list.size() > 0) {
                        image.setImageDrawable(list.get(0).getDrawable());
                    }
                }

                // Comes after every asset view is assigned, so the ad is bound to the finished
                // view.
                adView.setNativeAd(nativeAd);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            if(leaderboard) loadStartAppNative(context, mNativeAdView, R.layout.startapp_native);
            else loadStartAppNative(context, mNativeAdView, R.layout.startapp_native_pager);
        }

        // Runs whichever branch was taken, so the next call has a newer ad ready.
        loadNativeAdmob(context);
    }
}
