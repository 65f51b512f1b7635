/*
 * Shows seven entries loaded from a bundled SQLite database, each in its own row with copy, share,
 * save and share-app buttons. Every button goes through one click handler, which records a row
 * number (1 to 7) in a field and then calls copy(), share() or downloadimage(). Sharing and saving
 * need storage permission; when it is missing, the row number is stored first and
 * onRequestPermissionsResult resumes the action once the user answers. Each share or save advances
 * a persisted counter, and at 3 a rate dialog follows. A billing client handles an ad-removal
 * purchase, and banner ads load in onStart only after the "ads" flag has been cleared by a share
 * or save.
 */
package com.example.newuser.asciipictureart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.view.View.OnClickListener;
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

public class Sports extends Activity implements OnClickListener {
    /**
     * Rows returned by the database helper. onCreate reads indices countera through countera + 6,
     * so the list must hold at least seven entries or get() throws IndexOutOfBoundsException.
     */
    ArrayList<String> list_Sports = new ArrayList<String>();

    DataBaseHelper mydbhelper;
    /**
     * The seven TextViews whose current text is what copy() and share-as-text send. The digit in
     * each name is the row number held in copy_num and sharing_num.
     */
    TextView text1, text2, text3, text4, text5, text6, text7;
    Button share1, share2, share3, share4, share5, share6, share7;

