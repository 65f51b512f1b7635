/*
 * Shows seven text messages loaded from a bundled database, one per row, and lets the user copy,
 * share or save each row and share a link to the app. A single click handler dispatches by view id
 * and stores the chosen row index (1 to 7) in copy_num, sharing_num or download_num; copy, share
 * and downloadimage then read that field rather than taking a parameter. When storage permission
 * is missing, the index is stored first and the action is resumed from onRequestPermissionsResult,
 * keyed by request code. A counter persisted in the "MyPref" preferences grows with each share or
 * save and drives a rating dialog. An "ads" preference flag and a stop-ads purchase state together
 * decide whether banner ads load in onStart.
 */
package com.example.newuser.asciipictureart;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements View.OnClickListener so that every copy, share, download and share-app button
 * registered with `this` in onCreate reaches the one onClick switch below.
 */
public class Sms extends Activity implements View.OnClickListener {
    /**
     * Each row has a copy, share, download and share-app button, and the numeric suffix matches
     * that row's index. For example, download3 sets download_num and sharing_num to 3, and
     * downloadimage disables download3 again after saving.
     */
    Button copy1, copy2, copy3, copy4, copy5,copy6,copy7, share1, share2, share3, share4,share5,share6,share7, download1,download2,download3,
            download4,download5,download6,download7,shareapp1,shareapp2,shareapp3,shareapp4,shareapp5,shareapp6,shareapp7;
    /**
     * ll1 to ll7 are the row layouts rendered to bitmaps for image sharing and saving. linearads1
     * to linearads3 are ad containers that onCreate hides and the ad listeners reveal.
     */
    LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll7, linearads1, linearads2, linearads3;
    ImageView back;
    TextView text1, text2, text3, text4, text5, text6,text7, text9, text10, text11, text12, text13, text14, text15;
    private AdView mAdView;
    private AdView mAdView2;
    /**
     * Row index (1 to 7) picked by the last share or download click. It is set before a permission
     * request as well, so the permission callback can act on the same row.
     */
    int sharing_num, download_num;
    Bitmap bitmap;
    BillingClient mBillingClient;
    String mTempDir;
    /**
     * The "payment" preferences whose "check" key stays true until a stop-ads purchase or consume
     * succeeds.
     */
    SharedPreferences sharedPreferencesStopAd;
    InterstitialAd mInterstitialAd;
    File mFile;

    AlertDialog dialog;
    String sharebody,appname;
    /**
     * The message list. onCreate replaces it with the database result, and text1 to text7 show
     * entries countera to countera+6.
     */
    ArrayList<String> list_sms;
    /**
     * Offset of the first shown message. It is set to 0 in onCreate and never changed here, so the
     * screen always shows entries 0 to 6.
     */
    int countera,sharing_whatsapp_num;
    /**
     * Requested as one group with request code 1 (share) or 2 (download). INTERNET is a normal
     * permission granted at install, so the runtime prompt concerns the two storage permissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };
    /**
     * pref holds the rating counter under "key" in "MyPref". pref1 holds the ads flag under "flag"
     * in "ads".
     */
    SharedPreferences pref,pref1;
    /**
     * Rating counter. Each share or save moves it 0 to 1 to 2 to 3, and at 3 the rating box
     * appears after sharing or cancelling a save. "Later" resets it to 0. The other two rating
     * choices set it to 4, which stops both the increments and the box.
     */
    int rate;
    /**
     * Cached value of the "check" preference; true means the stop-ads item has not been recorded
     * as bought.
     */
    Boolean check;
    /**
     * Store page opened when the user picks the positive answer in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.prodatadoctor.asciiArt";
    String link = "http://www.tools.example/";
    String mSavedImageName;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    /**
     * Row index chosen by a copy button; copy() reads it to pick text1 to text7.
     */
    int copy_num;
    MemoryCache memoryCache = new MemoryCache();
    FrameLayout frameLayout;
    /**
     * Mirrors the "ads" preference. It defaults to true and turns false after the first share or
     * save; onStart shows ads only when it is false.
     */
    boolean flag;
    DataBaseHelper mydbhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout that holds all seven rows, so every findViewById below depends on
        // these ids being in it.
        setContentView(R.layout.sms);

