/*
 * Passes MediaPlayer's prepared event on to the owner's listener, and does nothing when no
 * listener is set.
 */
package me.nereo.util.audio;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    final AudioPlayer owner;

    PreparedListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (owner.listener != null) {
            owner.listener.onPrepared();
        }
    }
}
