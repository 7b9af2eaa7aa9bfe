/*
 * Runnable that completes a share aimed at WhatsApp once the share task has run. A failed task
 * gives a try-again toast. A successful one first checks that the app is installed, then sends the
 * saved image with a store link as text; if the app is missing, a toast says so instead.
 */
package com.selnedex.unbelievableworlds;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

class WhatsAppShareTask implements Runnable
{
    final FinalActivity.WhatsAppTask task;

    WhatsAppShareTask(FinalActivity.WhatsAppTask whatsAppTask)
    {
        task= whatsAppTask;
    }

    @Override
    public void run()
    {
        if(task.success)
        {
            if(task.activity.isWhatsAppInstalled())
            {
                Intent intent= new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                // setPackage limits the send to that one package, so the chooser lists only that
                // package's matching activities.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="+task.activity.getPackageName());
                // The content URI comes from the app's FileProvider, and the flag on the next line
                // grants the receiver read access to it.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(task.activity, task.activity.getPackageName()+ ".provider", new File(task.activity.imagePath)));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                task.activity.startActivity(Intent.createChooser(intent, "Share Image by..."));
            }
            else
            {
                Toast.makeText(task.activity, "You don't have install WhatsApp!", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(task.activity, "There is some problem, Please try again!", Toast.LENGTH_SHORT).show();
        }
    }
}
