// Stand-in for the Tapjoy offerwall, rewarded-video and currency service, which is not rebuilt here.
package com.tapjoy;

public class TJError {
    /**
     * Only a message; Tapjoy's TJError also carries a numeric code.
     */
    public final String message;

    TJError(String message) {
        this.message = message;
    }
}
