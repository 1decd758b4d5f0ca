// Stand-in for the Tapjoy offerwall, rewarded-video and currency service, which is not rebuilt here.
// A placement has content, ready at once, when it is requested while connected and online.
// Showing it plays the video, credits a fixed reward and dismisses it, all on the caller's thread.
package com.tapjoy;

public class TJPlacement {
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentReady;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        contentReady = Tapjoy.isConnected() && Tapjoy.isOnline();
        if (!contentReady) {
            listener.onRequestFailure(this, new TJError(Tapjoy.isConnected() ? "No network connection" : "Not connected"));
            return;
        }
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    /**
     * Returns the same flag as isContentReady, whereas in Tapjoy content can be available before
     * it is cached and ready to show.
     */
    public boolean isContentAvailable() {
        return contentReady;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        listener.onContentShow(this);
        if (videoListener != null) {
            videoListener.onVideoStart(this);
            videoListener.onVideoComplete(this);
        }
        Tapjoy.earn(Tapjoy.REWARD);
        listener.onContentDismiss(this);
    }
}
