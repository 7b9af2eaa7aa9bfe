/*
 * Countdown timer that sets the config's timerDone flag once the given duration has elapsed; its
 * ticks do nothing.
 */
package com.selnedex.unbelievableworlds;

import android.os.CountDownTimer;

class ReadyTimer extends CountDownTimer
{
    final Jazzy config;
    ReadyTimer(Jazzy jazzy, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        config= jazzy;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {config.timerDone= true;}
}
