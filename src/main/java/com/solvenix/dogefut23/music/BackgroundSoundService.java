/*
 * Owns one MediaPlayer for the service's lifetime. onCreate prepares it, start commands and
 * playMusic start it, and the host's pause and resume calls gate playback through the hostPaused
 * flag. onDestroy frees it.
 */
package com.solvenix.dogefut23.music;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.smoqgames.belvelin23.R;

import sound.VolumePrefs;

/**
 * The menus' background music, started and bound by MainActivity; loops the raw music at the level of the
 * sound dialog's music bar, which VolumePrefs keeps under its effects name (setEffectsVolumeLevel).
 */
public class BackgroundSoundService extends Service {
    private final IBinder binder = new SoundBinder();
    private MediaPlayer player;
    private boolean hostPaused;

    public class SoundBinder extends Binder {
        public BackgroundSoundService getService() {
            return BackgroundSoundService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MediaPlayer.create returns null when the resource cannot be prepared, which is why every
        // method checks player before use.
        player = MediaPlayer.create(this, R.raw.background_match);
        if (player != null) {
            player.setLooping(true);
            setVolume(VolumePrefs.getEffectsVolume(this));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        playMusic();
        // START_STICKY asks the system to restart the service if it is killed.
        return START_STICKY;
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void playMusic() {
        // While hostPaused is set, start requests are ignored, so a start command that arrives
        // while the host is paused stays silent until onHostResumed.
        if (player != null && !hostPaused && !player.isPlaying()) {
            player.start();
        }
    }

    public void pauseMusic() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void onHostPaused() {
        hostPaused = true;
        pauseMusic();
    }

    public void onHostResumed() {
        hostPaused = false;
        playMusic();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            // Nulled after release so later calls from a still-bound client do nothing instead of
            // touching a released player.
            player = null;
        }
        super.onDestroy();
    }
}
