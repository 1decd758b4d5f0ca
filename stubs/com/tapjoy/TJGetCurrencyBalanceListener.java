// Stand-in for the Tapjoy offerwall, rewarded-video and currency service, which is not rebuilt here.
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);

    void onGetCurrencyBalanceResponseFailure(String error);
}
