// Stand-in for the Tapjoy offerwall, rewarded-video and currency service, which is not rebuilt here.
// It keeps the user's balance in memory and calls listeners on the caller's thread. It connects
// when the device has an active network.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Hashtable;

public class Tapjoy {
    static final String CURRENCY = "Coins";
    static final int REWARD = 10;
    private static Context context;
    private static boolean connected;
    private static int balance;
    private static TJEarnedCurrencyListener earnedCurrencyListener;

    /**
     * Ignores sdkKey and flags and answers at once from network state, whereas Tapjoy's connect
     * contacts its servers and answers later.
     */
    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, TJConnectListener listener) {
        Tapjoy.context = context;
        connected = isOnline();
        if (connected) {
            listener.onConnectSuccess();
        } else {
            listener.onConnectFailure();
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    static boolean isOnline() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        if (connected) {
            listener.onGetCurrencyBalanceResponse(CURRENCY, balance);
        } else {
            listener.onGetCurrencyBalanceResponseFailure("Not connected");
        }
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    static void earn(int amount) {
        balance += amount;
        if (earnedCurrencyListener != null) {
            earnedCurrencyListener.onEarnedCurrency(CURRENCY, amount);
        }
    }

    /**
     * The name is ignored, so every placement behaves alike.
     */
    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }

    /**
     * Empty here, like onActivityStop; Tapjoy uses both calls to track sessions.
     */
    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
