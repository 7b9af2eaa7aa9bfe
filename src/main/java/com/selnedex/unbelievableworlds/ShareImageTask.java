/*
 * Runnable that finishes an image share after the share task has run: on success it sends the
 * activity's saved image file with a store link through a chooser, otherwise it shows an error
 * toast.
 */
package com.selnedex.unbelievableworlds;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

class ShareImageTask implements Runnable
{
    final FinalActivity.ShareTask task;
    ShareImageTask(FinalActivity.ShareTask shareTask)
    {
        task= shareTask;
    }

    @Override
    public void run()
    {
        if(task.success)
        {
            Intent intent= new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="+task.activity.getPackageName());
            // FileProvider turns the image path into a content URI under the authority "package
            // name + .provider", which must match a provider declared for the app. The
            // read-permission flag below lets the receiving app open it.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(task.activity, task.activity.getPackageName()+ ".provider", new File(task.activity.imagePath)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            task.activity.startActivity(Intent.createChooser(intent, "Share Image by..."));
        }
        else
        {
            Toast.makeText(task.activity, "There is some problem to Share this Image", Toast.LENGTH_SHORT).show();
        }
    }
}
