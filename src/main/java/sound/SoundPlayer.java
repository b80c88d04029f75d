/*
 * Plays raw sound resources through MediaPlayer, sets each player's volume from VolumePrefs, and
 * keeps started players in a list so they can be paused, resumed or released together. startPlayer
 * creates, configures, starts and registers each player, and its completion listener releases the
 * player and drops it from the list. The static fade helpers ramp one player's volume in 100 ms
 * ticks on a Handler bound to the calling thread's Looper, so they must be called from a thread
 * that has one.
 */
package sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class SoundPlayer {
    private Context context;
    /**
     * Holds started players until completion or releaseAll; the bulk methods lock on this instance
     * while iterating.
     */
    private List<MediaPlayer> players = new ArrayList<>();

    public SoundPlayer(Context context) {
        this.context = context;
    }

    /**
     * Step is the ramp length in milliseconds, and the target is the effects volume. With step 500
     * and effects 0.75, the ticks set 0.15, 0.3, 0.45, 0.6 and 0.75, then stop. An exception from
     * setVolume ends the ramp silently because no further tick is posted.
     */
    public static void fadeIn(final Context context, final MediaPlayer mediaPlayer, final int step) {
        final float maxVolume = VolumePrefs.getEffectsVolume(context);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            private float time = 0.0f;
            private float volume = 0.0f;

            @Override
            public void run() {
                time += 100;
                volume = (maxVolume * (float) time) / step;
                try {
                    mediaPlayer.setVolume(volume, volume);
                    if (time < step)
                        handler.postDelayed(this, 100);
                } catch (Exception e) {
                }
            }
        }, 100);
    }

    /**
     * Counts down from step; with step 300 and effects 0.75, the ticks set 0.5, 0.25 and 0, then
     * pause the player rather than release it.
     */
    public static void fadeOut(final Context context, final MediaPlayer mediaPlayer, final int step) {
        final float maxVolume = VolumePrefs.getEffectsVolume(context);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            private float time = step;
            private float volume = 0.0f;

            @Override
            public void run() {
                time -= 100;
                volume = (maxVolume * (float) time) / step;
                try {
                    mediaPlayer.setVolume(volume, volume);
                    if (time > 0) {
                        handler.postDelayed(this, 100);
                    } else {
                        mediaPlayer.pause();
                    }
                } catch (Exception e) {
                }
            }
        }, 100);
    }

    /**
     * Uses a throwaway instance and passes true, which selects the music volume instead of the
     * effects volume.
     */
    public static void playOnce(Context context, int soundId) {
        new SoundPlayer(context).play(soundId, true);
    }

    public void pauseAll() {
        synchronized (this) {
            for (MediaPlayer mediaPlayer : this.players) {
                try {
                    mediaPlayer.pause();
                } catch (Exception e) {
                }
            }
        }
    }

    public void play(int soundId, boolean playInSeries) {
        startPlayer(soundId, false, 1.0f, playInSeries);
    }

    /**
     * MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
     * plays. Volume is the preference times volumeScale, for example music at 80 gives 0.8. A
     * looping player never reaches completion, so it stays in the list until releaseAll.
     */
    public void startPlayer(int soundId, boolean shouldLoop, float volumeScale, boolean playInLoop) {
        MediaPlayer mediaPlayer = MediaPlayer.create(this.context, soundId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(shouldLoop);
            Context context = this.context;
            float volume = (playInLoop ? VolumePrefs.getMusicVolume(context) : VolumePrefs.getEffectsVolume(context)) * volumeScale;
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.start();
            synchronized (this) {
                this.players.add(mediaPlayer);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer completedPlayer) {
                    synchronized (this) {
                        completedPlayer.release();
                        SoundPlayer.this.players.remove(completedPlayer);
                    }
                }
            });
        }
    }

    public void playLooping(int soundId, boolean playInLoop, boolean shouldLoop) {
        startPlayer(soundId, true, 1.0f, playInLoop);
    }

    /**
     * Released players cannot be restarted, so after this only new calls to play or startPlayer
     * produce sound.
     */
    public void releaseAll() {
        synchronized (this) {
            for (MediaPlayer mediaPlayer : this.players) {
                mediaPlayer.release();
            }
            this.players.clear();
        }
    }

    /**
     * Restarts every tracked player; finished ones are already gone from the list, and errors from
     * individual players are ignored.
     */
    public void resumeAll() {
        synchronized (this) {
            for (MediaPlayer mediaPlayer : this.players) {
                try {
                    mediaPlayer.start();
                } catch (Exception e) {
                }
            }
        }
    }
}
