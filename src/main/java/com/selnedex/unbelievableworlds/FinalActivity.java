/*
 * Works from the shared Jazzy config: currentIndex picks the category, and that category's itemIds
 * list gives the page order. currentPosition names the page that saving and sharing act on. The
 * Save item and both share buttons start threads that call saveImage, and results return to the
 * main thread through runOnUiThread. refreshPage needs the options menu, so it first runs when the
 * menu is created and runs again after each successful save.
 */
package com.selnedex.unbelievableworlds;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Pages through the current category's facts in their shuffled order, with ad pages between
 * them. The current fact's image can be saved to the app's folder, or saved and shared.
 */
public class FinalActivity extends AppCompatActivity implements View.OnClickListener
{
    Jazzy config= Jazzy.getInstance();
    /**
     * This is a position in the category's order, not a fact id, and ad marker entries count as
     * positions too.
     */
    int currentPosition= 0;
    /**
     * Holds the absolute path of the last successful save; a failed save leaves it as it was.
     */
    String imagePath;
    View controlsView;
    /**
     * These are set in onCreateOptionsMenu, and refreshPage must not run before then.
     */
    MenuItem primaryMenuItem, secondaryMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_activity);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // currentIndex must already name a valid category, because the tab sets it before starting
        // this activity.
        setTitle(config.pageTitles[config.currentIndex]);

        controlsView= findViewById(R.id.controls);
        findViewById(R.id.share_btn).setOnClickListener(this);
        findViewById(R.id.whatsapp_btn).setOnClickListener(this);

        ViewPager pager= findViewById(R.id.pager);
        pager.setAdapter(new PageAdapter());
        pager.addOnPageChangeListener(new FinalPageListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.final_menu, menu);
        primaryMenuItem= menu.findItem(R.id.save);
        secondaryMenuItem= menu.findItem(R.id.downloads);
        // The first refresh happens here because the menu items exist only from this point on.
        refreshPage();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id= item.getItemId();

        if(id== android.R.id.home)
        {
            onBackPressed();
        }
        else if(id== R.id.save)
        {
            // The network and file work run on a thread, and the dialog comes back through
            // runOnUiThread.
            new SaveTask().start();
        }
        else if(id== R.id.downloads)
        {
            startActivity(new Intent(this, DownActivity.class));
        }

        // Every item, handled or not, still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId()== R.id.share_btn)
        {
            new ShareTask().start();
        }
        else
        {
            // Only share_btn and whatsapp_btn are given this listener, so any other id here is
            // whatsapp_btn.
            new WhatsAppTask().start();
        }
    }

    /**
     * Save shows only while the current fact's image is not in the app's folder yet.
     */
    void refreshPage()
    {
        // Once a save has written the file, exists is true and Save hides.
        primaryMenuItem.setVisible(!imageFile().exists());
    }

    void onPageChanged()
    {
        // Called on every page change.
        config.maybeShowAd(this, false);
    }

    boolean isWhatsAppInstalled()
    {
        try
        {
            // getPackageInfo throws NameNotFoundException when com.whatsapp is absent, and that
            // exception is the false case.
            getPackageManager().getPackageInfo("com.whatsapp", 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    File imageFile()
    {
        // The path is external storage, then the appName folder, then getImageName for the current
        // position. For position 2 of the order [3, ad, 8], that name is the category's name plus
        // 8.jpg.
        return new File(new File(Environment.getExternalStorageDirectory(), config.appName), config.getImageName(currentPosition, false));
    }

    /**
     * Downloads the current fact's image into the app's folder and points imagePath at it. Runs
     * off the main thread. The whole image is read before the file is written, so a failed
     * download writes nothing and returns false.
     */
    boolean saveImage()
    {
        File file= imageFile();
        // The id at currentPosition in the current category's order picks which image to fetch.
        String url= config.buildImageUrl(this, config.itemIds.get(config.currentIndex).get(currentPosition), config.currentIndex);
        try
        {
            InputStream in= new URL(url).openStream();
            ByteArrayOutputStream image= new ByteArrayOutputStream();
            byte[] buffer= new byte[8192];
            for(int n; (n= in.read(buffer))> 0; )
            {
                image.write(buffer, 0, n);
            }
            in.close();

            // mkdirs creates the app folder on the first save and changes nothing when the folder
            // already exists.
            file.getParentFile().mkdirs();
            FileOutputStream out= new FileOutputStream(file);
            out.write(image.toByteArray());
            out.close();
            // This is set only after the file has been fully written and closed.
            imagePath= file.getAbsolutePath();
            return true;
        }
        catch (IOException e)
        {
            // Every IO failure, from an unreadable address to a failed write, ends here with
            // false.
            e.printStackTrace();
            return false;
        }
    }

    class SaveTask extends Thread
    {
        @Override
        public void run()
        {
            // A failed save posts nothing, so there is no dialog and no refresh.
            if(saveImage())
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The refresh runs first so that Save is already hidden when the dialog
                        // appears.
                        refreshPage();
                        new AlertDialog.Builder(FinalActivity.this)
                                .setMessage("Image saved!")
                                .setPositiveButton("OK", new DismissListener(FinalActivity.this))
                                .show();
                    }
                });
            }
        }
    }

    /**
     * Saves the current image, then shares it on the main thread, whether or not the save worked.
     */
    class ShareTask extends Thread
    {
        final FinalActivity activity= FinalActivity.this;
        boolean success;

        /**
         * WhatsAppTask overrides this hook. run calls it only after the save, so a subclass
         * changes only the final step.
         */
        Runnable shareStep()
        {
            return new ShareImageTask(this);
        }

        @Override
        public void run()
        {
            // success is written before the step is handed to the main thread, so the step sees
            // this save's result.
            success= saveImage();
            runOnUiThread(shareStep());
        }
    }

    class WhatsAppTask extends ShareTask
    {
        @Override
        Runnable shareStep()
        {
            return new WhatsAppShareTask(this);
        }
    }

    /**
     * One page per entry of the category's order: an ad container for the ad markers, the fact's
     * image for every other id.
     */
    class PageAdapter extends PagerAdapter
    {
        /**
         * The list is taken once, when the adapter is built, because the category stays the same
         * for this activity.
         */
        final List<Integer> ids= config.itemIds.get(config.currentIndex);

        @Override
        public int getCount()
        {
            return ids.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view== object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            int id= ids.get(position);
            View page;
            // Either marker value gets an ad page, and any other value is treated as a fact id.
            if(id== config.adMarker || id== config.altAdMarker)
            {
                FrameLayout adContainer= new FrameLayout(FinalActivity.this);
                config.showAdmobNative(FinalActivity.this, adContainer, R.layout.ad_native_app_install_rect, false);
                page= adContainer;
            }
            else
            {
                ImageView image= new ImageView(FinalActivity.this);
                // Glide loads the image from the address built for this id and category, and fills
                // the view later.
                Glide.with(FinalActivity.this)
                        .load(config.buildImageUrl(FinalActivity.this, id, config.currentIndex))
                        .listener(new UrlImageListener(this))
                        .into(image);
                page= image;
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }
    }
}
