/*
 * One MediaPlayer is built and set to loop when the service is created, started on each start
 * command, and stopped and released when the service is destroyed.
 */
package com.norradex.picsword2;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

// Plays the looping background music while MainActivity's music setting keeps it started
public class BackgroundSoundService extends Service {

    MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, so it runs only through start and stop
        // calls.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.s_music);
        player.setLooping(true);
        player.setVolume(100.0f, 100.0f);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player.start();
        // START_STICKY asks the system to restart the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        player.stop();
        player.release();
        super.onDestroy();
    }
}
