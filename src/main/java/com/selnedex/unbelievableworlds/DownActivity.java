/*
 * Lists the files in the external storage folder named by appName. onCreate starts a thread that
 * reads the folder into the shared downloadedFiles list, then sends message 1 to a main-looper
 * handler whose callback is DownHandler. DownAdapter reads that same shared list on every call,
 * and DownPagerActivity later pages through it. Each row shows the file name and loads the file as
 * a bitmap with Glide. ImageReadyListener and ItemClickListener both receive the adapter.
 */
package com.selnedex.unbelievableworlds;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the images saved in the app's folder. The folder is read off the main thread, and
 * DownHandler shows the list or the empty view once it is read.
 */
public class DownActivity extends AppCompatActivity
{
    Jazzy appData= Jazzy.getInstance();
    DownAdapter adapter;
    ListView listView;
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_activity);

        listView= findViewById(R.id.down_list);
        emptyView= findViewById(R.id.empty_view);

        // DownHandler runs on the main looper, which is where the list and empty views may be
        // changed.
        final Handler handler= new Handler(Looper.getMainLooper(), new DownHandler(this));
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                List<File> files= new ArrayList<>();
                // listFiles returns null when the folder is missing or cannot be read, as happens
                // before anything has been saved. It gives no guaranteed order.
                File[] saved= new File(Environment.getExternalStorageDirectory(), appData.appName).listFiles();
                if(saved!= null)
                {
                    files.addAll(Arrays.asList(saved));
                }
                // The list is assigned before the message is sent, so the handler always finds the
                // new list.
                appData.downloadedFiles= files;
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    class DownAdapter extends BaseAdapter
    {
        final DownActivity activity= DownActivity.this;

        @Override
        public int getCount()
        {
            // This reads the shared list live, so downloadedFiles must be set before the adapter
            // is asked for anything.
            return appData.downloadedFiles.size();
        }

        @Override
        public Object getItem(int position)
        {
            return appData.downloadedFiles.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            if(convertView== null)
            {
                // A new row is inflated only when none can be reused, and the holder spares the
                // view lookups on later binds.
                convertView= getLayoutInflater().inflate(R.layout.bottom_list_item, parent, false);

                holder= new ViewHolder();
                holder.image= convertView.findViewById(R.id.image);
                holder.title= convertView.findViewById(R.id.text);
                holder.downloadIcon= convertView.findViewById(R.id.download);
                convertView.setTag(holder);
            }
            else
            {
                holder= (ViewHolder) convertView.getTag();
            }

            File file= appData.downloadedFiles.get(position);
            holder.title.setText(file.getName());
            // The icon is reset on every bind, because a reused row may still carry the icon state
            // of the file it showed before.
            holder.downloadIcon.setVisibility(View.VISIBLE);
            Glide.with(activity).load(file).asBitmap().listener(new ImageReadyListener(this, holder)).into(holder.image);

            // A fresh listener on each bind keeps the click tied to the position this row shows
            // now.
            convertView.setOnClickListener(new ItemClickListener(this, position));
            return convertView;
        }

        class ViewHolder
        {
            ImageView image;
            TextView title;
            ImageView downloadIcon;
        }
    }
}
