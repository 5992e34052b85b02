/*
 * Playback state kept in AudioPlayer's state field and set by its callback classes.
 */
package me.nereo.util.audio;

public enum PlayerState {
    PLAYING, PAUSED, STOPPED
}
