/*
 * Plays a short, quiet beep from a raw resource and optionally vibrates, as feedback after a scan.
 * The constructor routes the activity's volume keys to the music stream and keeps the application
 * context. Each playBeepAndVibrate call builds and starts a new MediaPlayer that releases itself
 * when playback completes or fails. playBeep, set through setBeepEnabled, gates the sound; vibrate
 * gates a 200 ms vibration.
 */
package app.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.selnolin.R;

import java.io.IOException;

public final class BeepManager {

    private static final String TAG = "e";

    private final Context appContext;
    private boolean playBeep = true;
    private boolean vibrate = false;

    public BeepManager(Activity activity) {
        // While the activity is in front, volume keys adjust the music stream, which matches the
        // music content type given to the beep.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Only the application context is kept, so players built later do not hold on to the
        // activity.
        this.appContext = activity.getApplicationContext();
    }

    /**
     * Completion handler: no one else keeps the player, so it must free its native resources
     * itself once the beep ends.
     */
    private static void closeMediaPlayer(MediaPlayer player) {
        player.stop();
        player.reset();
        player.release();
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so the completion listener is not
     * called as well.
     */
    private static boolean onError(MediaPlayer player, int what, int extra) {
        Log.w(TAG, "Failed to beep " + what + ", " + extra);
        player.stop();
        player.reset();
        player.release();
        return true;
    }

    public MediaPlayer buildMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        mediaPlayer.setAudioAttributes(audioAttributes);
        mediaPlayer.setOnCompletionListener(mp -> closeMediaPlayer(mp));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> onError(mp, what, extra));

        // try-with-resources closes the descriptor when the block ends, whether setup succeeds or
        // throws.
        try (AssetFileDescriptor focDescriptor = appContext.getResources().openRawResourceFd(R.raw.zxing_beep)) {
            // Offset and length are needed because a raw resource's descriptor points into the
            // packaged app file rather than at a separate file.
            mediaPlayer.setDataSource(
                    focDescriptor.getFileDescriptor(),
                    focDescriptor.getStartOffset(),
                    focDescriptor.getLength()
            );
            // Plays at 10% of the stream volume on both channels.
            mediaPlayer.setVolume(0.10f, 0.10f);
            // prepare() is synchronous and blocks the calling thread until the player is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            return mediaPlayer;
        } catch (IOException e) {
            Log.w(TAG, e);
            mediaPlayer.reset();
            mediaPlayer.release();
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void playBeepAndVibrate() {
        if (playBeep) {
            buildMediaPlayer();
        }

        if (vibrate) {
            Vibrator vibrator =
                    (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
    }

    /**
     * Takes effect on the next playBeepAndVibrate call.
     */
    public void setBeepEnabled(boolean playBeep) {
        this.playBeep = playBeep;
    }
}
