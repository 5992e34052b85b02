/*
 * Callbacks that AudioPlayer and its MediaPlayer handlers send to a listener.
 */
package me.nereo.util.audio;

interface PlaybackListener {

    void onStart();

    void onPrepared();

    void onProgress(int currentPosition);

    void onCompletion();

    void onError();
}
