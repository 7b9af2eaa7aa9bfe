/*
 * Dialog button listener whose click simply dismisses the dialog it came from, leaving the
 * activity as it is.
 */
package com.selnedex.unbelievableworlds;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener
{
    final FinalActivity activity;
    DismissListener(FinalActivity finalActivity)
    {
        activity= finalActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
