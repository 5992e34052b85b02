/*
 * Plays one audio source at a time through a MediaPlayer and ties playback to system audio focus.
 * Callers load a source, which is prepared synchronously and gets fresh callback objects, then
 * call start, which plays only once focus is granted. stop and release give focus back. The
 * package-private state and listener fields are shared with the callback classes and the focus
 * listener, which write state and notify listener.
 */
package me.nereo.util.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音播放器
 */

public class AudioPlayer {

    private MediaPlayer player;
    private final AudioManager.OnAudioFocusChangeListener focusListener;
    private Context context;
    PlayerState state = PlayerState.STOPPED;
    PlaybackListener listener;
    private AudioManager audioManager;

    public AudioPlayer(Context context) {
        this.context = context;
        player = new MediaPlayer();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        focusListener = new AudioFocusListener(this);
    }

    /**
     * Does nothing when already playing, so a repeated focus gain does not re-notify onStart;
     * state becomes PLAYING only after onStart returns.
     */
    final void startPlaying() {
        if (!isPlaying() && player != null) {
            player.start();
            if (listener != null)
                listener.onStart();
            state = PlayerState.PLAYING;
        }

    }

    final void stopPlaying() {
        if (player != null) {
            // Reports the position in whole seconds before stopping, so 2500 ms is reported as 2.
            if (listener != null)
                listener.onProgress(player.getCurrentPosition()/1000);
            player.stop();
            state = PlayerState.STOPPED;
        }
    }

    /**
     * 获取系统的音频流
     *
     * @return 只有得到音频流的应用才能播放音频
     */
    private boolean requestFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // Only a granted request counts; any other result makes start do nothing.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    final void abandonFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * 加载播放的音频文件
     *
     * @return false when the source can't be read; the player is then left unprepared and must
     * not be started
     */
    public boolean load(String audioUrl) {
        try {
            // reset returns the player to its idle state, so setDataSource can be called again
            // after an earlier load.
            player.reset();
            player.setDataSource(audioUrl);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The synchronous prepare blocks the caller. An IOException leaves the player
            // unprepared and is reported to the caller.
            player.prepare();
            // The callbacks are installed fresh on each load and replace any from an earlier one.
            player.setOnPreparedListener(new PreparedListener(this));
            player.setOnErrorListener(new ErrorListener(this));
            player.setOnInfoListener(new InfoListener(this));
            player.setOnCompletionListener(new CompletionListener(this));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void start() {
        // Playback starts only when the audio focus is granted.
        if(player != null && requestFocus()) {
            startPlaying();
        }
    }

    public void stop() {
        if(player != null) {
            stopPlaying();
            abandonFocus();
        }
    }

    /**
     * 释放播放器所占的资源
     */
    public void release() {
        // The listener gets onCompletion even if nothing was playing. Afterwards player is null,
        // so isPlaying returns false and start and stop do nothing.
        if(listener != null)
            listener.onCompletion();
        abandonFocus();
        if(player != null) {
            player.release();
            player = null;
        }
    }

}
