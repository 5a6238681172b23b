/*
 * Playback contract for promo video ads: bindAd takes a VideoAdController, getPromoMediaView
 * exposes the view, setMediaListener takes a PlayerEventListener, and the other methods drive
 * play, pause, resume, stop, mute, volume, fullscreen, autoplay and time.
 */
package com.my.target;

import oe.VideoAdController;

public interface PromoVideoPlayer extends PlayerControl
{
    void bindAd(final VideoAdController videoAdController);
    
    void destroy();
    
    PromoMediaView getPromoMediaView();
    
    boolean isPaused();
    
    boolean isPlaying();
    
    void pause();
    
    void play();
    
    void resume();
    
    void setAutoPlay(final boolean autoPlay);
    
    void setFullscreen(final boolean fullscreen);
    
    void setMediaListener(final VideoPlayer.PlayerEventListener listener);
    
    void setMuted(final boolean muted);
    
    void setTimeChanged(final float time);
    
    void setVolume(final int volume);
    
    void stop();
}
