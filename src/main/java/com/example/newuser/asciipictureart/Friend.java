/*
 * Shows six text pieces loaded from a local database in six panels, each with copy, share,
 * download and share-the-app buttons routed through one click handler. The handler stores the
 * panel number in copy_num, sharing_num or download_num before calling copy, share or
 * downloadimage, which read that field to pick the TextView or LinearLayout. When storage
 * permission is missing, the number is stored first and onRequestPermissionsResult resumes the
 * action. Share and download advance a persisted rate counter that leads to a rate dialog, and
 * also set a persisted flag that makes onStart load ads. The ad close panels start an in-app
 * purchase whose success records that ads are stopped.
 */
package com.example.newuser.asciipictureart;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Friend extends Activity implements View.OnClickListener {
    ImageView back;
    private AdView mAdView, mAdView2;
    /**
     * Replaced by the database result in onCreate; only the six entries from index countera to
     * countera + 5 are displayed.
     */
    ArrayList<String> list_friend = new ArrayList<String>();
    Button share1, share2, share3, share4, share5, share6, copy1, copy2, copy3, copy4, copy5, copy6, download1, download2, download3, download4, download5, download6;
    TextView text1, text2, text3, text4, text5, text6;
    DataBaseHelper mydbhelper;
    /**
     * countera is never assigned here, so it stays 0. copy_num, sharing_num and download_num hold
     * a panel number from 1 to 6. rate steps 0, 1, 2, 3, with 4 meaning the rate dialog has been
     * answered.
     */
    int countera, download_num, copy_num, sharing_num, sharing_whatsapp_num, rate;
    LinearLayout ll1, ll2, ll3, ll4, ll5, ll6,ll7,ll8;
    /**
     * Name, folder and file of the single temporary PNG that share writes for "Share as Image";
     * each image share overwrites it.
     */
    String mSavedImageName;
    Bitmap bitmap;
    String sharebody, appname, mTempDir;
    /**
     * Held in a field so the button listeners inside saveBox1 can dismiss the rate dialog.
     */
    AlertDialog dialog;
    String applink = "https://play.google.com/store/apps/details?id=com.example.asciipictureart";
    String link="http://www.tools-site.example/";
    File mFile;
    Button shareapp1,shareapp2,shareapp3,shareapp4,shareapp5,shareapp6;
    /**
     * pref is the "MyPref" file holding rate under "key"; pref1 is the "ads" file holding flag.
     */
    SharedPreferences pref, pref1;
    LinearLayout linearads1,linearads2,linearads3;
    FrameLayout frameLayout;
    /**
     * True until the first share or download; once storevalue sets it false, onStart calls
     * showAds.
     */
    boolean flag;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;

    BillingClient mBillingClient;

    InterstitialAd mInterstitialAd;

    /**
     * The "payment" file; its "check" entry stays true until a purchase or an already-owned item
     * is reported, then becomes false.
     */
    SharedPreferences sharedPreferencesStopAd;
    Boolean check;
    /**
     * Emptied through clearCache each time onCreate runs.
     */
    MemoryCache memoryCache = new MemoryCache();

    /**
     * All three permissions are requested together whenever WRITE_EXTERNAL_STORAGE is missing; the
     * result handler looks only at the first grant result, the one for READ_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };

    /**
     * Builds the screen, loads persisted state, sets up billing and wires every button before
     * filling the six panels from the database.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend);
        appname = getString(R.string.app_name);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Mode 0 is the private mode; the default true means no ad-removal purchase has been
        // recorded yet.
        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        pref1 = getSharedPreferences("ads", MODE_PRIVATE);
        flag = pref1.getBoolean("flag", true);

        // A missing entry yields 0, so a fresh install begins the rate count from zero.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        // Purchase results arrive here asynchronously after launchBillingFlow. OK stores check
        // false, clears Categories.check and restarts Categories. ITEM_ALREADY_OWNED stores the
        // same values without restarting. A cancellation and any other code are only logged.
        mBillingClient = BillingClient.newBuilder(this).setListener(
                new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            String orderId = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().get(0).getOrderId();

                            SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                            editor.putBoolean("check", false);
                            editor.apply();

                            // Clearing the static field makes showAds, which tests
                            // Categories.check, skip loading ads without rereading preferences.
                            Categories.check = false;
                            Intent intent = new Intent(getApplicationContext(), Categories.class);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so
                            // Categories becomes the only activity and this screen is not returned
                            // to.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            Log.w("ContentValues", "onPurchasesUpdated() Success : " + responseCode);

                        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                            Log.i("ContentValues", "onPurchasesUpdated() – user cancelled the purchase flow – skipping");
                        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {//7
                            SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                            editor.putBoolean("check", false);
                            editor.apply();

                            Categories.check = false;
                            Log.w("ContentValues", "onPurchasesUpdated() got Already : " + responseCode);

                        } else {
                            Log.w("ContentValues", "onPurchasesUpdated() got unknown resultCode: " + responseCode);

                        }
                    }
                }).build();

        // Opens the service connection that startInAppPurchase and the purchase listener rely on;
        // the setup and disconnect callbacks take no action.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {

            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        // The three ad containers start hidden. The banner listeners in showAds reveal linearads1
        // and linearads3 once an ad loads, and linearads2 is handed to AdMethod.ShowAds.
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Each of the three close panels starts the same purchase for the "stop.ads" product.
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

        // Requests garbage collection and empties the memory cache before the layout's views and
        // database list are built.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // These panels are what share and downloadimage render into bitmaps, so each must wrap the
        // matching text view.
        ll1 = (LinearLayout) findViewById(R.id.linear1);
        ll2 = (LinearLayout) findViewById(R.id.linear2);
        ll3 = (LinearLayout) findViewById(R.id.linear3);
        ll4 = (LinearLayout) findViewById(R.id.linear4);
        ll5 = (LinearLayout) findViewById(R.id.linear5);
        ll6 = (LinearLayout) findViewById(R.id.linear6);

        share1 = (Button) findViewById(R.id.share1);
        share2 = (Button) findViewById(R.id.share2);
        share3 = (Button) findViewById(R.id.share3);
        share4 = (Button) findViewById(R.id.share4);
        share5 = (Button) findViewById(R.id.share5);
        share6 = (Button) findViewById(R.id.share6);
        copy1 = (Button) findViewById(R.id.copy1);
        copy2 = (Button) findViewById(R.id.copy2);
        copy3 = (Button) findViewById(R.id.copy3);
        copy4 = (Button) findViewById(R.id.copy4);
        copy5 = (Button) findViewById(R.id.copy5);
        copy6 = (Button) findViewById(R.id.copy6);
        download1 = (Button) findViewById(R.id.download1);
        download2 = (Button) findViewById(R.id.download2);
        download3 = (Button) findViewById(R.id.download3);
        download4 = (Button) findViewById(R.id.download4);
        download5 = (Button) findViewById(R.id.download5);
        download6 = (Button) findViewById(R.id.download6);

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text5 = (TextView) findViewById(R.id.text5);
        text6 = (TextView) findViewById(R.id.text6);

        shareapp1=(Button)findViewById(R.id.shareapp1);
        shareapp2=(Button)findViewById(R.id.shareapp2);
        shareapp3=(Button)findViewById(R.id.shareapp3);
        shareapp4=(Button)findViewById(R.id.shareapp4);
        shareapp5=(Button)findViewById(R.id.shareapp5);
        shareapp6=(Button)findViewById(R.id.shareapp6);

        // All twenty-four buttons use this activity's onClick, which dispatches on the view id.
        copy1.setOnClickListener(this);
        copy2.setOnClickListener(this);
        copy3.setOnClickListener(this);
        copy4.setOnClickListener(this);
        copy5.setOnClickListener(this);
        copy6.setOnClickListener(this);
        share1.setOnClickListener(this);
        share2.setOnClickListener(this);
        share3.setOnClickListener(this);
        share4.setOnClickListener(this);
        share5.setOnClickListener(this);
        share6.setOnClickListener(this);
        download1.setOnClickListener(this);
        download2.setOnClickListener(this);
        download3.setOnClickListener(this);
        download4.setOnClickListener(this);
        download5.setOnClickListener(this);
        download6.setOnClickListener(this);
        shareapp1.setOnClickListener(this);
        shareapp2.setOnClickListener(this);
        shareapp3.setOnClickListener(this);
        shareapp4.setOnClickListener(this);
        shareapp5.setOnClickListener(this);
        shareapp6.setOnClickListener(this);

        mydbhelper = new DataBaseHelper(this);

        // An IOException from createDatabase is rethrown as an Error, which nothing in this class
        // catches.
        try {
            mydbhelper.createDatabase();
        } catch (IOException ioe) {
            throw new Error("Unable To create database");
        }

        // A SQLException from opening is rethrown unchanged.
        try {
            mydbhelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        list_friend = mydbhelper.getAllFriend();

        // Panel n shows entry countera + n - 1. With countera at 0 this is indices 0 to 5, and a
        // list shorter than six entries makes get throw IndexOutOfBoundsException.
        text1.setText(list_friend.get(countera));
        text2.setText(list_friend.get(countera + 1));
        text3.setText(list_friend.get(countera + 2));
        text4.setText(list_friend.get(countera + 3));
        text5.setText(list_friend.get(countera + 4));
        text6.setText(list_friend.get(countera + 5));
    }

    /**
     * Maps each button id to an action and, for per-panel actions, the panel number 1 to 6 that
     * the action reads from a field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All six share-the-app buttons do the same thing and need no panel number.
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
            // Without write permission, the permissions are requested with code 1 and sharing_num
            // is stored first, so the permission callback can run share for this panel. Otherwise
            // share runs at once.
            case R.id.share1:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 1;
                }else {
                    sharing_num = 1;
                    share();
                }
                break;
            case R.id.share2:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 2;
                }else {
                    sharing_num = 2;
                    share();
                }
                break;
            case R.id.share3:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 3;
                }else {
                    sharing_num = 3;
                    share();
                }
                break;
            case R.id.share4:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 4;
                }else {
                    sharing_num = 4;
                    share();
                }
                break;
            case R.id.share5:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 5;
                }else {
                    sharing_num = 5;
                    share();
                }
                break;
            case R.id.share6:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 6;
                }else {
                    sharing_num = 6;
                    share();
                }
                break;
            // Copying touches only the clipboard, so it needs no permission check.
            case R.id.copy1:
                copy_num = 1;
                copy();
                break;
            case R.id.copy2:
                copy_num = 2;
                copy();
                break;
            case R.id.copy3:
                copy_num = 3;
                copy();
                break;
            case R.id.copy4:
                copy_num = 4;
                copy();
                break;
            case R.id.copy5:
                copy_num = 5;
                copy();
                break;
            case R.id.copy6:
                copy_num = 6;
                copy();
                break;
            // Download uses code 2 and sets both numbers: download_num picks the panel to render
            // and the button to disable, and sharing_num is needed because the download dialog's
            // OK button calls share.
            case R.id.download1:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
                    download_num = 1;
                    sharing_num = 1;
                }else {
                    download_num = 1;
                    sharing_num = 1;
                    downloadimage();
                }
                break;
            case R.id.download2:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
                    download_num = 2;
                    sharing_num = 2;
                }else {
                    download_num = 2;
                    sharing_num = 2;
                    downloadimage();
                }
                break;
            case R.id.download3:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
                    download_num = 3;
                    sharing_num = 3;
                }else {
                    download_num = 3;
                    sharing_num = 3;
                    downloadimage();
                }
                break;
            case R.id.download4:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
                    download_num = 4;
                    sharing_num = 4;
                }else {
                    download_num = 4;
                    sharing_num = 4;
                    downloadimage();
                }
                break;
            case R.id.download5:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
                    download_num = 5;
                    sharing_num = 5;
                }else {
                    download_num = 5;
                    sharing_num = 5;
                    downloadimage();
                }
                break;
            case R.id.download6:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
                    download_num = 6;
                    sharing_num = 6;
                }else {
                    download_num = 6;
                    sharing_num = 6;
                    downloadimage();
                }
                break;
        }
    }

    /**
     * Copies the selected panel's text, followed by a separator and a link, to the clipboard, then
     * shows a confirmation dialog. If copy_num were outside 1 to 6, sharebody would keep its
     * previous value.
     */
    private void copy() {

        if (copy_num==1){
            sharebody = text1.getText().toString();
        }else  if (copy_num==2){
            sharebody = text2.getText().toString();
        }else  if (copy_num==3){
            sharebody = text3.getText().toString();
        }else  if (copy_num==4){
            sharebody = text4.getText().toString();
        }else  if (copy_num==5){
            sharebody = text5.getText().toString();
        }else  if (copy_num==6){
            sharebody = text6.getText().toString();
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Friendship", sharebody + "\n----------------\nhttp://www.asciilinks.example\n----------------\n ");
        clipboard.setPrimaryClip(clip);

        // show runs before setContentView so the custom layout replaces the default alert content;
        // findViewById can then reach the OK button inside it.
        final AlertDialog alertDialog = new AlertDialog.Builder(Friend.this).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();

        alertDialog.setContentView(R.layout.copydailogbox);
        alertDialog.setCancelable(true);
        alertDialog.setTitle("");
        Button OkButton = (Button) alertDialog.findViewById(R.id.OkButton);
        OkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Advances the rate counter, enables ads, then lets the user share the selected panel either
     * as an image file or as text.
     */
    private void share() {

        // The counter moves 0 to 1 to 2 to 3 and then stays put; 3 and 4 are left as they are. For
        // example, the third share or download on a fresh install stores 3, and the next return
        // from a share with request code 2 opens the rate dialog.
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
        // Sets the ads flag to false, so the next onStart loads ads.
        storevalue();

        // The click handler compares these exact labels, so a label change must be made in the
        // comparisons too.
        final CharSequence[] options = {"Share as Image", "Share as Text"};

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Share Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (options[which].equals("Share as Image")) {

                    // createBitmap copies the drawing cache, so the bitmap stays valid after the
                    // cache is turned off on the next line.
                    if (sharing_num==1){
                        ll1.setDrawingCacheEnabled(true);
                        ll1.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll1.getDrawingCache());
                        ll1.setDrawingCacheEnabled(false);
                    }else if(sharing_num==2){
                        ll2.setDrawingCacheEnabled(true);
                        ll2.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll2.getDrawingCache());
                        ll2.setDrawingCacheEnabled(false);
                    }else if(sharing_num==3){
                        ll3.setDrawingCacheEnabled(true);
                        ll3.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll3.getDrawingCache());
                        ll3.setDrawingCacheEnabled(false);
                    }else if(sharing_num==4){
                        ll4.setDrawingCacheEnabled(true);
                        ll4.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll4.getDrawingCache());
                        ll4.setDrawingCacheEnabled(false);
                    }else if(sharing_num==5){
                        ll5.setDrawingCacheEnabled(true);
                        ll5.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll5.getDrawingCache());
                        ll5.setDrawingCacheEnabled(false);
                    }else if(sharing_num==6){
                        ll6.setDrawingCacheEnabled(true);
                        ll6.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll6.getDrawingCache());
                        ll6.setDrawingCacheEnabled(false);
                    }

                    try {
                        // Always the same hidden folder and the file name Photo.png, so every
                        // image share overwrites the previous file.
                        mTempDir = Environment.getExternalStorageDirectory() + "/.temp/";
                        File folder = new File(mTempDir);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        mSavedImageName = "Photo";
                        String mPath = mTempDir + mSavedImageName + ".png";
                        mFile = new File(mPath);
                        FileOutputStream fOut = new FileOutputStream(mFile);
                        // PNG is lossless, so the quality value 80 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut);
                        fOut.flush();
                        fOut.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Friend.this, "Could not save the image.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // From Android N on, file URIs passed in intents cause a
                    // FileUriExposedException, so a content URI is obtained from FileProvider. Its
                    // authority must match the provider the app declares. This branch uses
                    // startActivity, so it never reaches onActivityResult.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_SUBJECT, "" + appname);
                        i.putExtra(Intent.EXTRA_TEXT, "Please find Photo as attachment.");
                        i.setType("image/*");
                        i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Friend.this, "com.example.asciipictureart.provider",mFile ));
                        Friend.this.startActivity(Intent.createChooser(i, "Share Image Via:"));

                    } else {
                        // Before N a plain file URI is used; the path is rebuilt from the storage
                        // root and names the same file as mFile. Request code 2 brings the user
                        // back through onActivityResult.
                        final File root = Environment.getExternalStorageDirectory();
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_SUBJECT, "" + appname);
                        i.putExtra(Intent.EXTRA_TEXT, "Please find Photo as attachment.");
                        i.setType("image/*");
                        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(root.getAbsolutePath() + "/.temp/Photo.png")));
                        Friend.this.startActivityForResult(Intent.createChooser(i, "Share Image Via:"), 2);
                    }

                } else if (options[which].equals("Share as Text")) {

                    // The text path reads the panel chosen by sharing_num and appends the same
                    // separator and link that copy uses.
                    if (sharing_num==1){
                        sharebody = text1.getText().toString();
                    }else if (sharing_num==2){
                        sharebody = text2.getText().toString();
                    }else if (sharing_num==3){
                        sharebody = text3.getText().toString();
                    }else if (sharing_num==4){
                        sharebody = text4.getText().toString();
                    }else if (sharing_num==5){
                        sharebody = text5.getText().toString();
                    }else if (sharing_num==6){
                        sharebody = text6.getText().toString();
                    }

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Ascii Text");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, sharebody + "\n----------------\nhttp://www.asciilinks.example\n----------------\n ");
                    // Sent without a chooser. Request code 2 makes onActivityResult check for the
                    // rate dialog after the user returns.
                    startActivityForResult(sharingIntent, 2);
                }
            }
        });
        builder.show();
    }

    /**
     * Advances the rate counter and enables ads exactly as share does. It then renders the
     * selected panel into a JPEG in the public Pictures folder and offers to share it.
     */
    public void downloadimage() {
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
        // mkdirs creates the Pictures folder if needed; on an existing folder it does nothing.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        Bitmap btmp;
        OutputStream fOut = null;
        File file = new File(path);
        file.mkdirs();
        Random rng = new Random();
        // Names have the form Image-N.jpg with N from 0 to 9999. If, say, Image-4821.jpg already
        // exists, new numbers are drawn until an unused name is found.
        String filename = "Image-" + rng.nextInt(10000) + ".jpg";
        File filee = new File(file, filename); // the File to save to
        while (filee.exists()) {
            filee = new File(file, "Image-" + rng.nextInt(10000) + ".jpg");
        }

        try {
            // Each case draws the panel at its current laid-out width and height into a new
            // ARGB_8888 bitmap. It then blanks and disables that panel's download button until
            // enable runs on the next onResume.
            switch (download_num) {
                case 1:
                    btmp = Bitmap.createBitmap(ll1.getWidth(), ll1.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(btmp);
                    ll1.draw(canvas);
                    download1.setBackgroundResource(R.drawable.download_blank);
                    download1.setEnabled(false);
                    break;

                case 2:
                    btmp = Bitmap.createBitmap(ll2.getWidth(), ll2.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(btmp);
                    ll2.draw(canvas2);
                    download2.setBackgroundResource(R.drawable.download_blank);
                    download2.setEnabled(false);
                    break;

                case 3:
                    btmp = Bitmap.createBitmap(ll3.getWidth(), ll3.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas3 = new Canvas(btmp);
                    ll3.draw(canvas3);
                    download3.setBackgroundResource(R.drawable.download_blank);
                    download3.setEnabled(false);
                    break;

                case 4:
                    btmp = Bitmap.createBitmap(ll4.getWidth(), ll4.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas4 = new Canvas(btmp);
                    ll4.draw(canvas4);
                    download4.setBackgroundResource(R.drawable.download_blank);
                    download4.setEnabled(false);
                    break;

                case 5:
                    btmp = Bitmap.createBitmap(ll5.getWidth(), ll5.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas5 = new Canvas(btmp);
                    ll5.draw(canvas5);
                    download5.setBackgroundResource(R.drawable.download_blank);
                    download5.setEnabled(false);
                    break;

                case 6:
                    btmp = Bitmap.createBitmap(ll6.getWidth(), ll6.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas6 = new Canvas(btmp);
                    ll6.draw(canvas6);
                    download6.setBackgroundResource(R.drawable.download_blank);
                    download6.setEnabled(false);
                    break;

                default:
                    btmp = null;
                    break;
            }
            // JPEG at quality 90, written to the file name chosen above.
            fOut = new FileOutputStream(filee);
            btmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            // The dialog cannot be cancelled, so the user must pick a button. OK shares the same
            // panel, because sharing_num was set alongside download_num. Cancel shows the rate
            // dialog when the counter has reached 3.
            final AlertDialog alertDialog = new AlertDialog.Builder(Friend.this).create();
            alertDialog.show();

            alertDialog.setContentView(R.layout.download);
            alertDialog.setCancelable(false);
            alertDialog.setTitle("");
            Button okButton = (Button) alertDialog.findViewById(R.id.OkButton);
            Button cancelbutton = (Button) alertDialog.findViewById(R.id.CancelButton);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                    alertDialog.dismiss();
                }
            });
            cancelbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    if (rate == 3) {
                        saveBox1();
                    }
                }
            });
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Friend.this, "Could not save the image.", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            ll1.destroyDrawingCache();
            ll2.destroyDrawingCache();
            ll3.destroyDrawingCache();
            ll4.destroyDrawingCache();
            ll5.destroyDrawingCache();
            ll6.destroyDrawingCache();
        }
        // Registers the new file with the media store so gallery apps can list it; the callback
        // only logs the path and URI.
        MediaScannerConnection.scanFile(this, new String[]{filee.toString()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Shows the rate dialog, which cannot be cancelled. Each choice stores a new counter value
     * under "key" before acting.
     */
    private void saveBox1() {
        dialog = new AlertDialog.Builder(Friend.this).create();
        dialog.show();

        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");

        LinearLayout bawesome = (LinearLayout) dialog.findViewById(R.id.bawesome);
        LinearLayout breason = (LinearLayout) dialog.findViewById(R.id.breason);
        LinearLayout blater = (LinearLayout) dialog.findViewById(R.id.blater);
        // Storing 4 takes the counter out of the 0 to 3 range, which share and downloadimage no
        // longer advance and the checks for 3 never match, so the dialog is not shown again. The
        // store page is then opened.
        bawesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                rate = 4;

                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse(applink);
                Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(rateApp);
            }
        });
        // Resetting to 0 restarts the count, so the dialog returns after three more shares or
        // downloads.
        blater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate = 0;

                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                dialog.dismiss();
            }
        });
        // Also stores 4, so the dialog is not shown again, then opens an email compose screen
        // through a chooser; a toast appears if no app can handle it.
        breason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                rate = 4;

                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();

                Intent feedback = new Intent(Intent.ACTION_SENDTO);
                feedback.setType("message/rfc822");
                feedback.setData(Uri.parse("mailto:support@appmaker.example"));
                feedback.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: " + appname);
                feedback.putExtra(Intent.EXTRA_TEXT, "Hey There!\n I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                try {
                    startActivity(Intent.createChooser(feedback, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Friend.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shares a recommendation text for the app through a chooser. It changes neither the rate
     * counter nor the ads flag.
     */
    public void shareapp() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // NEW_DOCUMENT lets the share target open as its own entry in the recent-tasks list.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "ASCII Text pictures Art symbols images collection");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hey! I recommend this App for Amazing ASCII Text pictures Art symbols images collection  \n\n https://play.google.com/store/apps/details?id=com.example.asciipictureart");
        startActivity(Intent.createChooser(shareIntent, "Share link!"));
    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise it does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Launches the purchase screen for productId; the outcome arrives later in the purchase
     * listener set up in onCreate.
     */
    private void startInAppPurchase(String productId) {
        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        });

        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSku(productId).setType(BillingClient.SkuType.INAPP).build();
        mBillingClient.launchBillingFlow(this, flowParams);
        // This query runs right after the launch call returns, so it sees the purchases the client
        // already knows about.
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        // A consume response of 0, the OK code, also stores check as false.
        ConsumeResponseListener responseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                if (responseCode == 0) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                }
            }
        };

        // Consuming every known in-app purchase lets the same product be bought again. An empty or
        // null list skips the loop.
        if (purchasesResult != null && purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {
            for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                mBillingClient.consumeAsync(purchasesResult.getPurchasesList().get(i).getPurchaseToken(), responseListener);
            }
        }
    }

    /**
     * Resumes the action that asked for permission, using the panel number stored before the
     * request: code 1 runs share and code 2 runs downloadimage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                share();
            }
            if (requestCode == 2) {
                downloadimage();
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(Friend.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            allow_permission();
        }
    }

    /**
     * Builds a dialog that cannot be cancelled. Its only button opens this package's system
     * settings page, where permissions can be granted by hand.
     */
    public void allow_permission() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Friend.this);
        builder.setMessage(Html.fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n" +
                "    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"));
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Allow Permission",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                    }
                });
        android.app.AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Restores all six download buttons to enabled with their normal background, undoing what
     * downloadimage did to the one it used.
     */
    public void enable(){
        download1.setEnabled(true);
        download2.setEnabled(true);
        download3.setEnabled(true);
        download4.setEnabled(true);
        download5.setEnabled(true);
        download6.setEnabled(true);
        download1.setBackgroundResource(R.drawable.download);
        download2.setBackgroundResource(R.drawable.download);
        download3.setBackgroundResource(R.drawable.download);
        download4.setBackgroundResource(R.drawable.download);
        download5.setBackgroundResource(R.drawable.download);
        download6.setBackgroundResource(R.drawable.download);
    }

    /**
     * Runs every time the screen comes back, for example after the share dialog returns, so a
     * download button is disabled only while the user stays on the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        enable();
    }

    /**
     * Loads ads only while Categories.check is not false, that is, until a purchase or owned item
     * clears it. AdMethod fills the placeholder using linearads2, and the two banners stay hidden
     * until onAdLoaded makes them and their containers visible.
     */
    public void showAds(){
        if (Categories.check!=false){
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this,frameLayout,linearads2);

            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });

            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);

            AdRequest adRequest2 = new AdRequest.Builder()
                    .build();
            mAdView2.loadAd(adRequest2);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads3.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Persists flag as false and updates the field. Nothing in this class sets it back to true, so
     * ads stay enabled from then on.
     */
    public void storevalue() {
        SharedPreferences.Editor editor = pref1.edit();
        editor.putBoolean("flag", false);
        editor.apply();
        flag = false;
    }


    /**
     * Rereads the counter and the ads flag on each start, so values changed since onCreate, by
     * this screen or by others, are used. showAds runs only once flag is false.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        pref1 = getSharedPreferences("ads", MODE_PRIVATE);
        flag = pref1.getBoolean("flag", true);
        if (flag == false) {
            showAds();
        }
    }

    /**
     * Code 2 comes only from the text share and the pre-N image share. resultCode is ignored, so a
     * counter of 3 opens the rate dialog whether or not the share was completed.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2){
            if (rate == 3) {
                saveBox1();
            }
        }
    }
}
