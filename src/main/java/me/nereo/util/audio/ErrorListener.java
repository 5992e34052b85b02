/*
 * Reports a MediaPlayer error to the owner's listener, logs it and marks the owner STOPPED.
 */
package me.nereo.util.audio;

import android.media.MediaPlayer;
import android.util.Log;

class ErrorListener implements MediaPlayer.OnErrorListener {

    final AudioPlayer owner;

    ErrorListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (owner.listener != null) {
            owner.listener.onError();
        }
        Log.d("AudioPlayer", "未知文件解析错误");
        owner.state = PlayerState.STOPPED;
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion callback.
        return false;
    }
}
