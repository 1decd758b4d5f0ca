/*
 * Runs the main screen of an app that shows StartApp ads and Tapjoy rewarded content, and displays
 * the user's Tapjoy currency balance in the action bar. onCreate starts the StartApp SDK, begins
 * an asynchronous Tapjoy connection and wires four buttons: share, rewarded video, offerwall, and
 * opening Main2Activity. When Tapjoy connects, onConnectSuccesss loads the "VideoReward"
 * placement. The video button plays it and calls aspetta, which locks further videos for five
 * minutes through the shared Datass.blocco flag. Closing the video loads a new placement, and
 * every balance request ends in onGetCurrencyBalanceResponse, which writes the number to the
 * action bar.
 */
package com.belmeria.fortniteemote;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;

/**
 * Implements the Tapjoy balance, placement and video listener interfaces itself, so `this` can be
 * passed to getCurrencyBalance, getPlacement and setVideoListener; the balance callback and
 * onContentDismiss do the work, while most other placement callbacks are empty.
 */
public class MainActivity extends AppCompatActivity implements TJGetCurrencyBalanceListener, TJPlacementListener, TJPlacementVideoListener {
    TextView tv1, tv2, tv3, abSeason, abVbucks;
    Button btnPlayStore, btnDownload, btnVideo, btnBuy;
    /**
     * Name of the app-private file that saveFile and readFile use to store Datass.Rating.
     */
    public static final String TEXTFILE = "pomodoro2.txt";
    /**
     * Rewarded-video placement; stays null until onConnectSuccesss assigns it, and
     * onContentDismiss replaces it after each video.
     */
    private TJPlacement directPlayPlacement;
    private TJPlacement examplePlacement;
    /**
     * Rebuilt with a new listener on every offerwall button press by callShowOffers.
     */
    private TJPlacement offerwallPlacement;
    /**
     * Last balance text passed to updateTextInUI.
     */
    private String displayText = "";
    /**
     * Set by the earned-currency listener and cleared by the next balance response.
     */
    private boolean earnedCurrency = false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is started with age and gender targeting preferences before any StartApp ad call
        // below.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", new SDKAdPreferences().setAge(15).setGender(SDKAdPreferences.Gender.MALE));
        StartAppAd.enableAutoInterstitial();
        // The splash shows only while Datass.splash is true, and the flag is cleared right after,
        // so a recreated activity skips it as long as Datass keeps the value.
        if (Datass.splash) {
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setAppName("Fortnite Emote")
                            .setOrientation(SplashConfig.Orientation.PORTRAIT)
                            .setTheme(SplashConfig.Theme.BLAZE)
            );
            Datass.splash = false;
        }
        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_main);
        // The connection is asynchronous; placements are created only in its success callback.
        connectToTapjoy();
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim);
        // Replaces the default action bar content with the custom_actionbar layout, and zero
        // padding lets the custom view reach the edges of the bar.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_actionbar);
        View view = getSupportActionBar().getCustomView();
        view.setPadding(0, 0, 0, 0);
        // Navigation and status bar colors can only be set from API 21, so older devices keep the
        // default colors.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.navBar));
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusBar));
        }
        btnPlayStore = findViewById(R.id.btnPlayStore);
        btnDownload = findViewById(R.id.btnDownload);
        btnVideo = findViewById(R.id.btnVideo);
        btnBuy = findViewById(R.id.btnBuy);
        abSeason = findViewById(R.id.tvNomeSeason);
        abVbucks = findViewById(R.id.tvVBucks);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        // Asks for the balance at once; if Tapjoy has not connected yet, the connect callback asks
        // again.
        Tapjoy.getCurrencyBalance(this);

        btnPlayStore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Every button plays the same shared animation when pressed.
                view.startAnimation(animation);
                // Opens a chooser to share a text that links to the app's store page, built from
                // the package name.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Free Emote Here! \n https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Free Skins");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        btnVideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(animation);
                // Three cases: while the five-minute lock is on, a StartApp ad is shown with a
                // "Wait a moment" toast; when Tapjoy is connected, the video has loaded and the
                // lock is off, the lock starts and the video plays; any other case toasts that
                // content is still loading.
                if (Datass.blocco == "true") {
                    Toast toast = Toast.makeText(getApplicationContext(), "Wait a moment", Toast.LENGTH_LONG);
                    toast.show();
                    StartAppAd.showAd(view.getContext());
                } else if (Tapjoy.isConnected() && directPlayPlacement.isContentReady() && Datass.blocco == "false") {
                    // The lock is set before showContent, so another tap during or after the video
                    // goes to the first branch.
                    aspetta();
                    directPlayPlacement.showContent();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Content is loading", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        btnDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(animation);
                // Without a connection the tap only plays the animation.
                if (Tapjoy.isConnected()) {
                    // If Tapjoy is connected proceed to show the view.
                    callShowOffers();
                }
            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(animation);
                Intent i = new Intent(getBaseContext(), Main2Activity.class);
                startActivity(i);
            }
        });
        tv1.setBackgroundColor(Color.TRANSPARENT);
        tv2.setBackgroundColor(Color.TRANSPARENT);
        tv3.setBackgroundColor(Color.TRANSPARENT);
        // Loads the font from assets once and applies it to every text view and button found
        // above.
        Typeface type = Typeface.createFromAsset(getAssets(), "Burbank.otf");
        tv1.setTypeface(type);
        tv2.setTypeface(type);
        tv3.setTypeface(type);
        abSeason.setTypeface(type);
        abVbucks.setTypeface(type);
        btnPlayStore.setTypeface(type);
        btnVideo.setTypeface(type);
        btnDownload.setTypeface(type);
        btnBuy.setTypeface(type);
    }

    /**
     * Connects with SDK logging turned on; on success it asks for the balance and sets up the
     * video placement, and on failure it shows a toast.
     */
    private void connectToTapjoy() {

        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");

        String tapjoySDKKey = "YOUR_TAPJOY_SDK_KEY";

        //Connect call to Tapjoy
        Tapjoy.connect(getApplicationContext(), tapjoySDKKey, connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                // Tapjoy has finished connecting.

                // After the SDK has finished connecting, now try to get some points.
                Tapjoy.getCurrencyBalance(MainActivity.this);

                // This is where the video placement is first created and requested.
                onConnectSuccesss();
            }

            @Override
            public void onConnectFailure() {
                // Tapjoy has failed to connect.
                onConnectFail();

            }
        });
    }

    /**
     * Creates the "VideoReward" placement with this activity as its placement listener, so closing
     * the video reaches onContentDismiss. It adds a video listener that refreshes the balance when
     * a video completes, preloads the content, and registers a listener that reports each earned
     * amount.
     */
    public void onConnectSuccesss() {

        directPlayPlacement = Tapjoy.getPlacement("VideoReward", MainActivity.this);

        // Asynchronous callback to handle placement events
        directPlayPlacement.setVideoListener(new TJPlacementVideoListener() {
            @Override
            public void onVideoStart(TJPlacement placement)
            {
            }

            @Override
            public void onVideoError(TJPlacement placement, String error)
            {
            }

            @Override
            public void onVideoComplete(TJPlacement placement)
            {
                // Refresh the balance once a rewarded video finishes.
                Tapjoy.getCurrencyBalance(MainActivity.this);
            }
        });
        // Content is requested only on a connected SDK; otherwise the placement stays unloaded and
        // the video button shows the "Content is loading" toast.
        if (Tapjoy.isConnected()) {
            directPlayPlacement.requestContent();
        } else {
            Log.d("MyApp", "Tapjoy SDK must finish connecting before requesting content.");
        }

        // Listen for a callback when the user earns Tap Points.
        Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {
            @Override
            public void onEarnedCurrency(String currencyName, int amount) {
                // Marks the earning so that the balance response this triggers can clear the flag
                // again.
                earnedCurrency = true;

                Tapjoy.getCurrencyBalance(MainActivity.this);

                // Example: earning 50 of a currency named "Coins" shows "You've just earned 50
                // Coins".
                showPopupMessage("You've just earned " + amount + " " + currencyName);


            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance each time the activity comes back to the front, for example after
        // the offerwall closes.
        if (Tapjoy.isConnected()) {
            // After the SDK has finished connecting, now try to get some points.
            Tapjoy.getCurrencyBalance(MainActivity.this);
        } else {
            Log.d("MyApp", "Tapjoy SDK must finish connecting before requesting content.");
        }
    }

    @Override
    public void onBackPressed() {
        // StartApp gets a chance to show an ad on back before the default handling finishes the
        // activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Builds a new "OfferwallReward" placement on each call. A request that succeeds without
     * content shows a toast saying so, a failed request shows the error message, and
     * onContentReady shows the offerwall as soon as it loads.
     */
    private void callShowOffers() {
        // Create a TJPlacement to request the Offerwall.
       offerwallPlacement =
                Tapjoy.getPlacement("OfferwallReward", new TJPlacementListener() {
                    public void onRequestSuccess(TJPlacement placement) {
                        if (!placement.isContentAvailable()) {
                            // Content is currently not available.
                           showPopupMessage("No Offerwall content available");
                        }
                    }

                    public void onRequestFailure(TJPlacement placement, TJError error) {
                        showPopupMessage("Offerwall error: " + error.message);
                    }

                    public void onContentReady(TJPlacement placement) {
                        placement.showContent();
                    }

                    public void onContentShow(TJPlacement placement) {
                    }

                    public void onContentDismiss(TJPlacement placement) {
                    }

                    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
                    }

                    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
                    }
                });


        // Request the Tapjoy offerwall.
        offerwallPlacement.setVideoListener(this);
        // Video events from the offerwall go to this activity's own video callbacks, where
        // completion refreshes the balance.
        offerwallPlacement.requestContent();
    }

    public void onConnectFail() {
        showPopupMessage("Tapjoy connect failed!");
    }

    @Override
    protected void onStart() {
        super.onStart(); // Always call the superclass method first

        // Tapjoy's start tracking runs after super.onStart, and onStop reports the stop before
        // super.onStop, so the two calls mirror each other.
        Tapjoy.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        Tapjoy.onActivityStop(this);
        super.onStop();
    }
    /**
     * Writes Datass.Rating to TEXTFILE in app-private storage, replacing earlier contents; any
     * exception is printed and swallowed.
     */
    private void saveFile() {
        try {
            FileOutputStream fileout = openFileOutput(TEXTFILE, MODE_PRIVATE);
            OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
            outputWriter.write(Datass.Rating);
            outputWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads all of TEXTFILE into Datass.Rating, 100 chars at a time; I/O errors are printed and
     * whatever text was read is kept.
     */
    private void readFile() {
        FileInputStream fileIn = null;
        try {
            fileIn = openFileInput(TEXTFILE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        InputStreamReader InputRead = new InputStreamReader(fileIn);
        char[] inputBuffer = new char[100];
        String s = "";
        int charRead;
        try {
            // read returns -1 at the end of the stream, which ends the loop; for example, 250
            // chars arrive as 100, 100 and 50, then -1.
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                s += readstring;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputRead.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Datass.Rating = s;
    }

    @Override
    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
        // Both branches show the balance; the first also resets earnedCurrency so the next plain
        // refresh takes the else branch.
        if(earnedCurrency)
        {
             // String concatenation turns the int into text, so a balance of 150 shows as "150".
             updateTextInUI(""+balance);
             earnedCurrency = false ;
        }
        else
        {
            updateTextInUI(""+balance);
        }
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String error) {
    }


    /**
     * Tapjoy placement callbacks.
     */

    public void onRequestSuccess(TJPlacement placement){
    }
    public void onRequestFailure(TJPlacement placement, TJError error){
    }
    public void onContentReady(TJPlacement placement){
    }
    public void onContentShow(TJPlacement placement){
    }
    /**
     * Runs when content of a placement that has this activity as listener closes, such as the
     * rewarded video. It refreshes the balance, shows the five-minute notice that matches
     * aspetta's lock, then builds and requests a new VideoReward placement with the same video
     * listener, so the next tap finds content already loaded.
     */
    public void onContentDismiss(TJPlacement placement){
        Tapjoy.getCurrencyBalance(MainActivity.this);

        showPopupMessage("More Video In 5 Minutes");
        directPlayPlacement = Tapjoy.getPlacement("VideoReward", MainActivity.this);

        // Asynchronous callback to handle placement events
        directPlayPlacement.setVideoListener(new TJPlacementVideoListener() {
            @Override
            public void onVideoStart(TJPlacement placement)
            {
            }

            @Override
            public void onVideoError(TJPlacement placement, String error)
            {
            }

            @Override
            public void onVideoComplete(TJPlacement placement)
            {
                // Refresh the balance once a rewarded video finishes.
                Tapjoy.getCurrencyBalance(MainActivity.this);
            }
        });
        if (Tapjoy.isConnected()) {
            directPlayPlacement.requestContent();
        } else {
            Log.d("MyApp", "Tapjoy SDK must finish connecting before requesting content.");
        }


    }
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId){
    }
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity){
    }
    @Override
    public void onVideoStart(TJPlacement placement)
    {
    }
    @Override
    public void onVideoError(TJPlacement placement, String error)
    {
    }
    /**
     * Receives video events for the offerwall placement, which sets this activity as its video
     * listener.
     */
    @Override
    public void onVideoComplete(TJPlacement placement)
    {
        // Refresh the balance once a rewarded video finishes.
        Tapjoy.getCurrencyBalance(MainActivity.this);
    }

    /**
     * Posts the toast to the UI thread, because it is called from SDK callbacks that may run on
     * other threads.
     */
    private void showPopupMessage(final String text) {
        MainActivity.this.runOnUiThread(new Runnable() {
            public void run() 
            {
                Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }


    // Blocks the rewarded video for five minutes.
    private void aspetta() {
        // The lock lives in the shared Datass so the video button can check it.
        Datass.blocco = "true";
        Runnable r = new Runnable() {
            public void run() {
                 Datass.blocco = "false";
            }
        };
        // 300000 ms is 300 s, or five minutes; the Handler is made on the thread that calls
        // aspetta, here the UI thread from the click, so the unlock runs there too.
        new Handler().postDelayed(r, 300000);
    }
    
    /**
     * Stores the text, then sets the action bar balance on the UI thread, because balance
     * responses arrive from the SDK; the null check skips the update if the view was not found.
     */
    private void updateTextInUI(String text) {
    	 displayText = text;
         runOnUiThread(new Runnable() {
             public void run() {
            	 if (abVbucks != null) {
                     abVbucks.setText(text);
                 }
             }
         });
        }
}
