/*
 * Reads the shared downloadedFiles list that DownActivity filled, so its pages and titles follow
 * that list's order. Each page is an ImageView whose file Glide loads. PageChangeListener receives
 * this activity, and refreshPage sets the title from currentPosition.
 */
package com.selnedex.unbelievableworlds;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the saved images one a page, starting at the intent's "INDEX", with the current file's
 * name as the title.
 */
public class DownPagerActivity extends AppCompatActivity
{
    Jazzy appData= Jazzy.getInstance();
    int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_pager_activity);
        setSupportActionBar(findViewById(R.id.toolbar));

        // If INDEX is missing, the first page opens.
        currentPosition= getIntent().getIntExtra("INDEX", 0);

        ViewPager pager= findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter());
        // The jump happens before the listener is added, so the listener is not told of it and
        // refreshPage is called directly to set the first title.
        pager.setCurrentItem(currentPosition);
        pager.addOnPageChangeListener(new PageChangeListener(this));
        refreshPage();
    }

    void refreshPage()
    {
        // currentPosition must be a valid index into downloadedFiles.
        setTitle(appData.downloadedFiles.get(currentPosition).getName());
    }

    class ImagePagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return appData.downloadedFiles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view== object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            ImageView image= new ImageView(DownPagerActivity.this);
            Glide.with(DownPagerActivity.this)
                    .load(appData.downloadedFiles.get(position))
                    .asBitmap()
                    .listener(new PagerImageListener(this))
                    .into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // A released page is dropped and rebuilt when the pager comes back to it.
            container.removeView((View) object);
        }
    }
}
