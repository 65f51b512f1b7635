/*
 * Shows six text-art entries loaded from a database and lets the user copy each one to the
 * clipboard, save it as a JPEG, share it as an image or as text, or share a link to the app. Every
 * row button goes through one click handler. It stores the row number (1 to 6) in copy_num,
 * download_num or sharing_num before calling copy, downloadimage or share, and those methods read
 * the number back, so the field must be set first. Share and download check the storage-write
 * permission first; when it is missing, the row is stored and onRequestPermissionsResult resumes
 * the action using request code 1 for share and 2 for download. A persisted counter advances on
 * every share or download and, once it reaches 3, brings up a rating dialog. Banner ads appear
 * only after the first share or download has cleared a stored flag, and buying "stop.ads" clears
 * the "check" flag that gates them.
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

public class Space extends Activity implements View.OnClickListener {

    /**
     * Log tag used only by the purchase callback messages.
     */
    private static final String TAG = "ContentValues";

    /**
     * Row containers. Index k of ll, text, copy, download, share and shareapp all belong to the
     * same row k, and the layouts are what get rendered into bitmaps.
     */
    LinearLayout ll1, ll2, ll3, ll4, ll5, ll6;
    TextView text1, text2, text3, text4, text5, text6, text7, text8;
    Button copy1, copy2, copy3, copy4, copy5, copy6;
    Button download1, download2, download3, download4, download5, download6;
    Button share1, share2, share3, share4, share5, share6;
    Button shareapp1, shareapp2, shareapp3, shareapp4, shareapp5, shareapp6;
    /**
     * Within this class countera is never assigned, so it stays 0 and the six text views show list
     * entries 0 through 5.
     */
    int countera;
    /**
     * Set by onClick to the chosen row (1 to 6). A value outside 1 to 6 leaves sharebody or bitmap
     * holding whatever the previous action put there.
     */
    int copy_num, sharing_num;
    /**
     * Replaced wholesale in onCreate by the database result. The initial empty list only matters
     * before that call.
     */
    ArrayList<String> list_space = new ArrayList<>();
    String applink = "https://play.google.com/store/apps/details?id=com.example.asciipictureart";
    String link = "http://www.tools-site.example/";
    /**
     * Last text copied or shared as text. It is shared between copy() and the text branch of
     * share().
     */
    String sharebody;
    int sharing_whatsapp_num;
    /**
     * Snapshot taken by the image branch of share(). downloadimage uses its own local bitmap and
     * never touches this field.
     */
    Bitmap bitmap;
    ImageView back;
    /**
     * mFile keeps pointing at the last temp PNG written by share(); every image share overwrites
     * the same Photo.png.
     */
    String mSavedImageName, mTempDir;
    File mFile;
    DataBaseHelper mydbhelper;
    String appname;
    /**
     * rate is the rating-prompt counter persisted under "key" in "MyPref". Values 0 to 2 step up
     * by one on each share or download, 3 means the prompt is due, and 4 stops both counting and
     * prompting.
     */
    int download_num, rate;
    /**
     * The rating dialog built by saveBox1. It is a field so its button listeners can dismiss it.
     */
    AlertDialog dialog;
    /**
     * pref is the "MyPref" file that holds rate; pref1 is the "ads" file that holds flag.
     */
    SharedPreferences pref, pref1;
    /**
     * Stays true until the first share or download. Once it is false, onStart calls showAds.
     */
    boolean flag;
    FrameLayout frameLayout;
    private AdView mAdView;
    private AdView mAdView2;
    /**
     * Ad containers. All three are hidden in onCreate and made visible only when an ad loads in
     * showAds.
     */
    LinearLayout linearads1, linearads2, linearads3;

    /**
     * Cleared once in onCreate through clearCache.
     */
    MemoryCache memoryCache = new MemoryCache();
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    /**
     * The "payment" file. Its "check" key defaults to true and is set to false when the "stop.ads"
     * purchase succeeds, is already owned, or is consumed.
     */
    SharedPreferences sharedPreferencesStopAd;
    BillingClient mBillingClient;
    Boolean check;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space);
        // App name used as the subject of image shares and inside the feedback email.
        appname = getString(R.string.app_name);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Persisted state is read here and read again in onStart, which also runs after every
        // return to this screen.
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        pref1 = getSharedPreferences("ads", Context.MODE_PRIVATE);
        flag = pref1.getBoolean("flag", true);
        // The purchase listener receives the outcome of launchBillingFlow. OK and
        // ITEM_ALREADY_OWNED both write check=false to the "payment" file and to Categories.check.
        // User cancellation and unknown codes only log.
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            // Re-reads the owned in-app purchases from the billing client after a
                            // successful purchase.
                            Purchase.PurchasesResult queryAlreadyPurchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                            List<Purchase> alreadyPurchases = queryAlreadyPurchasesResult.getPurchasesList();
                            alreadyPurchases.get(0).getOrderId();
                            SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                            editor.putBoolean("check", false);
                            editor.apply();
                            Categories.check = false;

                            // NEW_TASK together with CLEAR_TASK drops this screen and everything
                            // below it from the back stack, so the app restarts at Categories with
                            // the new ad setting.
                            Intent in = new Intent(getApplicationContext(), Categories.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);

                            Log.w(TAG, "onPurchasesUpdated() Success : " + responseCode);
                        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                            Log.i(TAG, "onPurchasesUpdated() – user cancelled the purchase flow – skipping");
                        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                            SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                            editor.putBoolean("check", false);
                            editor.apply();
                            Categories.check = false;
                            Log.w(TAG, "onPurchasesUpdated() got Already : " + responseCode);
                        } else {
                            Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                        }
                    }

                })
                .build();
        // The connection callbacks are empty, so setup results and disconnections are ignored.
        // Nothing waits for setup before startInAppPurchase uses the client.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        // The ad containers start hidden, so empty ad slots never take up space before an ad has
        // loaded.
        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // All three close buttons on the ads start the same "stop.ads" purchase flow.
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startInAppPurchase("stop.ads");
            }
        });
        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startInAppPurchase("stop.ads");
            }
        });
        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startInAppPurchase("stop.ads");
            }
        });
        // Asks the runtime for a garbage collection and empties memoryCache before the views and
        // the database list are loaded.
        System.gc();
        Runtime.getRuntime().gc();

        clearCache();

        ll1 = (LinearLayout) findViewById(R.id.linear1);
        ll2 = (LinearLayout) findViewById(R.id.linear2);
        ll3 = (LinearLayout) findViewById(R.id.linear3);
        ll4 = (LinearLayout) findViewById(R.id.linear4);
        ll5 = (LinearLayout) findViewById(R.id.linear5);
        ll6 = (LinearLayout) findViewById(R.id.linear6);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text5 = (TextView) findViewById(R.id.text5);
        text6 = (TextView) findViewById(R.id.text6);
        copy1 = (Button) findViewById(R.id.copy1);
        copy2 = (Button) findViewById(R.id.copy2);
        copy3 = (Button) findViewById(R.id.copy3);
        copy4 = (Button) findViewById(R.id.copy4);
        copy5 = (Button) findViewById(R.id.copy5);
        copy6 = (Button) findViewById(R.id.copy6);
        share1 = (Button) findViewById(R.id.share1);
        share2 = (Button) findViewById(R.id.share2);
        share3 = (Button) findViewById(R.id.share3);
        share4 = (Button) findViewById(R.id.share4);
        share5 = (Button) findViewById(R.id.share5);
        share6 = (Button) findViewById(R.id.share6);
        download1 = (Button) findViewById(R.id.download1);
        download2 = (Button) findViewById(R.id.download2);
        download3 = (Button) findViewById(R.id.download3);
        download4 = (Button) findViewById(R.id.download4);
        download5 = (Button) findViewById(R.id.download5);
        download6 = (Button) findViewById(R.id.download6);
        shareapp1 = (Button) findViewById(R.id.shareapp1);
        shareapp2 = (Button) findViewById(R.id.shareapp2);
        shareapp3 = (Button) findViewById(R.id.shareapp3);
        shareapp4 = (Button) findViewById(R.id.shareapp4);
        shareapp5 = (Button) findViewById(R.id.shareapp5);
        shareapp6 = (Button) findViewById(R.id.shareapp6);

        // All 24 row buttons share this activity as their listener; onClick tells them apart by
        // view id.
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


        // The database must be created before it is opened. A create failure becomes an Error that
        // ends onCreate, and an SQLException from opening is rethrown unchanged.
        mydbhelper = new DataBaseHelper(this);
        try {
            mydbhelper.createDatabase();
        } catch (IOException ioe) {
            throw new Error("Unable To create database");
        }
        try {
            mydbhelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Entries 0 to 5 are read by index, so the list needs at least six items or get throws
        // IndexOutOfBoundsException and the screen fails to start.
        list_space = mydbhelper.getAllSpace();
        text1.setText(list_space.get(countera));
        text2.setText(list_space.get(countera + 1));
        text3.setText(list_space.get(countera + 2));
        text4.setText(list_space.get(countera + 3));
        text5.setText(list_space.get(countera + 4));
        text6.setText(list_space.get(countera + 5));

    }

    /**
     * Requested together whenever storage is needed. onRequestPermissionsResult looks only at
     * grantResults[0], which corresponds to the first entry in this array.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };

    @Override
    public void onClick(View view) {
        // Routes each button by id. Copy, download and share buttons first store their row number;
        // the six shareapp buttons ignore the row.
        switch (view.getId()) {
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

            // Download sets sharing_num as well as download_num, so the Share button in the
            // saved-image dialog shares the same row. Without the permission, request code 2 makes
            // onRequestPermissionsResult call downloadimage with the numbers stored here.
            case R.id.download1:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 2);
                    download_num = 1;
                    sharing_num = 1;
                } else {
                    download_num = 1;
                    sharing_num = 1;
                    downloadimage();
                }
                break;
            case R.id.download2:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 2);
                    download_num = 2;
                    sharing_num = 2;
                } else {
                    download_num = 2;
                    sharing_num = 2;
                    downloadimage();
                }
                break;
            case R.id.download3:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 2);
                    download_num = 3;
                    sharing_num = 3;
                } else {
                    download_num = 3;
                    sharing_num = 3;
                    downloadimage();
                }
                break;
            case R.id.download4:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 2);
                    download_num = 4;
                    sharing_num = 4;
                } else {
                    download_num = 4;
                    sharing_num = 4;
                    downloadimage();
                }
                break;
            case R.id.download5:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 2);
                    download_num = 5;
                    sharing_num = 5;
                } else {
                    download_num = 5;
                    sharing_num = 5;
                    downloadimage();
                }
                break;
            case R.id.download6:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 2);
                    download_num = 6;
                    sharing_num = 6;
                } else {
                    download_num = 6;
                    sharing_num = 6;
                    downloadimage();
                }
                break;


            // Request code 1 makes onRequestPermissionsResult call share() once the permission is
            // granted, using the sharing_num stored here.
            case R.id.share1:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 1;
                } else {
                    sharing_num = 1;
                    share();
                }
                break;
            case R.id.share2:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 2;
                } else {
                    sharing_num = 2;
                    share();
                }
                break;
            case R.id.share3:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 3;
                } else {
                    sharing_num = 3;
                    share();
                }
                break;
            case R.id.share4:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 4;
                } else {
                    sharing_num = 4;
                    share();
                }
                break;
            case R.id.share5:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 5;
                } else {
                    sharing_num = 5;
                    share();
                }
                break;
            case R.id.share6:
                if (ContextCompat.checkSelfPermission(Space.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Space.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 6;
                } else {
                    sharing_num = 6;
                    share();
                }
                break;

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
        }
    }

    /**
     * Copies the chosen row's text followed by a fixed footer of dashed lines around a web
     * address, stores it as a plain-text clip labelled "Space", then shows a confirmation dialog.
     */
    private void copy() {

        if (copy_num == 1) {
            sharebody = text1.getText().toString();
        } else if (copy_num == 2) {
            sharebody = text2.getText().toString();
        } else if (copy_num == 3) {
            sharebody = text3.getText().toString();
        } else if (copy_num == 4) {
            sharebody = text4.getText().toString();
        } else if (copy_num == 5) {
            sharebody = text5.getText().toString();
        } else if (copy_num == 6) {
            sharebody = text6.getText().toString();
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Space", sharebody + "\n----------------\nhttp://www.sample-site.example\n----------------\n ");
        clipboard.setPrimaryClip(clip);

        final AlertDialog alertDialog = new AlertDialog.Builder(Space.this).create();
        // The title feature must be removed before show(). The custom layout is set after show()
        // because show() installs the dialog's own content and would replace a layout set earlier,
        // and findViewById for OkButton only works once it is in place.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        alertDialog.setContentView(R.layout.copydailogbox);
        alertDialog.setCancelable(true);
        alertDialog.setTitle("");

        ((Button) alertDialog.findViewById(R.id.OkButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Advances the rating counter by one step, capped at 3. For example, on a fresh install three
     * shares or downloads take rate from 0 to 3. It then clears the ads flag and offers image or
     * text sharing for row sharing_num.
     */
    private void share() {
        if (rate == 0) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("key", 1);
            edit.apply();
            rate = 1;
        } else if (rate == 1) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("key", 2);
            edit.apply();
            rate = 2;
        } else if (rate == 2) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("key", 3);
            edit.apply();
            rate = 3;
        }

        // Marks the ads flag so banners appear from the next onStart on.
        storevalue();
        final CharSequence[] options = {"Share as Image", "Share as Text"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Share Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options[which].equals("Share as Image")) {
                    // The drawing cache is copied with createBitmap because the cached bitmap may
                    // be released once caching is disabled on the next line.
                    if (sharing_num == 1) {
                        ll1.setDrawingCacheEnabled(true);
                        ll1.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll1.getDrawingCache());
                        ll1.setDrawingCacheEnabled(false);
                    } else if (sharing_num == 2) {
                        ll2.setDrawingCacheEnabled(true);
                        ll2.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll2.getDrawingCache());
                        ll2.setDrawingCacheEnabled(false);
                    } else if (sharing_num == 3) {
                        ll3.setDrawingCacheEnabled(true);
                        ll3.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll3.getDrawingCache());
                        ll3.setDrawingCacheEnabled(false);
                    } else if (sharing_num == 4) {
                        ll4.setDrawingCacheEnabled(true);
                        ll4.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll4.getDrawingCache());
                        ll4.setDrawingCacheEnabled(false);
                    } else if (sharing_num == 5) {
                        ll5.setDrawingCacheEnabled(true);
                        ll5.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll5.getDrawingCache());
                        ll5.setDrawingCacheEnabled(false);
                    } else if (sharing_num == 6) {
                        ll6.setDrawingCacheEnabled(true);
                        ll6.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll6.getDrawingCache());
                        ll6.setDrawingCacheEnabled(false);
                    }
                    try {
                        // Writes into a hidden ".temp" folder on external storage, which is why
                        // the write permission is needed. The file name is fixed, so each image
                        // share overwrites the previous Photo.png.
                        mTempDir = Environment.getExternalStorageDirectory() + "/.temp/";
                        File mFolder = new File(mTempDir);
                        if (!mFolder.exists()) {
                            mFolder.mkdirs();
                        }
                        mSavedImageName = "Photo";
                        String SavedImagePath = mTempDir + mSavedImageName + ".png";
                        mFile = new File(SavedImagePath);
                        FileOutputStream fos = new FileOutputStream(mFile);
                        // PNG is lossless, so the quality argument 80 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Space.this, "Could not save the image.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "" + appname);
                        intent.putExtra(Intent.EXTRA_TEXT, "Please find Photo as attachment.");
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Space.this, "com.example.asciipictureart.provider", mFile));
                        startActivity(Intent.createChooser(intent, "Share Image Via:"));
                    } else {

                        File path = Environment.getExternalStorageDirectory();
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_SUBJECT, "" + appname);
                        share.putExtra(Intent.EXTRA_TEXT, "Please find Photo as attachment.");
                        share.setType("image/*");

                        // Builds the same path as mFile from the storage root. Request code 2
                        // brings the rating check in onActivityResult when the chooser returns.
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path.getAbsolutePath() + "/.temp/Photo.png")));
                        startActivityForResult(Intent.createChooser(share, "Share Image Via:"), 2);
                    }

                } else if (options[which].equals("Share as Text")) {
                    if (sharing_num == 1) {
                        sharebody = text1.getText().toString();
                    } else if (sharing_num == 2) {
                        sharebody = text2.getText().toString();
                    } else if (sharing_num == 3) {
                        sharebody = text3.getText().toString();
                    } else if (sharing_num == 4) {
                        sharebody = text4.getText().toString();
                    } else if (sharing_num == 5) {
                        sharebody = text5.getText().toString();
                    } else if (sharing_num == 6) {
                        sharebody = text6.getText().toString();
                    }
                    // The text intent is started directly without a chooser. Request code 2 routes
                    // its return through the rating check in onActivityResult.
                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ascii Text");
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharebody + "\n----------------\nhttp://www.sample-site.example\n----------------\n ");
                    startActivityForResult(sendIntent, 2);
                }
            }
        });
        builder.show();
    }

    /**
     * Renders the row chosen by download_num into a JPEG in the public Pictures folder, disables
     * that row's download button, offers to share it, and asks the media scanner to index the
     * file. It advances the rating counter and the ads flag exactly as share() does.
     */
    public void downloadimage() {
        if (rate == 0) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("key", 1);
            edit.apply();
            rate = 1;
        } else if (rate == 1) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("key", 2);
            edit.apply();
            rate = 2;
        } else if (rate == 2) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("key", 3);
            edit.apply();
            rate = 3;
        }

        storevalue();
        String filename;
        File file;
        String root1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        final File myDir1 = new File(root1);
        myDir1.mkdirs();

        // Picks a name Image-n.jpg with n from 0 to 9999 and draws again while a file with that
        // name exists. For example, n=42 gives "Image-42.jpg", and if that file is taken a new
        // number is drawn.
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        filename = "Image-" + n + ".jpg";
        file = new File(myDir1, filename);
        while (file.exists())
            file = new File(myDir1, "Image-" + generator.nextInt(10000) + ".jpg");
        Bitmap bitmap = null;
        try {
            switch (download_num) {
                case 1:
                    // Draws the layout at its current size into a new ARGB_8888 bitmap. A layout
                    // with zero width or height makes createBitmap throw IllegalArgumentException,
                    // which the catch below turns into a toast.
                    bitmap = Bitmap.createBitmap(ll1.getWidth(), ll1.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas1 = new Canvas(bitmap);
                    ll1.draw(canvas1);
                    // The row's button is blanked and disabled so the same row is not saved twice
                    // in one visit; enable() in onResume restores it.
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
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

            // The dialog cannot be cancelled, so one of its two buttons must be used. OK shares
            // the same row through share(), which advances the counter again; Cancel shows the
            // rating dialog when rate is 3.
            final AlertDialog alertDialog = new AlertDialog.Builder(Space.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.download);
            alertDialog.setCancelable(false);
            alertDialog.setTitle("");
            Button okbutton = (Button) alertDialog.findViewById(R.id.OkButton);
            Button cancelbutton = (Button) alertDialog.findViewById(R.id.CancelButton);
            okbutton.setOnClickListener(new View.OnClickListener() {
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
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Space.this, "Could not save the image.", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            ll1.destroyDrawingCache();
            ll2.destroyDrawingCache();
            ll3.destroyDrawingCache();
            ll4.destroyDrawingCache();
            ll5.destroyDrawingCache();
            ll6.destroyDrawingCache();
        }

        // Scanning lets gallery apps see the new file; the callback only logs the path and the
        // resulting Uri.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Rating dialog that can't be cancelled and has three choices. "Awesome" and "reason" set rate
     * to 4 so the prompt never returns, while "later" resets it to 0 so three more shares or
     * downloads bring it back.
     */
    private void saveBox1() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");

        LinearLayout bawesome = (LinearLayout) dialog.findViewById(R.id.bawesome);
        LinearLayout breason = (LinearLayout) dialog.findViewById(R.id.breason);
        LinearLayout blater = (LinearLayout) dialog.findViewById(R.id.blater);

        bawesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putInt("key", rate);
                edit.apply();
                // Opens the app's store page via applink with a VIEW intent.
                Uri uri = Uri.parse(applink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        blater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to 0 restarts the count, so the prompt comes back when rate reaches 3
                // again.
                rate = 0;
                pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putInt("key", rate);
                edit.apply();
                dialog.dismiss();
            }
        });

        breason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putInt("key", rate);
                edit.apply();
                String supportmail = "support@app-maker.example";
                // SENDTO with a mailto Uri limits the chooser to email apps. When none is
                // installed, ActivityNotFoundException is caught and a toast is shown instead.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setType("message/rfc822");
                email.setData(Uri.parse("mailto:" + supportmail));
                email.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: " + appname);
                email.putExtra(Intent.EXTRA_TEXT, "Hey There!\n I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Space.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shares a fixed recommendation text containing the store link through a chooser. It does not
     * touch the rating counter or the ads flag.
     */
    public void shareapp() {
        Intent sharingInten = new Intent(android.content.Intent.ACTION_SEND);
        sharingInten.setType("text/plain");
        // Marks the launched activity to be removed from the task when the task is reset.
        sharingInten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        String shareSub = "ASCII Text pictures Art symbols images collection";
        sharingInten.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
        String shareBody = "Hey! I recommend this App for Amazing ASCII Text pictures Art symbols images collection  \n\n https://play.google.com/store/apps/details?id=com.example.asciipictureart";
        sharingInten.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingInten, "Share link!"));
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * On a grant, resumes whichever action asked, using the row numbers stored by onClick. On a
     * denial where the system will not show a rationale, which includes "don't ask again", it
     * points the user to the settings screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            if (requestCode == 1) {
                share();
            }
            if (requestCode == 2) {
                downloadimage();
            }

        } else {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                allow_permission();
            }
        }
    }

    /**
     * A dialog that can't be cancelled; its only button opens this app's details page in system
     * settings, where permissions can be granted by hand.
     */
    public void allow_permission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Html.fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n" +
                "    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"));
        builder.setCancelable(false);
        builder.setPositiveButton("Allow Permission", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            }
        });
        builder.create().show();
    }


    /**
     * Restores all six download buttons to their normal look and enabled state, undoing what
     * downloadimage does to a row.
     */
    public void enable() {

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
     * Runs on every return to the screen, so rows saved earlier become downloadable again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        enable();
    }

    /**
     * Runs only while Categories.check is true, meaning ads have not been bought. It hands the
     * frame and linearads2 to AdMethod.ShowAds and loads two banners that stay hidden until each
     * reports onAdLoaded, at which point the banner and its container are shown.
     */
    public void showAds() {
        if (Categories.check) {
            frameLayout = (FrameLayout) this.findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads2);

            mAdView = (AdView) findViewById(R.id.adView);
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

            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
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
     * Writes flag=false both to the "ads" file and to the field. Ads are not shown at once;
     * onStart calls showAds the next time it runs.
     */
    public void storevalue() {
        SharedPreferences.Editor ep = pref1.edit();
        ep.putBoolean("flag", false);
        ep.apply();
        flag = false;

    }

    /**
     * Reloads rate and flag on every start so changes written elsewhere are picked up. For
     * example, after the first download flag is false, so the next start shows ads.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        pref1 = getSharedPreferences("ads", Context.MODE_PRIVATE);
        flag = pref1.getBoolean("flag", true);
        if (!flag) {
            showAds();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is used only by share()'s startActivityForResult calls. Returning from
        // those with rate at 3 opens the rating dialog, whatever the resultCode.
        switch (requestCode) {
            case (2): {
                if (rate == 3) {
                    saveBox1();
                }
            }
            break;
        }
    }

    /**
     * Empties memoryCache; it is called once from onCreate.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Launches the purchase flow for the given product id; the outcome arrives later in
     * onPurchasesUpdated. It then consumes every in-app purchase the client already reports as
     * owned and writes check=false whenever a consume succeeds.
     */
    private void startInAppPurchase(String purchase) {
        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
            }

        });
        String productId = purchase;
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(productId)
                .setType(BillingClient.SkuType.INAPP)
                .build();

        mBillingClient.launchBillingFlow(Space.this, flowParams);


        // This query runs right after the launch call, before the user has finished the flow, so
        // it only sees purchases that were already owned.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        final ConsumeResponseListener myConsumeResponseListener = new ConsumeResponseListener() {

            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                }
            }
        };
        if (result != null) {
            if (result.getPurchasesList() != null) {

                if (result.getPurchasesList().size() > 0) {
                    for (int i = 0; i < result.getPurchasesList().size(); i++) {
                        Purchase purchase3 = (Purchase) result.getPurchasesList().get(i);
                        // Consuming an owned item lets it be bought again. Each consume reports
                        // back to myConsumeResponseListener on its own.
                        mBillingClient.consumeAsync(purchase3.getPurchaseToken(), myConsumeResponseListener);
                    }
                }
            }
        }
    }
}