        appname= getString(R.string.app_name);

        list_sms=new ArrayList<>();

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });
        sharedPreferencesStopAd = getSharedPreferences("payment",
                Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as not having bought stop-ads.
        check = sharedPreferencesStopAd.getBoolean("check", true);
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Loads the rating counter persisted by earlier shares and saves; onStart reloads it each
        // time the activity becomes visible.
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("ads", MODE_PRIVATE);
        // A missing key reads as true, meaning no share or save has happened yet and ads stay off.
        flag = pref1.getBoolean("flag", true);

        // The purchase listener receives the outcome of launchBillingFlow started by
        // startInAppPurchase. OK and ITEM_ALREADY_OWNED both record the stop-ads state, user
        // cancellation only logs, and any other code is logged as unknown.
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                // On success it rereads owned in-app purchases, then persists check=false, mirrors
                // it in the static Categories.check that showAds tests, and restarts Categories.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    String orderId = purchasesResult.getPurchasesList().get(0).getOrderId();
                    SharedPreferences.Editor editor = sharedPreferencesStopAd
                            .edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    Categories.check = false;
                    // NEW_TASK together with CLEAR_TASK discards the current back stack, so
                    // Categories becomes the new root and screens built with ads are not kept.
                    Intent intent = new Intent(getApplicationContext(), Categories.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Log.w("ContentValues", "onPurchasesUpdated() Success : " + responseCode);

                } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    Log.i("ContentValues", "onPurchasesUpdated() \u2013 user cancelled the purchase flow \u2013 skipping");
                } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd
                            .edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    Categories.check = false;
                    Log.w("ContentValues", "onPurchasesUpdated() got Already : " + responseCode);
                } else {
                    Log.w("ContentValues", "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                }
            }
        }).build();
        // Opens the billing service connection the client uses for later purchase calls. Both
        // callbacks are empty, so setup results and disconnects only reach the client itself.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });


        // The three ad close buttons all start the same stop-ads purchase flow.
        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        linearads1 = findViewById(R.id.linearads1);
        // Hidden at start; showAds makes linearads1 and linearads3 visible only after their
        // banners load.
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);



        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInAppPurchase("stop.ads");
            }
        });

        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInAppPurchase("stop.ads");
            }
        });

        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInAppPurchase("stop.ads");
            }
        });


        // Rereads the counter already loaded above, so rate matches storage at this point.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        // Both calls only request a collection; the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        // Empties the shared MemoryCache through clearCache before this screen loads its content.
        clearCache();

        ll1 = findViewById(R.id.linear1);
        ll2 = findViewById(R.id.linear2);
        ll3 = findViewById(R.id.linear3);
        ll4 = findViewById(R.id.linear4);
        ll5 = findViewById(R.id.linear5);
        ll6 = findViewById(R.id.linear6);
        ll7 = findViewById(R.id.linear7);

        share1 = findViewById(R.id.share1);
        share2 = findViewById(R.id.share2);
        share3 = findViewById(R.id.share3);
        share4 = findViewById(R.id.share4);
        share5 = findViewById(R.id.share5);
        share6 = findViewById(R.id.share6);
        share7 = findViewById(R.id.share7);

        copy1 = findViewById(R.id.copy1);
        copy2 = findViewById(R.id.copy2);
        copy3 = findViewById(R.id.copy3);
        copy4 = findViewById(R.id.copy4);
        copy5 = findViewById(R.id.copy5);
        copy6 = findViewById(R.id.copy6);
        copy7 = findViewById(R.id.copy7);

        download1=findViewById(R.id.download1);
        download2=findViewById(R.id.download2);
        download3=findViewById(R.id.download3);
        download4=findViewById(R.id.download4);
        download5=findViewById(R.id.download5);
        download6=findViewById(R.id.download6);
        download7=findViewById(R.id.download7);

        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);
        text5 = findViewById(R.id.text5);
        text6 = findViewById(R.id.text6);
        text7 = findViewById(R.id.text7);

        shareapp1=findViewById(R.id.shareapp1);
        shareapp2=findViewById(R.id.shareapp2);
        shareapp3=findViewById(R.id.shareapp3);
        shareapp4=findViewById(R.id.shareapp4);
        shareapp5=findViewById(R.id.shareapp5);
        shareapp6=findViewById(R.id.shareapp6);
        shareapp7=findViewById(R.id.shareapp7);



        // All 28 row buttons share the activity as listener, and onClick tells them apart by view
        // id.
        copy1.setOnClickListener(this);
        copy2.setOnClickListener(this);
        copy3.setOnClickListener(this);
        copy4.setOnClickListener(this);
        copy5.setOnClickListener(this);
        copy6.setOnClickListener(this);
        copy7.setOnClickListener(this);
        share1.setOnClickListener(this);
        share2.setOnClickListener(this);
        share3.setOnClickListener(this);
        share4.setOnClickListener(this);
        share5.setOnClickListener(this);
        share6.setOnClickListener(this);
        share7.setOnClickListener(this);

        download1.setOnClickListener(this);
        download2.setOnClickListener(this);
        download3.setOnClickListener(this);
        download4.setOnClickListener(this);
        download5.setOnClickListener(this);
        download6.setOnClickListener(this);
        download7.setOnClickListener(this);

        shareapp1.setOnClickListener(this);
        shareapp2.setOnClickListener(this);
        shareapp3.setOnClickListener(this);
        shareapp4.setOnClickListener(this);
        shareapp5.setOnClickListener(this);
        shareapp6.setOnClickListener(this);
        shareapp7.setOnClickListener(this);




        countera = 0;

        // The helper must create the database and then open it before getAllSms is called.
        mydbhelper = new DataBaseHelper(this);

        try {
            // An IOException here becomes an Error, which ends the app instead of showing an empty
            // screen.
            mydbhelper.createDatabase();
        } catch (IOException ioe) {
            throw new Error("Unable To create database");
        }
        try {
            // An SQLException is rethrown unchanged, so a failed open also ends onCreate with an
            // exception.
            mydbhelper.openDataBase();
        } catch (SQLException e) {

            throw e;
        }

        // Replaces the empty list built at the start of onCreate with every message from the
        // database.
        list_sms=mydbhelper.getAllSms();

        // The list must hold at least seven entries. With fewer, get(countera + n) throws
        // IndexOutOfBoundsException and onCreate fails.
        text1.setText(list_sms.get(countera));
        text2.setText(list_sms.get(countera + 1));
        text3.setText(list_sms.get(countera + 2));
        text4.setText(list_sms.get(countera + 3));
        text5.setText(list_sms.get(countera + 4));
        text6.setText(list_sms.get(countera + 5));
        text7.setText(list_sms.get(countera + 6));

    }


    @Override
    public void onClick(View view) {
        // Every share-app button behaves the same way. Copy, share and download buttons first
        // store their row index in a field, because the called methods take no arguments.
        switch (view.getId()) {
            case R.id.shareapp1:
                shareapp();
                break;
            case R.id.shareapp2:
                shareapp();
                break;
            case R.id.shareapp3:
                shareapp();
                break;
            case R.id.shareapp4:
                shareapp();
                break;
            case R.id.shareapp5:
                shareapp();
                break;
            case R.id.shareapp6:
                shareapp();
                break;
            case R.id.shareapp7:
                shareapp();
                break;
            // The index is set before copy() runs, since copy() reads copy_num to choose the text.
            case R.id.copy1:
                copy_num=1;
                copy();
                break;
            case R.id.copy2:
                copy_num=2;
                copy();
                break;
            case R.id.copy3:
                copy_num=3;
                copy();
                break;
            case R.id.copy4:
                copy_num=4;
                copy();
                break;
            case R.id.copy5:
                copy_num=5;
                copy();
                break;
            case R.id.copy6:
                copy_num=6;
                copy();
                break;
            case R.id.copy7:
                copy_num=7;
                copy();
                break;
            case R.id.share1:
                // Without write permission, the row is stored and the system prompt opens with
                // request code 1. For example, tapping share3 while denied sets sharing_num=3, and
                // a later grant calls share() for row 3. With permission granted, share() runs at
                // once.
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 1;

                } else {
                    sharing_num = 1;
                    share();
                }

                break;
            case R.id.share2:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 2;

                } else {
                    sharing_num = 2;
                    share();
                }

                break;
            case R.id.share3:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 3;

                } else {
                    sharing_num = 3;
                    share();
                }
                break;
            case R.id.share4:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 4;

                } else {
                    sharing_num = 4;
                    share();
                }
                break;
            case R.id.share5:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 5;

                } else {
                    sharing_num = 5;
                    share();
                }
                break;
            case R.id.share6:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 6;

                } else {
                    sharing_num = 6;
                    share();
                }
                break;
            case R.id.share7:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 7;

                } else {
                    sharing_num = 7;
                    share();
                }
                break;

            // Downloads use request code 2 and set sharing_num too, because the OK button of the
            // saved dialog calls share() for the same row.
            case R.id.download1:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 2);
                    download_num = 1;
                    sharing_num = 1;
                } else {
                    download_num = 1;
                    sharing_num = 1;
                    downloadimage();
                }

                break;
            case R.id.download2:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 2);
                    download_num = 2;
                    sharing_num = 2;
                } else {
                    download_num = 2;
                    sharing_num = 2;
                    downloadimage();
                }

                break;
            case R.id.download3:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 2);
                    download_num = 3;
                    sharing_num = 3;
                } else {
                    download_num = 3;
                    sharing_num = 3;
                    downloadimage();
                }

                break;
            case R.id.download4:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 2);
                    download_num = 4;
                    sharing_num = 4;
                } else {
                    download_num = 4;
                    sharing_num = 4;
                    downloadimage();
                }

                break;
            case R.id.download5:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 2);
                    download_num = 5;
                    sharing_num = 5;
                } else {
                    download_num = 5;
                    sharing_num = 5;
                    downloadimage();
                }

                break;
            case R.id.download6:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 2);
                    download_num = 6;
                    sharing_num = 6;
                } else {
                    download_num = 6;
                    sharing_num = 6;
                    downloadimage();
                }

                break;
            case R.id.download7:
                if (ContextCompat.checkSelfPermission(Sms.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sms.this, PERMISSIONS_STORAGE, 2);
                    download_num = 7;
                    sharing_num = 7;
                } else {
                    download_num = 7;
                    sharing_num = 7;
                    downloadimage();
                }

                break;

        }

    }

    private void copy() {
        // Picks the text of the row chosen by copy_num. A value outside 1 to 7 leaves sharebody as
        // it was from the last copy or share.
        if (copy_num==1){
            sharebody = text1.getText().toString();
        }
        else if (copy_num==2){
            sharebody = text2.getText().toString();
        }
        else if (copy_num==3){
            sharebody = text3.getText().toString();
        }
        else if (copy_num==4){
            sharebody = text4.getText().toString();
        }
        else if (copy_num==5){
            sharebody = text5.getText().toString();
        }
        else if (copy_num==6){
            sharebody = text6.getText().toString();
        }else if (copy_num==7){
            sharebody = text7.getText().toString();
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the message followed by a separator, a web link and another
        // separator, the same footer that text sharing uses.
        ClipData clip = ClipData.newPlainText("Sms", sharebody + "\n----------------\nhttp://www.texts.example\n----------------\n ");
        clipboard.setPrimaryClip(clip);

        final AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
        // Removes the dialog title; a window feature must be requested before the content is set.
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.show();
        // The custom layout is set after show(), so it replaces the view AlertDialog installs when
        // first shown. The OK button lookup below relies on that layout.
        alertDialog1.setContentView(R.layout.copydailogbox);
        alertDialog1.setCancelable(true);
        alertDialog1.setTitle("");

        Button ok = (Button) alertDialog1.findViewById(R.id.OkButton);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });
    }

    /////////// SHARE METHOD AS TEXT AND IMAGE   ////////////////
    private void share() {

        // Counts this share toward the rating prompt. For example, starting at 0, three shares
        // leave rate at 3. Values 3 and 4 match no branch and stay as they are.
        if (rate == 0) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 1);
            editor.apply();
            rate = 1;

        } else if (rate == 1) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 2);
            editor.apply();
            rate = 2;

        } else if (rate == 2) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 3);
            editor.apply();
            rate = 3;
        }

        // The first share or save switches the ads flag off, so ads start loading the next time
        // onStart runs.
        storevalue();

        // The handler compares the tapped entry against these exact labels, so renaming a label
        // means changing the matching equals checks too.
        final CharSequence[] options = {"Share as Image", "Share as Text"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Share Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Image sharing renders the chosen row, writes it to a temp PNG and sends it
                // through a chooser.
                if (options[item].equals("Share as Image")) {

                    if (sharing_num==1){
                        // getDrawingCache returns a cache owned by the view, so createBitmap
                        // copies it before the cache is disabled and may be released.
                        ll1.setDrawingCacheEnabled(true);
                        ll1.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll1.getDrawingCache());
                        ll1.setDrawingCacheEnabled(false);
                    } else if (sharing_num==2){
                        ll2.setDrawingCacheEnabled(true);
                        ll2.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll2.getDrawingCache());
                        ll2.setDrawingCacheEnabled(false);
                    } else if (sharing_num==3){
                        ll3.setDrawingCacheEnabled(true);
                        ll3.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll3.getDrawingCache());
                        ll3.setDrawingCacheEnabled(false);
                    } else if (sharing_num==4){
                        ll4.setDrawingCacheEnabled(true);
                        ll4.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll4.getDrawingCache());
                        ll4.setDrawingCacheEnabled(false);
                    } else if (sharing_num==5){
                        ll5.setDrawingCacheEnabled(true);
                        ll5.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll5.getDrawingCache());
                        ll5.setDrawingCacheEnabled(false);
                    } else if (sharing_num==6){
                        ll6.setDrawingCacheEnabled(true);
                        ll6.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll6.getDrawingCache());
                        ll6.setDrawingCacheEnabled(false);
                    } else if (sharing_num==7){
                        ll7.setDrawingCacheEnabled(true);
                        ll7.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll7.getDrawingCache());
                        ll7.setDrawingCacheEnabled(false);
                    }

                        try {

                            // A dot-prefixed folder at the storage root with one fixed file name,
                            // so each image share overwrites the last Photo.png.
                            mTempDir = Environment.getExternalStorageDirectory() + "/.temp/";
                            File f = new File(mTempDir);
                            if (!f.exists()) {
                                f.mkdirs();
                            }
                            mSavedImageName = "Photo";
                            String mImagePath = mTempDir + mSavedImageName + ".png";
                            mFile = new File(mImagePath);

                            FileOutputStream fos = new FileOutputStream(mFile);
                            // PNG is lossless, so the quality value 80 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                            fos.flush();
                            fos.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(Sms.this, "Could not save the image.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + appname);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Please find Photo as attachment.");
                            sendIntent.setType("image/*");
                            // The authority string must match a provider declared in the manifest
                            // with a path that covers the .temp folder, or getUriForFile throws.
                            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Sms.this, "com.example.asciipictureart.provider", mFile));
                            startActivity(Intent.createChooser(sendIntent, "Share Image Via:"));
                        } else {
                            File dir = Environment.getExternalStorageDirectory();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + appname);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Please find Photo as attachment.");
                            sendIntent.setType("image/*");
                            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(dir.getAbsolutePath() + "/.temp/Photo.png")));
                            startActivityForResult(Intent.createChooser(sendIntent, "Share Image Via:"), 2);
                        }
                    }

                 // Text sharing picks the row's message by sharing_num and adds the same link
                 // footer used by copy.
                 if (options[item].equals("Share as Text")) {
                    if (sharing_num==1){
                        sharebody = text1.getText().toString();
                    }else if (sharing_num==2) {
                        sharebody = text2.getText().toString();
                    } else if (sharing_num==3) {
                        sharebody = text3.getText().toString();
                    } else if (sharing_num==4) {
                        sharebody = text4.getText().toString();
                    } else if (sharing_num==5) {
                        sharebody = text5.getText().toString();
                    } else if (sharing_num==6) {
                        sharebody = text6.getText().toString();
                    } else if (sharing_num==7) {
                        sharebody = text7.getText().toString();
                    }

                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ascii Text");
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, sharebody + "\n----------------\nhttp://www.texts.example\n----------------\n ");
                    // The intent goes out without a chooser, and request code 2 routes the return
                    // to onActivityResult for the rating check.
                    startActivityForResult(intent, 2);
                }

            }
        });

        builder.show();

    }

    public void downloadimage() {

        // A save counts toward the rating prompt the same way a share does, with the counter
        // stopping at 3 and 4 left alone.
        if (rate == 0) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 1);
            editor.apply();
            rate = 1;

        } else if (rate == 1) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 2);
            editor.apply();
            rate = 2;

        } else if (rate == 2) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 3);
            editor.apply();
            rate = 3;
        }

        storevalue();

        // Saves into the shared Pictures directory; mkdirs creates it if missing and does nothing
        // when it already exists.
        String dirPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File fmain = new File(dirPath);
        fmain.mkdirs();
        // Picks Image-N.jpg with N from 0 to 9999 and draws again while that name exists. For
        // example, if Image-42.jpg exists, another number is tried until a free one is found.
        Random rand = new Random();
        int k = rand.nextInt(10000);
        String s = "Image-" + k + ".jpg";
        File file = new File(fmain, s);
        while (file.exists()) {
            file = new File(fmain, "Image-" + rand.nextInt(10000) + ".jpg");
        }

        try {
            Bitmap bitmap = null;
            // Draws the chosen row into a new bitmap at its current size, so the row must already
            // be laid out. A width or height of 0 makes createBitmap throw, which is caught below.
            switch (download_num) {
                case 1:
                    bitmap = Bitmap.createBitmap(ll1.getWidth(), ll1.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    ll1.draw(canvas);
                    // The pressed download button is blanked and disabled so the same row cannot
                    // be saved twice. enable() in onResume restores it.
                    download1.setBackgroundResource(R.drawable.download_blank);
                    download1.setEnabled(false);
                    break;
                case 2:
                    bitmap = Bitmap.createBitmap(ll2.getWidth(), ll2.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(bitmap);
                    ll2.draw(canvas2);
                    download2.setBackgroundResource(R.drawable.download_blank);
                    download2.setEnabled(false);
                    break;
                case 3:
                    bitmap = Bitmap.createBitmap(ll3.getWidth(), ll3.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas3 = new Canvas(bitmap);
                    ll3.draw(canvas3);
                    download3.setBackgroundResource(R.drawable.download_blank);
                    download3.setEnabled(false);
                    break;
                case 4:
                    bitmap = Bitmap.createBitmap(ll4.getWidth(), ll4.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas4 = new Canvas(bitmap);
                    ll4.draw(canvas4);
                    download4.setBackgroundResource(R.drawable.download_blank);
                    download4.setEnabled(false);
                    break;
               case 5:
                    bitmap = Bitmap.createBitmap(ll5.getWidth(), ll5.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas5 = new Canvas(bitmap);
                    ll5.draw(canvas5);
                    download5.setBackgroundResource(R.drawable.download_blank);
                    download5.setEnabled(false);
                    break;
                case 6:
                    bitmap = Bitmap.createBitmap(ll6.getWidth(), ll6.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas6 = new Canvas(bitmap);
                    ll6.draw(canvas6);
                    download6.setBackgroundResource(R.drawable.download_blank);
                    download6.setEnabled(false);
                    break;
                case 7:
                    bitmap = Bitmap.createBitmap(ll7.getWidth(), ll7.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas7 = new Canvas(bitmap);
                    ll7.draw(canvas7);
                    download7.setBackgroundResource(R.drawable.download_blank);
                    download7.setEnabled(false);
                    break;

                default:
                    break;
            }

            // If download_num is outside 1 to 7, bitmap stays null and compress throws; the catch
            // then shows the failure toast.
            FileOutputStream ostream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, ostream);

            // The confirmation dialog cannot be cancelled, so the user must pick OK (share the
            // row) or Cancel.
            final AlertDialog alertDialog3 = new AlertDialog.Builder(this).create();
            alertDialog3.show();
            alertDialog3.setContentView(R.layout.download);
            alertDialog3.setCancelable(false);
            alertDialog3.setTitle("");

            Button OkButton = (Button) alertDialog3.findViewById(R.id.OkButton);
            Button CancelButton = (Button) alertDialog3.findViewById(R.id.CancelButton);

            // OK shares the same row, because sharing_num was set together with download_num.
            // Shares count toward the rating too, so this path can move rate again.
            OkButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    share();

                    alertDialog3.dismiss();


                }
            });
            // Cancel shows the rating box only once the counter has reached 3.
            CancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog3.dismiss();
                    if (rate == 3) {
                        saveBox1();
                    }
                }
            });

            ostream.flush();
            ostream.close();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Sms.this, "Could not save the image.", Toast.LENGTH_SHORT).show();
            return;

        } finally {

            // Runs on success and failure alike, dropping any drawing caches the rows still hold
            // from image sharing.
            ll1.destroyDrawingCache();
            ll2.destroyDrawingCache();
            ll3.destroyDrawingCache();
            ll4.destroyDrawingCache();
            ll5.destroyDrawingCache();
            ll6.destroyDrawingCache();
            ll7.destroyDrawingCache();

        }

        // Asks the media scanner to index the new JPEG so gallery apps list it; the callback only
        // logs the path and content URI.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()},
                null, new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }




    /**
     * Rating dialog with three choices. The rate values they store decide whether this box can
     * appear again.
     */
    private void saveBox1() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");

        LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.bawesome);
        LinearLayout reson = (LinearLayout) dialog.findViewById(R.id.breason);
        LinearLayout later = (LinearLayout) dialog.findViewById(R.id.blater);

        // The positive choice stores 4, so neither share nor save moves the counter again and the
        // rate==3 checks never pass, then opens the store page.
        awesome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                final Uri uri = Uri.parse(applink);
                final Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);

            }
        });

        // "Later" resets the counter to 0. For example, three more shares or saves bring it back
        // to 3 and the box returns.
        later.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                rate = 0;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                dialog.dismiss();
            }
        });

        // The negative choice also stores 4 so the box stops appearing, then opens an email draft
        // with a fixed subject and body.
        reson.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

                emailIntent.setType("message/rfc822");

                emailIntent.setData(Uri.parse("mailto:help@vendor.example"));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: " + appname);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There!\n I downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");

                // With no app able to handle the mail intent, a toast is shown instead of letting
                // startActivity throw.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Sms.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Shows the interstitial only when it has finished loading.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    //////////////SHARE APP//////////
    public void shareapp() {
        // Shares a store link to the app as plain text through a chooser, independent of any row.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Asks the target to open as a separate document in the recents list.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "ASCII Text pictures Art symbols images collection");
        String app_url = "https://play.google.com/store/apps/details?id=com.prodatadoctor.asciiArt";
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey! I recommend this App for Amazing ASCII Text pictures Art symbols images collection  \n\n " + app_url);
        startActivity(Intent.createChooser(shareIntent, "Share link!"));
    }

    public void clearCache() {
        // Drops everything held in this activity's MemoryCache.
        memoryCache.clear();
    }

    private void startInAppPurchase(String subscriptionID) {
        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        });
        // Builds an in-app (not subscription) purchase flow for the SKU passed by the ad close
        // buttons.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(subscriptionID)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        mBillingClient.launchBillingFlow(Sms.this, flowParams);

        // Reads the in-app purchases the client already knows about, right after the flow is
        // launched.
        Purchase.PurchasesResult purchaseResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        // A successful consume records stop-ads in preferences. It does not update
        // Categories.check or restart anything.
        ConsumeResponseListener listener = new ConsumeResponseListener() {

            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

                if (responseCode == BillingClient.BillingResponse.OK) {
                    // Handle the success of the consume operation.
                    SharedPreferences.Editor editor = sharedPreferencesStopAd
                            .edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                }
            }
        };

        // Consumes every purchase found. Consuming an in-app item makes it purchasable again, and
        // each OK response writes check=false.
        if (purchaseResult != null && purchaseResult.getPurchasesList() != null && purchaseResult.getPurchasesList().size() > 0) {
            for (int i = 0; i < purchaseResult.getPurchasesList().size(); i++) {
                mBillingClient.consumeAsync(purchaseResult.getPurchasesList().get(i).getPurchaseToken(), listener);
            }

        }
    }


    //////////////////////// PERMISSION RESULT ////////////////
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Only the first result is checked. Request code 1 resumes share() and code 2 resumes
        // downloadimage(), using the row index stored before the prompt.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {

                share();
            }

            if (requestCode == 2) {

                downloadimage();
            }


        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Reached on denial when the system will not show a rationale, which includes "don't
            // ask again". The app then points the user to its settings page.
            allow_permission();
        }
    }

    /**
     * Explains why the permissions are needed and offers one button that opens this app's system
     * settings.
     */
    public void allow_permission() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Html.fromHtml renders the bold and colored parts. The dialog cannot be cancelled, so
        // only the button closes it.
        builder.setMessage(Html.fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"));
        builder.setCancelable(false);
        builder.setPositiveButton("Allow Permission",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Opens this package's details screen, where the user can grant storage
                        // access by hand.
                        Intent i = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        startActivity(i);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Restores every download button that downloadimage disabled, along with its normal icon.
     */
    public void enable() {
        download1.setEnabled(true);
        download2.setEnabled(true);
        download3.setEnabled(true);
        download4.setEnabled(true);
        download5.setEnabled(true);
        download6.setEnabled(true);
        download7.setEnabled(true);
        download1.setBackgroundResource(R.drawable.download);
        download2.setBackgroundResource(R.drawable.download);
        download3.setBackgroundResource(R.drawable.download);
        download4.setBackgroundResource(R.drawable.download);
        download5.setBackgroundResource(R.drawable.download);
        download6.setBackgroundResource(R.drawable.download);
        download7.setBackgroundResource(R.drawable.download);

    }

    //// ENABLE BUTTON METHODE /////////////
    @Override
    protected void onResume() {
        super.onResume();


        // Runs on every return to the foreground, for example after the share chooser or the
        // rating store page, so rows can be saved again.
        enable();
    }

    //////////////// SHOW ADDS METHOD /////////////////
    public void showAds() {

        // Ads load only while the stop-ads state is unset; Categories.check becomes false after a
        // purchase in this screen.
        if (Categories.check) {

            frameLayout = findViewById(R.id.fl_adplaceholder);
            // Passes the placeholder frame and linearads2 to AdMethod.ShowAds, which fills them.
            AdMethod.ShowAds(this, frameLayout, linearads2);
            // Start loading the ad in the background.
            mAdView = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded, so a failed load leaves no empty ad space.
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest2);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();

                    // Shows the banner and its container, which onCreate hid.
                    mAdView.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);

                }

            });

            // The second banner follows the same pattern and reveals linearads3 only after it
            // loads.
            mAdView2 = findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest3 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest3);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();

                    mAdView2.setVisibility(View.VISIBLE);
                    linearads3.setVisibility(View.VISIBLE);

                }
            });


        }
    }

    // STATIC VALUE STORING with Shared Preferance method //
    public void storevalue() {

        // Persists the switch of the ads flag to false so later onStart calls, in this or a new
        // session, load ads.
        SharedPreferences.Editor editor = pref1.edit();
        editor.putBoolean("flag", false);
        editor.apply();
        flag = false;

    }

    /////////////onstart method For Stored Value////////////

    @Override
    protected void onStart() {
        super.onStart();

        // Reloads both preferences because the rating dialog, other screens or a previous session
        // may have changed them.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("ads", MODE_PRIVATE);
        flag = pref1.getBoolean("flag", true);
        // Ads appear only after the user has shared or saved at least once; showAds still requires
        // the stop-ads state to be unset.
        if (!flag) {
            showAds();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 comes from text sharing and pre-N image sharing. At a counter of 3, the rating
        // box appears when the user comes back.
        if (requestCode == 2) {
            if (rate == 3) {
                saveBox1();
            }
        }
    }

}
