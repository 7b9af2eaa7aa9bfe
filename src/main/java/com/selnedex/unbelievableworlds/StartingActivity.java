/*
 * Launcher screen. On create it stores the screen size and package name in the shared Jazzy
 * config, reads and decrypts asset values, and sizes its buttons from a 720x1280 design. It then
 * builds the shuffled page lists with ad slots and, when online, fetches an app list in the
 * background. That list fills a promoted-apps ListView, the ad package lists and the ad unit ids,
 * then starts ad loading. The buttons open the content, the downloads screen, the store page or a
 * share sheet. The first two need storage permission, and after a permission request pendingAction
 * tells onRequestPermissionsResult which action to resume.
 */
package com.selnedex.unbelievableworlds;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selnedex.extra.CryptoUtils;
import com.selnedex.extra.HttpRequester;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class StartingActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Singleton config that this screen fills with screen size, typeface, decrypted values, page
     * lists and ad ids.
     */
    Jazzy config= Jazzy.getInstance();
    HttpRequester httpClient= new HttpRequester();
    /**
     * Name of the asset that readAssetJson opens. It is reassigned before each read, so every read
     * depends on whichever name was set last, including the one set by the background task.
     */
    public String jsonFileName;

    TextView startButton, downloadButton, rateButton, shareButton, bottomTitle;
    ListView listView;
    FrameLayout nativeAdLayout, splashLayout;

    /**
     * appList holds the fetched data array; bottomApps holds the entries that have no ads key,
     * which are shown in the bottom list.
     */
    JSONArray appList, bottomApps;

    /**
     * Records which button asked for permission, 0 for start and 1 for download;
     * onRequestPermissionsResult reads it to resume that action.
     */
    int pendingAction= 0;
    /**
     * Both storage permissions must be granted before the start or download action can go ahead.
     */
    private static final String[] storagePermissions ={Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                       Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Loads the shared typeface, looks up the views, hides the splash layout, applies scaled text
     * sizes and the typeface, and wires the four buttons to this activity's onClick. It must run
     * after setContentView and after the screen size is stored in config, because the sizes and
     * the divider height are derived from it.
     */
    void bindViews()
    {
        /**Font support Bariol_Bold.otf**/
        config.typeface= Typeface.createFromAsset(getAssets(),"Bariol_Bold.otf");

        /**View Assignment**/
        startButton= findViewById(R.id.start_btn);
        downloadButton= findViewById(R.id.download_btn);
        rateButton= findViewById(R.id.rate_btn);
        shareButton= findViewById(R.id.share_btn);
        listView= findViewById(R.id.listview1);

        bottomTitle= findViewById(R.id.bottom_download_title);
        nativeAdLayout= findViewById(R.id.native_Ad);
        splashLayout= findViewById(R.id.splash);

        /**Hide Splash Screen**/
        splashLayout.setVisibility(View.GONE);

        /**Font & Text-size support**/
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(45));
        // COMPLEX_UNIT_PX means the result of config.scale is applied as raw pixels, not as scaled
        // sp units.
        downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(32));
        rateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(34));
        shareButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(34));
        bottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(20));

        startButton.setTypeface(config.typeface);
        downloadButton.setTypeface(config.typeface);
        rateButton.setTypeface(config.typeface);
        shareButton.setTypeface(config.typeface);
        bottomTitle.setTypeface(config.typeface);

        /**Click Handling**/
        startButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        /**Divider**/
        listView.setDividerHeight(2* config.screenHeight/1280);
    }

    /**
     * Converts design sizes from a 720x1280 layout into pixels: widths scale by screenWidth/720
     * and heights by screenHeight/1280. For example, on a 1080x1920 screen the start button
     * becomes 400*1080/720 = 600 px wide and 100*1920/1280 = 150 px tall. Multiplying before
     * dividing keeps integer precision, and the params are edited in place ahead of the first
     * layout pass.
     */
    private void sizeViews()
    {
        /**START BUTTON**/
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) startButton.getLayoutParams();
        params.width= 400* config.screenWidth/720;
        params.height= 100* config.screenHeight/1280;

        final View view= findViewById(R.id.btn_linear);
        LinearLayout.LayoutParams linearParams= (LinearLayout.LayoutParams) view.getLayoutParams();
        linearParams.topMargin= 20* config.screenHeight/1280;

        /**DOWNLOAD BUTTON**/
        LinearLayout.LayoutParams params1= (LinearLayout.LayoutParams) downloadButton.getLayoutParams();
        params1.width= 200* config.screenWidth/720;
        params1.height= 90* config.screenHeight/1280;

        /**RATE BUTTON**/
        LinearLayout.LayoutParams params2= (LinearLayout.LayoutParams) rateButton.getLayoutParams();
        params2.width= 200* config.screenWidth/720;
        params2.height= 90* config.screenHeight/1280;
        // The chained assignment gives the rate button equal left and right margins, spacing it
        // from the buttons beside it.
        params2.rightMargin= params2.leftMargin= 20* config.screenWidth/720;

        /**SHARE BUTTON**/
        LinearLayout.LayoutParams params3= (LinearLayout.LayoutParams) shareButton.getLayoutParams();
        params3.width= 200* config.screenWidth/720;
        params3.height= 90* config.screenHeight/1280;

        /**BOTTOM TITLE **/
        final LinearLayout.LayoutParams params4= (LinearLayout.LayoutParams) bottomTitle.getLayoutParams();
        params4.topMargin= 80* config.screenHeight/1280;

        /**NATIVE AD CONTAINER SIZE**/
        final LinearLayout.LayoutParams params5= (LinearLayout.LayoutParams) nativeAdLayout.getLayoutParams();
        params5.height= 360* config.screenHeight/1280;
        params5.bottomMargin= 50* config.screenHeight/1280;
        params5.leftMargin= params5.rightMargin= 10* config.screenWidth/720;
    }
    /**
     * Order matters here: the screen size must be stored before bindViews and sizeViews use it,
     * and jsonFileName must be set before each readAssetJson call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        /** Start App - disable auto interstitial */
        try
        {
            // Any exception from the ad SDK setup is ignored so the rest of onCreate still runs.
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableAutoInterstitial();
        }catch (Exception inner){}

        /**Screen Information**/
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        config.screenHeight= metrics.heightPixels;
        config.screenWidth= metrics.widthPixels;
        config.packageName= getPackageName();

        // decryptKey is decrypted from what readErrorLog returns. The start action later treats an
        // empty key as a failure and asks the user to restart.
        config.decryptKey= config.decrypt(config.readErrorLog(getApplicationContext()));

        /**Asset File **/
        jsonFileName= "getbanner.json";

        // Decrypts the banner asset's contents into the image base URL; on any decryption error
        // decryptValue yields an empty string instead.
        config.imageBaseUrl= decryptValue(readAssetJson(getApplicationContext()));

        bindViews();
        sizeViews();

        buildPageLists();

        // The app list is fetched only when online at launch; otherwise the bottom list, the ad
        // lists and the ad unit ids are not filled by this screen.
        if(config.isNetworkConnected(getApplicationContext()))
        {
            new ListLoadTask().execute();
        }
    }

    /**
     * Shows a cancelable alert. Pressing OK finishes this activity, while cancelling it only
     * closes the dialog.
     */
    private void showNoInternetDialog()
    {
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setTitle("No Internet!");
        builder.setMessage("Ohh!! You are not connected with Internet, Please check your Internet and try again!");
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                StartingActivity.this.finish();
            }
        });
        builder.show();
    }

    /**
     * For each entry in pageCounts, builds the ids 1..n, shuffles them, and inserts an ad marker
     * at each index k that is a positive multiple of 19. Each insertion grows the list, so the
     * loop also reaches later indices. For example, with n = 40 markers land at 19 and 38, giving
     * 42 entries; with n = 19 no marker is added. Each finished list is added to itemIds in
     * pageCounts order.
     */
    private void buildPageLists()
    {
        // Cleared first so a rebuild replaces the earlier lists instead of appending to them.
        config.itemIds.clear();
        for(int i= 0; i< config.pageCounts.length; i++)
        {
            ArrayList<Integer> pages= new ArrayList<>();
            for(int j= 0; j< config.pageCounts[i]; j++)
            {
                pages.add(j+1);
            }
            Collections.shuffle(pages);

            /** Insert an ad page after every 19 entries **/
            for(int k= 0; k< pages.size(); k++)
            {
                if(k!= 0 && k% 19== 0)
                {
                    // x is 0, 1 or 2: values 0 and 1 choose adMarker and 2 chooses altAdMarker, so
                    // about two slots in three use adMarker.
                    int x= new Random().nextInt(3); /*0 to 2*/

                    if(x<= 1)
                    {
                        pages.add(k, config.adMarker);
                    }
                    else
                    {
                        pages.add(k, config.altAdMarker);
                    }
                }
            }
            config.itemIds.add(pages);
        }
    }

    /**
     * Decrypts a string with CryptoUtils and a fixed key. Any exception is printed and the empty
     * initial value is returned, so callers get "" rather than an error.
     */
    public String decryptValue(String encryptedPass)
    {
        String decryptedPass= "";

        try
        {
            decryptedPass= CryptoUtils.decrypt("YourSecKey", encryptedPass);
        }catch (Exception e){e.printStackTrace();}

        return decryptedPass;
    }

    /**
     * Background POST of this app's package name to the URL decrypted from the list asset. The
     * response's data array is stored in appList on the worker thread, and loaded tells
     * onPostExecute, which runs on the main thread, whether to parse it.
     */
    private class ListLoadTask extends AsyncTask<String, String, String>
    {
        boolean loaded= false;
        @Override
        protected String doInBackground(String... params)
        {
            String response= "";
            try
            {
                List<NameValuePair> postParams= new ArrayList<>();
                postParams.add(new BasicNameValuePair("app", getPackageName()));

                // Switches the shared asset name so the next readAssetJson returns the encrypted
                // list URL; the field keeps this value afterwards.
                jsonFileName= "getlist.json";

                response= httpClient.makeRequest(decryptValue(readAssetJson(getApplicationContext())), "POST", postParams);

                // A response that lacks the text "data" counts as a failure, and loaded stays
                // false.
                if(!response.contains("data"))
                {
                    return null;
                }
            }
            catch (Exception e){e.printStackTrace(); return null;}

            try
            {
                // A JSON parse failure is ignored as well and leaves loaded false, so
                // onPostExecute skips parsing.
                appList= new JSONObject(response).getJSONArray("data");
                loaded= true;
            }
            catch (Exception inner){}
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);

            if(loaded)
            {
                parseAppList();
            }
        }
    }

    /**
     * Splits the fetched entries. Those whose ads value equals "1" add their package and logo to
     * the config's ad lists, those with any other ads value are skipped, and those without an ads
     * key go into bottomApps. Ad unit ids are then read from the first entry, so it must carry
     * banner, interstitial and native keys. Otherwise the catch block stops everything after that
     * point, including ad loading.
     */
    void parseAppList()
    {
        try
        {
            // A null or empty list leaves nothing to parse.
            if(appList== null || appList.length()<= 0) {return;}

            bottomApps= new JSONArray();
            for(int i= 0; i< appList.length(); i++)
            {
                if(appList.getJSONObject(i).has("ads"))
                {
                    if(appList.getJSONObject(i).getString("ads").equals("1"))
                    {
                        config.adPackages.add(appList.getJSONObject(i).getString("package"));
                        config.adLogos.add(appList.getJSONObject(i).getString("logo"));
                    }
                }
                else
                {
                    bottomApps.put(appList.getJSONObject(i));
                }
            }

            // The bottom section is shown only when at least one entry has no ads key.
            if(bottomApps!= null && bottomApps.length()> 0)
            {
                listView.setAdapter(new BottomAdapter());
                bottomTitle.setVisibility(View.VISIBLE);
                findViewById(R.id.bottom_linear).setVisibility(View.VISIBLE);
            }

            config.bannerUnitId= appList.getJSONObject(0).getString("banner");
            config.interstitialUnitId= appList.getJSONObject(0).getString("interstitial");
            config.nativeUnitId= appList.getJSONObject(0).getString("native");

            // Ad loading starts only after the unit ids above have been stored in config.
            config.loadInterstitial(getApplicationContext());
            config.loadNativeAdmob(getApplicationContext());

            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {}

                @Override
                public void onFinish() {}
            }.start();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Adapter over bottomApps for the promoted-apps list. Rows are recycled through a ViewHolder
     * kept in each view's tag, and sizing is done only when a row is first inflated.
     */
    class BottomAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // The adapter is set only after parseAppList has filled bottomApps, so the array
            // exists here.
            return bottomApps.length();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the position rather than the JSON entry; getView reads each row's data from
            // bottomApps by position.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            if(convertView== null)
            {
                convertView= getLayoutInflater().inflate(R.layout.bottom_list_item, parent, false);

                holder= new ViewHolder();
                holder.container= convertView.findViewById(R.id.main_linear);
                holder.image= convertView.findViewById(R.id.image);
                holder.title= convertView.findViewById(R.id.text);
                holder.downloadIcon= convertView.findViewById(R.id.download);

                /** PROGRAMMATICALLY COMPONENT SIZING **/
                LinearLayout.LayoutParams containerParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100* config.screenHeight/1280);
                containerParams.rightMargin= containerParams.leftMargin= 10* config.screenWidth/720;
                holder.container.setLayoutParams(containerParams);

                // The icon is a square whose two sides are both sized from the screen height, e.g.
                // 80*1920/1280 = 120 px on a 1920-pixel-tall screen; its side margins come from
                // the screen width.
                LinearLayout.LayoutParams imageParam= new LinearLayout.LayoutParams(
                        80* config.screenHeight/1280,
                        80* config.screenHeight/1280);
                imageParam.rightMargin= imageParam.leftMargin= 20* config.screenWidth/720;

                holder.image.setLayoutParams(imageParam);

                // Edits the download icon's existing params in place, making it a square of
                // 40*screenWidth/720 pixels.
                LinearLayout.LayoutParams iconParams= (LinearLayout.LayoutParams) holder.downloadIcon.getLayoutParams();
                iconParams.height= iconParams.width= 40* config.screenWidth/720;
                iconParams.rightMargin= iconParams.leftMargin= 20* config.screenWidth/720;

                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(34));
                holder.title.setTypeface(config.typeface);

                /** END OF PROGRAMMATICALLY COMPONENT SIZING **/

                convertView.setTag(holder);
            }
            else
            {
                // Recycled row: reuses the holder stored in its tag instead of looking the views
                // up again.
                holder= (ViewHolder) convertView.getTag();
            }

            try
            {
                // The name is parsed as HTML, so any markup in it is rendered rather than shown as
                // text.
                holder.title.setText(Html.fromHtml(bottomApps.getJSONObject(position).getString("name")));

                // Points the shared asset name at the icon asset so the next readAssetJson returns
                // the encrypted icon base URL, which is decrypted and joined with the entry's logo
                // path. This read and decryption happen again on every row bind.
                jsonFileName= "geticon.json";
                DrawableRequestBuilder<String> request= Glide.with(getApplicationContext()).load(decryptValue(readAssetJson(getApplicationContext()))+ bottomApps.getJSONObject(position).getString("logo")).crossFade();
                // Both callbacks return false, leaving Glide to set the drawable or handle the
                // error itself.
                request.listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache)
                    {
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
                    {
                        return false;
                    }
                });
                request.into(holder.image);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // A new click listener is set on every bind, so a recycled row opens the store page
            // for its current position.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Tries the market URI first; if no activity handles it, it retries with the
                    // store web prefix, and any other failure is ignored.
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    try
                    {
                        intent.setData(Uri.parse(config.getMarketUrlPrefix()+bottomApps.getJSONObject(position).getString("package")));
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        try
                        {
                            intent.setData(Uri.parse(config.getStoreUrlPrefix() + bottomApps.getJSONObject(position).getString("package")));
                            startActivity(intent);
                        }
                        catch (Exception ee){}
                    }
                    catch (Exception e){}
                }
            });
            return convertView;
        }

        class ViewHolder
        {
            LinearLayout container;
            TextView title;
            ImageView image;
            ImageView downloadIcon;
        }
    }

    /**
     * Back does not close the screen directly: it shows the rate dialog, and the dialog's buttons
     * decide what happens.
     */
    @Override
    public void onBackPressed()
    {
        showRateDialog();
    }

    /**
     * Builds a three-button dialog. Exit and Later both finish the activity, while Rate opens the
     * store page, falling back from the market URI to the web prefix. Cancelling the dialog only
     * closes it.
     */
    void showRateDialog()
    {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Rate & Support me!");
        dialog.setMessage("We are glad you're enjoying my app! Would you mind giving me a 5-Star rate & Review in the play store? It really helps me!\n\nThanks for your support.\n- Alex Morgan");
        dialog.setCancelable(true);

        dialog.setButton("Exit", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                StartingActivity.this.finish();
            }
        });

        dialog.setButton2("Rate", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getMarketUrlPrefix() + getPackageName())));
                }
                catch (ActivityNotFoundException e)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getStoreUrlPrefix() + getPackageName())));
                }
            }
        });

        dialog.setButton3("Later", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                StartingActivity.this.finish();
            }
        });
        dialog.show();

        // The typeface is applied after show() because the dialog's views are created when it is
        // shown. If a view lookup fails, the exception is caught and the remaining views keep
        // their default fonts.
        try
        {
            TextView textView= dialog.getWindow().findViewById(android.R.id.message);
            TextView titleView= dialog.getWindow().findViewById(R.id.alertTitle);
            Button button1= dialog.getWindow().findViewById(android.R.id.button1);
            Button button2= dialog.getWindow().findViewById(android.R.id.button2);
            Button button3= dialog.getWindow().findViewById(android.R.id.button3);
            textView.setTypeface(config.typeface);
            titleView.setTypeface(config.typeface);
            button1.setTypeface(config.typeface);
            button2.setTypeface(config.typeface);
            button3.setTypeface(config.typeface);
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Every request uses request code 0; onRequestPermissionsResult does not check the code and
     * relies on pendingAction instead.
     */
    public static void requestStoragePermissions(Activity activity, String[] permissions)
    {
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }

    /**
     * Returns true only if every listed permission is granted; an empty array yields true.
     */
    public static boolean hasPermissions(Activity activity, String[] storagePermissions)
    {
        for(String permission: storagePermissions)
        {
            if(ContextCompat.checkSelfPermission(activity, permission)!= PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks the action by comparing the clicked view with the stored button fields.
     */
    @Override
    public void onClick(View view)
    {
        if(view== startButton)
        {
            // Start needs storage permission, a network connection and a non-empty decryptKey; an
            // empty key shows a toast and finishes the activity.
            if(hasPermissions(StartingActivity.this, storagePermissions))
            {
                if(config.isNetworkConnected(getApplicationContext()))
                {
                    if(!config.decryptKey.equals(""))
                    {
                        startActivity(new Intent(StartingActivity.this, SecondActivity.class));
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Please restart App!", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                else
                {
                    showNoInternetDialog();
                }
            }
            else
            {
                // Remembers the start action so it is resumed once permission is granted.
                pendingAction= 0;
                requestStoragePermissions(StartingActivity.this, storagePermissions);
            }
        }
        else if(view== downloadButton)
        {
            if(hasPermissions(StartingActivity.this, storagePermissions))
            {
                startActivity(new Intent(getApplicationContext(), DownActivity.class));
            }
            else
            {
                pendingAction= 1;
                requestStoragePermissions(StartingActivity.this, storagePermissions);
            }
        }
        else if(view== rateButton)
        {
            try
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getMarketUrlPrefix() + getPackageName())));
            }
            catch (ActivityNotFoundException e)
            {
                // Fallback when no app handles the market URI: opens the store web prefix instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getStoreUrlPrefix() + getPackageName())));
            }
        }
        else if(view== shareButton)
        {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text ends with the store web prefix followed by this package name.
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hey, I got amazing intresting Unbelievable facts about Worlds. Its awesome. Just read once, you will love this. You can get it from here\n" +config.getStoreUrlPrefix()+ getPackageName());

            try
            {
                startActivity(Intent.createChooser(shareIntent, "Share App by..."));
            }
            catch (ActivityNotFoundException ex)
            {
                Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Repeats the start or download logic chosen by pendingAction, but only when every requested
     * permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] results)
    {
        super.onRequestPermissionsResult(requestCode, permissions, results);

        // A cancelled request (no results) or a single denied permission abandons the pending
        // action without any message.
        if(results.length== 0)
        {
            return;
        }
        for(int result: results)
        {
            if(result== PackageManager.PERMISSION_DENIED)
            {
                return;
            }
        }

        if(pendingAction== 0)
        {
            if(config.isNetworkConnected(getApplicationContext()))
            {
                if(!config.decryptKey.equals(""))
                {
                    startActivity(new Intent(StartingActivity.this, SecondActivity.class));
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please restart App!", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            else
            {
                showNoInternetDialog();
            }
        }
        else
        {
            // Any pendingAction other than 0 resumes the download action.
            startActivity(new Intent(getApplicationContext(), DownActivity.class));
        }
    }

    /**
     * Reads the asset named by jsonFileName into a byte buffer and returns it decoded as UTF-8. On
     * an IOException the trace is printed and an empty string is returned.
     */
    public String readAssetJson(Context context)
    {
        String json= "";
        try
        {
            InputStream inputStream= context.getAssets().open(jsonFileName);
            int size= inputStream.available();
            byte[] buffer= new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json= new String(buffer, "UTF-8");
        }
        catch (IOException e){e.printStackTrace();}
        return json;
    }
}
