/*
 * Backs the word-learning screen. It holds one word and an audio player created in the
 * constructor, and plays the word's voice or an example sentence's voice on request. Static
 * helpers load an image from a URL or local path and fill an ExampleListView. Every play and stop
 * call checks the player for null, so calls after releasePlayer do nothing.
 */
package com.sybenia.android.ui.viewmode;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sybenia.android.api.model.Example;
import com.sybenia.android.api.model.Words;
import com.sybenia.android.view.ExampleListView;

import java.io.File;
import java.util.List;

import me.nereo.util.audio.AudioPlayer;
import timber.log.Timber;

/**
 * UI相关
 */
public class WordsLearnViewMode {
    private Words words;
    private AudioPlayer voicePlayer;

    public WordsLearnViewMode(Context context, Words words) {
        this.words = words;
        if (voicePlayer == null) {
            voicePlayer = new AudioPlayer(context);
        }
        Timber.tag("WordsLearnViewMode");
        Timber.d("words:%s", words.toString());
    }

    public static void loadImage(ImageView imageView, String url) {
        // A null or empty url leaves the ImageView unchanged, keeping whatever it showed before.
        if (!TextUtils.isEmpty(url)) {
            // https addresses also match here; any other non-empty value is loaded as a local file
            // path.
            if (url.startsWith("http")) {
                // remote url
                Glide.with(imageView.getContext()).load(url).into(imageView);
            } else {
                Timber.d("filePath:%s", url);
                Glide.with(imageView.getContext()).load(new File(url)).into(imageView);
            }
        }
    }

    public static void showExamples(ExampleListView root, List<Example> data) {
        // Appends rows to root without removing existing ones, since setData only adds views.
        root.setData(data);
    }

    private void playVoice(String sound) {
        if (voicePlayer != null) {
            if (voicePlayer.load(sound)) {
                voicePlayer.start();
            }
        }
    }

    public void playWordVoice() {
        playVoice(words.voice);
    }

    public void onVoiceClick(View view) {
        Timber.d("start play word voice");
        playVoice(words.voice);
    }

    public void onExampleClick(View view, Example item) {
        Timber.d("click on uses %s", words.chinese);
        playVoice(item.sentenceVoice);
    }

    public void pausePlayer() {
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
    }

    public void releasePlayer() {
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
    }

    public Words getWords() {
        return words;
    }
}
