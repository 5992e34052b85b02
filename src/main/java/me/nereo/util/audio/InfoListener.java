/*
 * Logs every MediaPlayer info code. Only MEDIA_INFO_UNKNOWN marks the owner STOPPED; all other
 * codes leave the state as it is.
 */
package me.nereo.util.audio;

import android.media.MediaPlayer;
import android.util.Log;

class InfoListener implements MediaPlayer.OnInfoListener {
    final AudioPlayer owner;

    InfoListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        switch (what) {
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                owner.state = PlayerState.STOPPED;
            default:
                break;
        }

        Log.d("AudioPlayer", "WHAT-" + what);
        return false;
    }
}
