/*
 * Shows the about screen with support and website links, up to three ad slots, and buttons that
 * start a one-time in-app purchase to stop ads. onCreate wires every view and builds the
 * BillingClient. A tap on any AdsCross view calls startInAppPurchase, which launches the billing
 * flow, and the outcome comes back in the PurchasesUpdatedListener. A successful or already-owned
 * purchase writes "check" = false into the "payment" preferences and clears the static
 * Categories.check, the flag that decides whether ads are requested. Ads load only while that flag
 * is true, and each ad container stays hidden until its ad reports loaded.
 */
package com.example.newuser.asciipictureart;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class Aboutus extends Activity {

    //in-app product ID
    static final String ITEM_SKU = "stop.ads";
    /**
     * Built once in onCreate and used by both the purchase listener and startInAppPurchase; the
     * click handlers that reach startInAppPurchase are attached only after it is assigned.
     */
    BillingClient mBillingClient;
    /**
     * Backed by the private "payment" file; key "check" stays true until a purchase succeeds, is
     * already owned, or a consume returns OK.
     */
    SharedPreferences sharedPreferencesStopAd;
    Button button;
    Boolean check;
    String appname;
    /**
     * linearads1..3 wrap the ad slots and start hidden; AdsCross1..3 are tap targets that all
     * start the same purchase.
     */
    LinearLayout linearads1,linearads2,linearads3, AdsCross1, AdsCross2, AdsCross3;

    FrameLayout frameLayout;
    boolean flag = false;

    private AdView mAdView, mAdView1, mAdView2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);

        //Subscribe Us
        button = (Button) findViewById(R.id.youTube);
        // Hidden at start, so the subscribe listener attached at the end of onCreate fires only if
        // the button is made visible.
        button.setVisibility(View.GONE);

        TextView tech = (TextView) findViewById(R.id.mail);
        TextView website = (TextView) findViewById(R.id.website);

        //app name
        appname = getResources().getString(R.string.app_name);

        Button techsupport = (Button) findViewById(R.id.techsupport);
        techsupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Aboutus.this, TechnicianActivity.class);
                startActivity(i);
            }
        });

        //shared preference to get data that in app purchase done or not
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so a device with no stored value is treated as not having bought ad
        // removal.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        //in app purchase code
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

                if (responseCode == BillingClient.BillingResponse.OK) {
                    //if response for purchase flow is ok response

                    //get orderid from PUrchases Pojo Class
                    Purchase PurchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().get(0);
                    PurchasesResult.getOrderId();

                    // Persisting false here makes later launches skip ads; apply writes in the
                    // background, so the static flag below carries the change into the running
                    // process at once.
                    SharedPreferences.Editor edit = sharedPreferencesStopAd.edit();
                    edit.putBoolean("check", false);
                    edit.apply();

                    Categories.check = false;
                    Intent intent = new Intent(getApplicationContext(), Categories.class);
                    // NEW_TASK with CLEAR_TASK drops the existing back stack, so Categories
                    // restarts fresh and screens built with ads are not returned to.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    Log.w(ContentValues.TAG, "onPurchasesUpdated() Success : " + responseCode);


                } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    //user cancelled the purchase flow
                    Log.i(ContentValues.TAG, "onPurchasesUpdated() – user cancelled the purchase flow – skipping");

                } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    //item already purchased, so stop ads
                    SharedPreferences.Editor edit = sharedPreferencesStopAd.edit();
                    edit.putBoolean("check", false);
                    edit.apply();
                    Categories.check = false;
                    Log.w(ContentValues.TAG, "onPurchasesUpdated() got Already : " + responseCode);
                } else {
                    //this means all other response except of above been received

                    Log.w(ContentValues.TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                }
            }
        }).build();

        // The connection starts once per onCreate and both callbacks are empty, so no connection
        // state is kept before a purchase is launched.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {

            }

            @Override
            public void onBillingServiceDisconnected() {
            }

        });
        AdsCross1=(LinearLayout)findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3=(LinearLayout)findViewById(R.id.AdsCross3);
        // Ads linear layouts
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // All three containers start hidden; only the onAdLoaded callbacks below reveal linearads1
        // and linearads3.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInAppPurchase(ITEM_SKU);

            }
        });
        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInAppPurchase(ITEM_SKU);

            }
        });
        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInAppPurchase(ITEM_SKU);

            }
        });
        // Gated on the static Categories.check, not on the check field read above; when it is
        // false no ad is requested and every container stays hidden.
        if (Categories.check) {
            // Ads Allow On Placed
            mAdView = (AdView) findViewById(R.id.adView);
            // Hidden until onAdLoaded, so a failed load leaves both this ad and linearads1
            // invisible.
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });
            // Ads Allow On Placed

            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            // Same pattern as above, but this ad reveals linearads3.
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads3.setVisibility(View.VISIBLE);
                }
            });
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The third slot goes through AdMethod.ShowAds with the placeholder frame; this
            // activity itself never makes linearads2 visible.
            AdMethod.ShowAds(Aboutus.this, frameLayout, linearads2);
        }

        website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://www.appvendor.example/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        tech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //Opens new activity for mail
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("message/rfc822");
                // The mailto data addresses the support inbox; the subject and body carry the app
                // name so the message says which app it concerns.
                intent.setData(Uri.parse("mailto:support@appvendor.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + appname);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "Dear appvendor.example Technical Support, I downloaded your App " + appname + " and I have following query:");
                // The chooser lets the user pick a mail app; with none installed, startActivity
                // throws ActivityNotFoundException and a toast is shown instead.
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Aboutus.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/SampleChannel?sub_confirmation=1"));
                startActivityForResult(i,1);
            }
        });


    }

    // Funtion for make a request to billing library for in app change
    private void startInAppPurchase(String skuId) {

        // Launches the billing flow for skuId, then consumes every in-app purchase already on
        // record; in this library a consumed product can be bought again. Each consume that
        // returns OK writes "check" = false.
        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        });
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSku(skuId).setType(BillingClient.SkuType.INAPP).build();

        // The flow returns at once and its result arrives later in onPurchasesUpdated, so the
        // query below sees only purchases recorded before this flow completes.
        mBillingClient.launchBillingFlow(Aboutus.this, flowParams);

        Purchase.PurchasesResult purchases = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        // One listener serves every consume; it updates only the stored preference, not
        // Categories.check, so the running screens keep their current ad state.
        ConsumeResponseListener mConsumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int resultCode, String token) {
                if (resultCode == BillingClient.BillingResponse.OK) {
                    SharedPreferences.Editor edit = sharedPreferencesStopAd.edit();
                    edit.putBoolean("check", false);
                    edit.apply();
                }
            }
        };
        // A null result, null list or empty list consumes nothing; two owned purchases lead to two
        // consumeAsync calls, one per token.
        if (purchases != null && purchases.getPurchasesList() != null && purchases.getPurchasesList().size() > 0) {
            for (int i = 0; i < purchases.getPurchasesList().size(); i++) {

                mBillingClient.consumeAsync(purchases.getPurchasesList().get(i).getPurchaseToken(), mConsumeResponseListener);
            }
        }
    }
}
