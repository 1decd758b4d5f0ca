// Stand-in for the Tapjoy offerwall, rewarded-video and currency service, which is not rebuilt here.
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String error);

    void onVideoComplete(TJPlacement placement);
}
