/*
 * When playback reaches its end, notifies the owner's listener, gives up audio focus and marks the
 * owner STOPPED.
 */
package me.nereo.util.audio;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioPlayer owner;

    CompletionListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(owner.listener != null) {
            owner.listener.onCompletion();
        }
        owner.abandonFocus();
        owner.state = PlayerState.STOPPED;
    }
}