    Button download1, download2, download3, download4, download5, download6, download7;
    Button shareapp1, shareapp2, shareapp3, shareapp4, shareapp5, shareapp6, shareapp7;
    String appname;
    /**
     * Row containers that are rendered to bitmaps for share-as-image and save; ll1 matches row
     * number 1, and so on up to ll7.
     */
    LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7;
    FrameLayout frameLayout;
    LinearLayout linearads1, linearads2, linearads3;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    private AdView mAdView, mAdView2;
    Button copy1, copy2, copy3, copy4, copy5, copy6, copy7;
    /**
     * Row (1 to 7) chosen by the last copy button; copy() reads it to choose which TextView to
     * copy.
     */
    int copy_num;
    /**
     * sharing_num selects the row for share(). rate mirrors the "key" int in "MyPref": 0, 1 and 2
     * count shares and saves, 3 makes the rate dialog appear, and 4 is written once the user rates
     * or sends feedback, so the counter stops advancing.
     */
    int sharing_num, rate;
    /**
     * pref is the "MyPref" file holding the rate counter. pref1 is the "ads" file, whose "flag"
     * defaults to true and is set false by storevalue().
     */
    SharedPreferences pref, pref1;
    /**
     * The "payment" file; its "check" entry defaults to true and is written false when the
     * ad-removal item is bought, already owned or consumed.
     */
    SharedPreferences sharedPreferencesStopAd;
    /**
     * Row for downloadimage(); any value outside 1 to 7, including the initial 0, falls to that
     * method's default branch.
     */
    int download_num;
    /**
     * Rate dialog built by saveBox1(), kept in a field so that its three click listeners can
     * dismiss it.
     */
    AlertDialog dialog;
    int sharing_whatsapp_num;
    InterstitialAd mInterstitialAd;
    ImageView back;
    /**
     * Offset of the first displayed entry in list_Sports; with 0, the rows show entries 0 to 6.
     */
    int countera = 0;
    String link = "http://www.tools.example/";
    /**
     * Store page address that the rate dialog's positive choice opens and that shareapp() sends.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.asciiapp";
    /**
     * In-memory copy of the "ads" flag; false means showAds() runs on the next onStart.
     */
    boolean flag;
    /**
     * Text last chosen by copy() or share-as-text. A row number outside 1 to 7 matches no branch,
     * so the previous text is kept.
     */
    String sharebody;
    /**
     * Path of the hidden temporary folder that share-as-image writes into.
     */
    String mTempDir;
    /**
     * Fixed base name, so each share-as-image overwrites the same Photo.png.
     */
    String mSavedImageName;
    /**
     * Latest capture for share-as-image; downloadimage() uses its own local bitmap instead.
     */
    Bitmap bitmap;
    MemoryCache memoryCache = new MemoryCache();
    /**
     * Temporary PNG that the API 24+ share path wraps in a content URI.
     */
    File mFile;
    // access google billing
    Boolean check;
    /**
     * Created in onCreate with the purchase listener; startInAppPurchase() launches flows and
     * consumes purchases through it.
     */
    BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports);
        appname = getString(R.string.app_name);

        back = (ImageView) findViewById(R.id.back);
        // The on-screen back arrow delegates to onBackPressed, so it behaves exactly like the
        // system back key.
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        // Mode 0 is MODE_PRIVATE, the same mode the other preference files here are opened with.
        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        // read the ads flag from preferences
        pref1 = getSharedPreferences("ads", MODE_PRIVATE);
        flag = pref1.getBoolean("flag", true);
        // The rate counter is read here and again in onStart, so the field holds the persisted
        // value before any share or save.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        // Receives the outcome of flows started by launchBillingFlow in startInAppPurchase().
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                // On OK, "check" is persisted as false and mirrored in the static
                // Categories.check, which showAds() reads. Categories is then started with
                // NEW_TASK and CLEAR_TASK, so this activity and its back stack are dropped.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> history = purchasesResult.getPurchasesList();
                    history.get(0).getOrderId();
                    SharedPreferences.Editor edit = sharedPreferencesStopAd.edit();
                    edit.putBoolean("check", false);
                    edit.apply();
                    Categories.check = false;
                    Intent i = new Intent(getApplicationContext(), Categories.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    Log.w("ContentValues", "onPurchasesUpdated() Success : " + responseCode);
                } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    Log.i("ContentValues", "onPurchasesUpdated() \u2013 user cancelled the purchase flow \u2013 skipping");
                } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    SharedPreferences.Editor edit = sharedPreferencesStopAd.edit();
                    edit.putBoolean("check", false);
                    edit.apply();
                    Categories.check = false;
                    Log.w("ContentValues", "onPurchasesUpdated() got Already : " + responseCode);
                } else {
                    Log.w("ContentValues", "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                }
            }
        }).build();
        // The setup result and disconnections are not acted on, and nothing here reconnects. Later
        // billing calls therefore depend on the connection having finished before a cross is
        // tapped.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // removing the ads
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // The ad containers start hidden; showAds() reveals linearads1 and linearads3 only when
        // their banner has loaded.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // removing the ad
        AdsCross1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startInAppPurchase("stop.ads");
            }
        });
        AdsCross2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startInAppPurchase("stop.ads");
            }
        });

        AdsCross3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startInAppPurchase("stop.ads");
            }
        });
        // Asks the runtime to collect garbage (only a hint) and then empties the activity's
        // MemoryCache before the rows are bound.
        System.gc();
        Runtime.getRuntime().gc();
        // clear cache to save memory
        clearCache();

        ll1 = (LinearLayout) findViewById(R.id.linear1);
        ll2 = (LinearLayout) findViewById(R.id.linear2);
        ll3 = (LinearLayout) findViewById(R.id.linear3);
        ll4 = (LinearLayout) findViewById(R.id.linear4);
        ll5 = (LinearLayout) findViewById(R.id.linear5);
        ll6 = (LinearLayout) findViewById(R.id.linear6);
        ll7 = (LinearLayout) findViewById(R.id.linear7);
        share1 = (Button) findViewById(R.id.share1);
        share2 = (Button) findViewById(R.id.share2);
        share3 = (Button) findViewById(R.id.share3);
        share4 = (Button) findViewById(R.id.share4);
        share5 = (Button) findViewById(R.id.share5);
        share6 = (Button) findViewById(R.id.share6);
        share7 = (Button) findViewById(R.id.share7);
        copy1 = (Button) findViewById(R.id.copy1);
        copy2 = (Button) findViewById(R.id.copy2);
        copy3 = (Button) findViewById(R.id.copy3);
        copy4 = (Button) findViewById(R.id.copy4);
        copy5 = (Button) findViewById(R.id.copy5);
        copy6 = (Button) findViewById(R.id.copy6);
        copy7 = (Button) findViewById(R.id.copy7);
        download1 = (Button) findViewById(R.id.download1);
        download2 = (Button) findViewById(R.id.download2);
        download3 = (Button) findViewById(R.id.download3);
        download4 = (Button) findViewById(R.id.download4);
        download5 = (Button) findViewById(R.id.download5);
        download6 = (Button) findViewById(R.id.download6);
        download7 = (Button) findViewById(R.id.download7);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text5 = (TextView) findViewById(R.id.text5);
        text6 = (TextView) findViewById(R.id.text6);
        text7 = (TextView) findViewById(R.id.text7);
        shareapp1 = (Button) findViewById(R.id.shareapp1);
        shareapp2 = (Button) findViewById(R.id.shareapp2);
        shareapp3 = (Button) findViewById(R.id.shareapp3);
        shareapp4 = (Button) findViewById(R.id.shareapp4);
        shareapp5 = (Button) findViewById(R.id.shareapp5);
        shareapp6 = (Button) findViewById(R.id.shareapp6);
        shareapp7 = (Button) findViewById(R.id.shareapp7);
        // Every copy, share, download and shareapp button is handled by this activity's
        // onClick(View), which selects the action by view id.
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
        // createDatabase must run before openDataBase. An IOException is turned into an Error,
        // which ends the app, and an SQLException is rethrown unchanged.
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
        // fetch the sports entries from the SQLite database
        list_Sports = mydbhelper.getAllSports();

        // set first row to text1 element
        text1.setText(list_Sports.get(countera));

        // next row to text2 element
        text2.setText(list_Sports.get(countera + 1));
        // Rows 3 to 7 follow the same pattern; with countera 0, text7 receives index 6.
        text3.setText(list_Sports.get(countera + 2));
        text4.setText(list_Sports.get(countera + 3));
        text5.setText(list_Sports.get(countera + 4));
        text6.setText(list_Sports.get(countera + 5));
        text7.setText(list_Sports.get(countera + 6));
    }

    @Override
    public void onClick(View vw) {
        // Each case stores a row number in a field before calling the shared action method,
        // because copy(), share() and downloadimage() take no parameters.
        switch (vw.getId()) {
            case R.id.share1:
                // sharing_num is set in both branches. When permission is missing,
                // onRequestPermissionsResult arrives later with request code 1 and reads it, so
                // assigning it just after the request is still in time.
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 1;

                } else {
                    sharing_num = 1;
                    share();
                }
                break;
            case R.id.share2:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 2;

                } else {
                    sharing_num = 2;
                    share();
                }
                break;
            case R.id.share3:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 3;

                } else {
                    sharing_num = 3;
                    share();
                }
                break;
            case R.id.share4:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 4;

                } else {
                    sharing_num = 4;
                    share();
                }
                break;
            case R.id.share5:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 5;

                } else {
                    sharing_num = 5;
                    share();
                }
                break;
            case R.id.share6:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 6;

                } else {
                    sharing_num = 6;
                    share();
                }
                break;
            case R.id.share7:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this, PERMISSIONS_STORAGE, 1);
                    sharing_num = 7;

                } else {
                    sharing_num = 7;
                    share();
                }
                break;
            // All seven share-app buttons send the same app link, so no row number is recorded.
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
            // Copying touches only the clipboard, so it needs no storage permission check.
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
            case R.id.copy7:
                copy_num = 7;
                copy();
                break;
            // Request code 2 marks a save. Both download_num and sharing_num are set so that
            // downloadimage() captures this row and the OK button of its result dialog shares the
            // same row.
            case R.id.download1:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this,PERMISSIONS_STORAGE, 2);
                    download_num = 1;
                    sharing_num = 1;
                } else {
                    download_num = 1;
                    sharing_num = 1;
                    downloadimage();
                }
                break;
            case R.id.download2:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this,PERMISSIONS_STORAGE, 2);
                    download_num = 2;
                    sharing_num = 2;
                } else {
                    download_num = 2;
                    sharing_num = 2;
                    downloadimage();
                }
                break;
            case R.id.download3:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this,PERMISSIONS_STORAGE, 2);
                    download_num = 3;
                    sharing_num = 3;
                } else {
                    download_num = 3;
                    sharing_num = 3;
                    downloadimage();
                }
                break;
            case R.id.download4:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this,PERMISSIONS_STORAGE, 2);
                    download_num = 4;
                    sharing_num = 4;
                } else {
                    download_num = 4;
                    sharing_num = 4;
                    downloadimage();
                }
                break;
            case R.id.download5:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this,PERMISSIONS_STORAGE, 2);
                    download_num = 5;
                    sharing_num = 5;
                } else {
                    download_num = 5;
                    sharing_num = 5;
                    downloadimage();
                }
                break;
            case R.id.download6:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this,PERMISSIONS_STORAGE, 2);
                    download_num = 6;
                    sharing_num = 6;
                } else {
                    download_num = 6;
                    sharing_num = 6;
                    downloadimage();
                }
                break;
            case R.id.download7:
                if (ContextCompat.checkSelfPermission(Sports.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sports.this,PERMISSIONS_STORAGE, 2);
                    download_num = 7;
                    sharing_num = 7;
                } else {
                    download_num = 7;
                    sharing_num = 7;
                    downloadimage();
                }
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

    /**
     * Picks the row text from copy_num and places it on the clipboard with separator lines and a
     * footer link appended. It then shows a confirmation dialog. Example: copy_num 4 copies
     * text4's text, followed by a dashed line, the footer and another dashed line.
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
        } else if (copy_num == 7) {
            sharebody = text7.getText().toString();
        }
        // The "Sports" label only describes the clip; pasting yields the text with the appended
        // footer.
        ClipboardManager clipboard1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Sports",
                sharebody + "\n----------------\nhttp://www.sharetext.example\n----------------\n ");
        clipboard1.setPrimaryClip(clip);

        final AlertDialog alertDialog1 = new AlertDialog.Builder(Sports.this).create();
        // Window features must be requested before the dialog's content exists, so this comes
        // before show(). The custom layout is set after show(), replacing the built-in alert
        // content.
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog1.show();
        alertDialog1.setContentView(R.layout.copydailogbox);
        alertDialog1.setCancelable(true);
        alertDialog1.setTitle("");
        // OkButton is looked up in the custom layout, so this must follow setContentView. The
        // dialog stays cancelable, so back also closes it.
        Button ok = (Button) alertDialog1.findViewById(R.id.OkButton);

        ok.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                alertDialog1.dismiss();
            }
        });
    }

    // lets the user share the selected entry as image or as text
    private void share() {
        // advance the rate counter
        if (rate == 0) {
            // Each step persists the next value with apply() and then updates the field; at 3 or 4
            // nothing changes. Example: at rate 2, a share sets 3, and when a text share returns
            // with request code 2, onActivityResult opens the rate dialog.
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

        // clear the ads flag in the preferences so ads are shown
        storevalue();
        // The click handler compares the chosen label by string equality, so the texts here and in
        // the equals checks below must stay identical.
        final CharSequence[] options = {"Share as Image", "Share as Text"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Share Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Share as Image")) {
                    if (sharing_num == 1) {
                        // The cached drawing is copied with createBitmap before the cache is
                        // disabled, because disabling it releases the cached bitmap.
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
                    } else if (sharing_num == 7) {
                        ll7.setDrawingCacheEnabled(true);
                        ll7.buildDrawingCache();
                        bitmap = Bitmap.createBitmap(ll7.getDrawingCache());
                        ll7.setDrawingCacheEnabled(false);
                    }

                    try {
                        // Creates the hidden folder on the external storage root only when it is
                        // missing. Any exception while writing, such as unavailable storage or no
                        // captured bitmap, shows the toast and returns without starting a share.
                        mTempDir = Environment.getExternalStorageDirectory() + "/.temp/";
                        File dir = new File(mTempDir);

                        // create a temp folder in SDcard..
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        mSavedImageName = "Photo";

                        // save image in folder
                        String fname = mTempDir + mSavedImageName + ".png";
                        mFile = new File(fname);
                        FileOutputStream ostream = new FileOutputStream(mFile);

                        // The stream is flushed and closed before the share intent starts, so the
                        // receiving app reads a complete file.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, ostream);

                        ostream.flush();
                        ostream.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Sports.this, "Could not save the image.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // On API 24 and later, handing a file URI to another app raises
                    // FileUriExposedException. The image is therefore wrapped by FileProvider,
                    // whose authority string must match a provider declared for this app.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        Intent sharing = new Intent(Intent.ACTION_SEND);
                        sharing.putExtra(Intent.EXTRA_SUBJECT, "" + appname);
                        sharing.putExtra(Intent.EXTRA_TEXT, "Please find Photo as attachment.");
                        sharing.setType("image/*");
                        Uri attachedUri = FileProvider.getUriForFile(Sports.this, "com.example.asciipictureart.provider", mFile);
                        sharing.putExtra(Intent.EXTRA_STREAM, attachedUri);
                        // This path uses startActivity, so no result comes back and the rate
                        // dialog is not triggered from here.
                        startActivity(Intent.createChooser(sharing, "Share Image Via:"));

                    } else {
                        // Before API 24, the same temporary path is rebuilt as a plain file URI.
                        // Request code 2 lets onActivityResult offer the rate dialog afterwards.
                        File sdCard = Environment.getExternalStorageDirectory();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "" + appname);
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, "Please find Photo as attachment.");
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sdCard.getAbsolutePath() + "/.temp/Photo.png")));
                        startActivityForResult(Intent.createChooser(intent, "Share Image Via:"), 2);
                    }
                } else if (options[item].equals("Share as Text")) {
                    // Share-as-text picks the row text the same way copy() does, then appends the
                    // same footer.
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
                    } else if (sharing_num == 7) {
                        sharebody = text7.getText().toString();
                    }
                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ascii Text");

                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                            sharebody + "\n----------------\nhttp://www.sharetext.example\n----------------\n ");
                    // The text intent is started directly rather than through a chooser, with
                    // request code 2 for the rate check.
                    startActivityForResult(sendIntent, 2);
                }
            }
        });
        builder.show();
    }

    // saves the selected entry as a JPEG image in the pictures folder
    public void downloadimage() {
        // clear the ads flag in the preferences so ads are shown
        storevalue();
        // advance the rate counter
        if (rate == 0) {
            // Same counter steps as share(). The OK button of the saved dialog calls share()
            // again, so one save followed by OK advances twice: for example, 0 to 1 here and 1 to
            // 2 in share().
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
        // Saves into the shared Pictures directory; mkdirs simply returns false when it already
        // exists.
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        // file is used for creating a directory or file or image
        File myDir = new File(root);
        // create all directories to store your data
        myDir.mkdirs();
        // The file name number is in 0 to 9999; for example, n = 4821 gives Image-4821.jpg. The
        // loop below draws new numbers until the name is free, so no earlier save is overwritten.
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        // random number in the image file name
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);

        // take another number while a file with that name exists
        while (file.exists())
            file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
        try {
            Bitmap bitmap;
            // Draws the chosen row into a new ARGB_8888 bitmap sized to its current layout. A row
            // with zero width or height makes createBitmap throw, which lands in the catch below.
            // The save button is then greyed out and disabled until enable() runs in onResume.
            switch (download_num) {
                case 1:
                    bitmap = Bitmap.createBitmap(ll1.getWidth(), ll1.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    ll1.draw(canvas);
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
                // A download_num outside 1 to 7 leaves bitmap null; the compress call then throws
                // into the catch, which shows the failure toast.
                default:
                    bitmap = null;
                    break;
            }
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90 drops the alpha channel of the ARGB capture.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The result dialog cannot be cancelled, so the user must choose. OK shares the same
            // row through sharing_num, and Cancel closes it and opens the rate dialog when the
            // counter has reached 3.
            final AlertDialog alertDialog = new AlertDialog.Builder(Sports.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.download);
            alertDialog.setCancelable(false);
            alertDialog.setTitle("");
            Button ok = (Button) alertDialog.findViewById(R.id.OkButton);
            Button cancel = (Button) alertDialog.findViewById(R.id.CancelButton);
            ok.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {
                    share();
                    alertDialog.dismiss();
                }
            });
            cancel.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {
                    alertDialog.dismiss();
                    if (rate == 3)
                        saveBox1();
                }
            });

            // The file is flushed and closed after the dialog is set up; the dialog's buttons only
            // act once the user taps them.
            out.flush();
            out.close();
        } // / end of try block
        catch (Exception e) {
            // On any failure the method returns early, so the media scan is skipped; the finally
            // block still runs.
            e.printStackTrace();
            Toast.makeText(Sports.this, "Could not save the image.", Toast.LENGTH_SHORT).show();
            return;
        }

        // / end of catch block
        finally {
            // Runs on both success and the early return, releasing any drawing cache the seven
            // rows hold.
            ll1.destroyDrawingCache();
            ll2.destroyDrawingCache();
            ll3.destroyDrawingCache();
            ll4.destroyDrawingCache();
            ll5.destroyDrawingCache();
            ll6.destroyDrawingCache();
            ll7.destroyDrawingCache();
        } // / end of finally block

        // tell the media scanner that the file is available
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    // The scan registers the new JPEG with the media store so gallery apps list
                    // it; the callback only logs the path and the resulting content URI.
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    // shows the rate-us dialog
    private void saveBox1() {
        // The dialog is not cancelable, so it closes only through one of its three choices, each
        // of which rewrites the counter.
        dialog = new AlertDialog.Builder(Sports.this).create();
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(false);
        dialog.setTitle("");
        LinearLayout bawesome = (LinearLayout) dialog.findViewById(R.id.bawesome);
        LinearLayout breason = (LinearLayout) dialog.findViewById(R.id.breason);
        LinearLayout blater = (LinearLayout) dialog.findViewById(R.id.blater);
        bawesome.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                // open the app page on the Play Store
                dialog.dismiss();
                // Rate 4 is persisted so share() and downloadimage() stop advancing and the dialog
                // is not shown again. Then the store page opens with ACTION_VIEW.
                rate = 4;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);

                SharedPreferences.Editor edit = pref.edit();
                edit.putInt("key", rate);
                edit.apply();
                String url = applink;
                Uri link = Uri.parse(url);
                Intent in = new Intent(Intent.ACTION_VIEW, link);
                startActivity(in);
            }
        });
        blater.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                // user is not sure: reset the rate counter to 0
                rate = 0;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);

                SharedPreferences.Editor edit = pref.edit();
                edit.putInt("key", rate);
                edit.apply();
                dialog.dismiss();
            }
        });
        breason.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                // comments and suggestions by user
                dialog.dismiss();
                // Also persists 4, then composes a feedback mail. setData clears the type set just
                // before, so matching relies on the mailto scheme.
                rate = 4;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);

                SharedPreferences.Editor edit = pref.edit();
                edit.putInt("key", rate);
                edit.apply();
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("message/rfc822");
                intent.setData(Uri.parse("mailto:support@appmaker.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: " + appname);
                intent.putExtra(Intent.EXTRA_TEXT, "Hey There!\n I downloaded your App " + appname
                        + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                try {
                    // Without any app that can handle the mail intent, the resulting
                    // ActivityNotFoundException is turned into a toast.
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Sports.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // shares the Play Store link of the app
    public void shareapp() {
        // Sends a plain-text recommendation ending with applink through a chooser; NEW_DOCUMENT
        // lets the launched share open as a separate recents entry.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_SUBJECT, "ASCII Text pictures Art symbols images collection");
        intent.putExtra(Intent.EXTRA_TEXT,
                "Hey! I recommend this App for Amazing ASCII Text pictures Art symbols images collection  \n\n " + applink);
        startActivity(Intent.createChooser(intent, "Share link!"));
    }

    private void showInterstitial() {
        // Shows the interstitial only when it has finished loading; otherwise the call does
        // nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults[0] is the answer for the first entry of PERMISSIONS_STORAGE. Code 1 resumes
        // share() and code 2 resumes downloadimage(), using the row numbers stored before the
        // request. When the system no longer shows a rationale, which happens after "don't ask
        // again", the settings prompt is shown instead.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            if (requestCode == 1)
                share();
            if (requestCode == 2)
                downloadimage();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(Sports.this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            allow_permission();
        }
    }

    /**
     * Explains why the permission is needed. The dialog cannot be cancelled, and its single button
     * opens this app's details page in system settings, where the permission can be granted.
     */
    public void allow_permission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Sports.this);
        builder.setMessage(Html.fromHtml(
                "<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"))
                .setCancelable(false).setPositiveButton("Allow Permission", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", Sports.this.getPackageName(), null)));
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    // re-enables the download buttons
    public void enable() {
        // Undoes the disabled, blank state that downloadimage() sets on the save button of each
        // row.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a save button disabled by a download is usable again after the
        // activity comes back from a chooser or another screen.
        enable();
    }

    /**
     * Clears the memory cache.
     */
    public void clearCache() {
        // Empties the activity's MemoryCache; onCreate calls this once before binding the rows.
        memoryCache.clear();
    }

    // show ads
    public void showAds() {
        // Categories.check stays true until a purchase records the ad-free state. Each banner
        // starts hidden and is revealed, together with its container, only in onAdLoaded, so a
        // failed load leaves its slot hidden.
        if (Categories.check) {
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads2);
            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            // Start loading the ad in the background.
            AdRequest request = new AdRequest.Builder().build();
            mAdView.loadAd(request);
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
            // Start loading the ad in the background.
            AdRequest request2 = new AdRequest.Builder().build();
            mAdView2.loadAd(request2);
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

    // / storevalue to store in sharedpreferences
    public void storevalue() {
        // Once this writes false, every later onStart calls showAds(). Example: on a fresh install
        // the flag is true and no ads load; after the first share or save it becomes false, and
        // ads load the next time the screen starts.
        SharedPreferences.Editor preferencesEditor = pref1.edit();
        preferencesEditor.putBoolean("flag", false);
        preferencesEditor.apply();
        flag = false;
    }

    @Override
    protected void onStart() {
        // Both preference files are read again on every start, so values changed elsewhere, such
        // as the rate reset, are picked up.
        super.onStart();
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        // read the ads flag from preferences
        pref1 = getSharedPreferences("ads", MODE_PRIVATE);
        flag = pref1.getBoolean("flag", true);
        // show ads once the flag has been cleared
        if (!flag) {
            showAds();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 comes only from share-as-text and the pre-API 24 image share. resultCode
        // is ignored, so the rate dialog appears whether or not anything was sent.
        if ((requestCode == 2) && (rate == 3)) {
            saveBox1();
        }
    }

    // removing the AD
    private void startInAppPurchase(String id) {
        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {

            }
        });
        // Launches the purchase flow for the given item id (every caller passes "stop.ads"); the
        // outcome arrives in onPurchasesUpdated.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(id).setType(BillingClient.SkuType.INAPP).build();
        mBillingClient.launchBillingFlow(this, flowParams);
        // queryPurchases returns the purchases the client already knows about, right after the
        // launch and without waiting for the flow. Each one is consumed, and any consume reporting
        // OK writes the ad-free "check" flag.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    SharedPreferences.Editor preferencesEditor = sharedPreferencesStopAd.edit();
                    preferencesEditor.putBoolean("check", false);
                    preferencesEditor.apply();
                }
            }
        };
        // A null result or null list skips consuming altogether, and an empty list does nothing.
        if (result != null && result.getPurchasesList() != null) {
            if (result.getPurchasesList().size() > 0) {
                for (int i = 0; i < result.getPurchasesList().size(); i++) {
                    mBillingClient.consumeAsync(result.getPurchasesList().get(i).getPurchaseToken(), consumeResponseListener);
                }
            }
        }
    }

    // permission
    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.INTERNET
    };

}
