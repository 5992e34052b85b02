/*
 * Forwards system audio-focus changes to its AudioPlayer. A full gain starts playback and a
 * permanent loss stops it, while transient losses and ducking are ignored.
 */
package me.nereo.util.audio;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final AudioPlayer owner;

    AudioFocusListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:
            owner.startPlaying();
            break;
        case AudioManager.AUDIOFOCUS_LOSS:
            owner.stopPlaying();
            break;
        default:
            break;
        }
    }
}
