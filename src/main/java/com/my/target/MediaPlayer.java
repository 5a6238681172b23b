/*
 * Declares the contract for a media player: setSource takes a Context and Uri; the other methods
 * prepare, play, pause, seek, set volume or mute, stop and destroy playback; and exoSetRenderer
 * attaches a VideoRenderer. Playback events go to the MediaPlayerListener set through
 * exoSetListener, whose callbacks cover start, pause, resume, buffering, preparation, completion,
 * end, errors, and volume and size changes.
 */
package com.my.target;

import android.content.Context;
import android.net.Uri;

public interface MediaPlayer {

    void setVolume(float volume);

    void exoSuspend();

    void exoPlay();

    void exoSetListener(MediaPlayerListener listener);

    void exoPause();

    boolean exoIsPlaying();

    Uri getSource();

    void seekTo(long millis);

    void exoSetRenderer(VideoRenderer videoRenderer);

    boolean exoIsMuted();

    long getPosition();

    boolean isEnded();

    boolean exoIsPrepared();

    void stop();

    void exoMute();

    void exoRestore();

    void exoPrepare();

    void exoPauseNoNotify();

    void setSource(Context context, Uri uri);

    void destroy();

    public interface MediaPlayerListener {
        void onComplete();

        void onError(String message);

        void onEnd();

        void onPause();

        void onVolumeChanged(float volume);

        void onSizeChanged(float width, float height);

        void onBuffer();

        void onPrepared();

        void onResume();

        void onStart();
    }
}
