// Stand-in for the Tapjoy offerwall, rewarded-video and currency service, which is not rebuilt here.
package com.tapjoy;

/**
 * Lacks Tapjoy's methods such as completed and cancelled.
 */
public interface TJActionRequest {
}
