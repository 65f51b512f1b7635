/*
 * Shows five good-night messages read from the bundled database and lets the user copy each one,
 * share it as text or as a rendered image, save it as a JPEG, or recommend the app, with one set
 * of buttons per message row. The fields copy_num, sharing_num and download_num carry the chosen
 * row from onClick into copy(), share() and downloadimage(), and also across a storage permission
 * request into onRequestPermissionsResult. A persisted use counter (rate, key "key" in MyPref)
 * rises from 0 to 3 with each share or download, and once it reaches 3 the rating dialog in
 * saveBox1 is offered. Any share or download also persists the ads flag as false, after which
 * onStart loads banners through showAds, while the billing client built in onCreate lets the cross
 * buttons buy the ad-removal item.
 */
package com.example.newuser.asciipictureart;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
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
 * Acts as the click listener for all twenty row buttons; onClick routes each click by view id, so
 * any new button needs its own case there.
 */
public class Good_night extends Activity implements  View.OnClickListener {

    /**
     * ll1 to ll5 are the five message rows; share() and downloadimage() render these views to
     * bitmaps, so what is inside each row is what ends up in the image.
     */
    LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll7,ll8;
    Button share1,share2,share3,share4,share5,download1,download2,download3,download4,download5,copy1,copy2,copy3,copy4,copy5,shareapp1,shareapp2,shareapp3,shareapp4,shareapp5;
    TextView text1,text2,text3,text4,text5,text9,text10,text11,text12,text13;
    /**
     * Row (1 to 5) chosen for copy(); any other value leaves sharebody holding its previous text.
     */
    int copy_num;
    /**
     * Row (1 to 5) used by share(); the download buttons set it too, so the Share button in the
     * download dialog targets the row that was just saved.
     */
    int sharing_num;
    /**
     * Persisted use counter: share() and downloadimage() step it 0, 1, 2, 3 and stop at 3; the
     * rating dialog sets it to 4, which ends all prompting, or back to 0.
     */
    int rate;
    /**
     * Replaced in onCreate by the list from getAllNight; the empty list here is only a placeholder
     * until then.
     */
    ArrayList<String> list_night = new ArrayList<>();
    DataBaseHelper mydbhelper;
    String sharebody;
    /**
     * Index in list_night of the first message shown; it stays 0 here, so entries 0 to 4 fill
     * text1 to text5.
     */
    int countera=0;
    AlertDialog dialog;
    int sharing_whatsapp_num;
    /**
     * Row (1 to 5) that downloadimage() renders and whose download button it disables.
     */
    int download_num;
    MemoryCache memoryCache = new MemoryCache();
    String link="http://www.tools.example/";
    /**
     * Requested together under request code 1 (share) or 2 (download); onRequestPermissionsResult
     * only looks at the result for the first entry.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET
    };
    /**
     * Copy of the "check" value in the "payment" prefs, read in onCreate with a default of true;
     * showAds decides on Categories.check instead.
     */
    Boolean check;
    ImageView back;
    FrameLayout frameLayout;
    LinearLayout AdsCross1, AdsCross2,AdsCross3, linearads1,linearads2,linearads3;
    private AdView mAdView,mAdView2;
    InterstitialAd mInterstitialAd;
    SharedPreferences pref,pref1;
    /**
     * Mirrors "flag" in the "ads" prefs; it stays true until the first share or download calls
     * storevalue(), and once it is false onStart calls showAds.
     */
    boolean flag;
    String appname;
    Bitmap bitmap;
    /**
     * The temporary PNG written by "Share as Image"; on API 24 and above it is handed to
     * FileProvider to build the shared URI.
     */
    File mFile;
    String mSavedImageName;
    String mTempDir;
    String applink= "https://play.google.com/store/apps/details?id=com.example.asciiart";
    SharedPreferences sharedPreferencesStopAd;
    BillingClient mBillingClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.good_night);
        appname = getString(R.string.app_name);
        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // With no purchase recorded, "check" defaults to true; both the purchase listener and the
        // consume callback write false.
        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        // The ads flag and the rate counter are read here and read again in onStart, so values
        // changed while the screen was stopped are picked up.
        pref1=getSharedPreferences("ads", MODE_PRIVATE);
        flag=pref1.getBoolean("flag",true);

        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        // Handles the result of launchBillingFlow started by startInAppPurchase; the response code
        // chooses among success, cancel, already owned and anything else.
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode,@Nullable final List<Purchase> purchases) {


                // On success, the ad-removal state is recorded both in the prefs and in the static
                // Categories.check, then Categories is started with NEW_TASK|CLEAR_TASK, which
                // replaces the whole back stack including this screen.
                if (responseCode == BillingClient.BillingResponse.OK) {

                    Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    Purchase purchase = purchasesResult.getPurchasesList().get(0);
                    String purchaseOrderID = purchase.getOrderId();
                    final SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    Categories.check=false;
                    Intent intent = new Intent(getApplicationContext(), Categories.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);startActivity(intent);
                    Log.w(ContentValues.TAG, "onPurchasesUpdated() Success : " + responseCode);
                }  else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    Log.i(ContentValues.TAG, "onPurchasesUpdated() – user cancelled the purchase flow – skipping");
                } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    // An already-owned item records the same flags as a new purchase but does not
                    // restart Categories, so the user stays on this screen.
                    final SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    Categories.check=false;
                    Log.w(ContentValues.TAG, "onPurchasesUpdated() got Already : " + responseCode);
                } else {
                    Log.w(ContentValues.TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                }
            }

        }).build();

        // The connection opens asynchronously and neither callback does anything, so nothing waits
        // for setup before startInAppPurchase uses the client.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int resultCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });


        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);
        // All three banner containers start hidden; showAds reveals linearads1 and linearads3 only
        // when their AdView reports a load, and passes linearads2 to AdMethod.ShowAds.
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // All three cross buttons start the purchase flow for the same in-app item, "stop.ads".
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

        // Requests a garbage collection and empties memoryCache before the message list is loaded.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        ll1 = findViewById(R.id.linear1);
        ll2 = findViewById(R.id.linear2);
        ll3 = findViewById(R.id.linear3);
        ll4 = findViewById(R.id.linear4);
        ll5 = findViewById(R.id.linear5);

        share1 = findViewById(R.id.share1);
        share2 = findViewById(R.id.share2);
        share3 = findViewById(R.id.share3);
        share4 = findViewById(R.id.share4);
        share5 = findViewById(R.id.share5);

        copy1 = findViewById(R.id.copy1);
        copy2 = findViewById(R.id.copy2);
        copy3 = findViewById(R.id.copy3);
        copy4 = findViewById(R.id.copy4);
        copy5 = findViewById(R.id.copy5);

        download1 = findViewById(R.id.download1);
        download2 = findViewById(R.id.download2);
        download3 = findViewById(R.id.download3);
        download4 = findViewById(R.id.download4);
        download5 = findViewById(R.id.download5);

        shareapp1 = findViewById(R.id.shareapp1);
        shareapp2 = findViewById(R.id.shareapp2);
        shareapp3 = findViewById(R.id.shareapp3);
        shareapp4 = findViewById(R.id.shareapp4);
        shareapp5 = findViewById(R.id.shareapp5);

        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);
        text5 = findViewById(R.id.text5);

        copy1.setOnClickListener(this);
        copy2.setOnClickListener(this);
        copy3.setOnClickListener(this);
        copy4.setOnClickListener(this);
        copy5.setOnClickListener(this);
        share1.setOnClickListener(this);
        share2.setOnClickListener(this);
        share3.setOnClickListener(this);
        share4.setOnClickListener(this);
        share5.setOnClickListener(this);
        download1.setOnClickListener(this);
        download2.setOnClickListener(this);
        download3.setOnClickListener(this);
        download4.setOnClickListener(this);
        download5.setOnClickListener(this);
        shareapp1.setOnClickListener(this);
        shareapp2.setOnClickListener(this);
        shareapp3.setOnClickListener(this);
        shareapp4.setOnClickListener(this);
        shareapp5.setOnClickListener(this);


            // createDatabase must run before openDataBase; an IOException becomes an Error that
            // ends the activity, and an SQLException is rethrown unchanged.
            mydbhelper = new DataBaseHelper(this);

            try {

                mydbhelper.createDatabase();

            } catch (IOException ioe) {

                throw new Error("Unable To create database");

            }

            try {

                mydbhelper.openDataBase();

            }catch(SQLException sqle){

                throw sqle;

            }
        // At least five entries are required: with fewer, a get call throws
        // IndexOutOfBoundsException and onCreate fails.
        list_night = mydbhelper.getAllNight();
        text1.setText(list_night.get(countera));
        text2.setText(list_night.get(countera + 1));
        text3.setText(list_night.get(countera + 2));
        text4.setText(list_night.get(countera + 3));
        text5.setText(list_night.get(countera + 4));
    }

    @Override
    public void onClick(View v) {
        // Each branch records the row number before acting, because the action methods read the
        // row from these fields and not from the view.
        switch (v.getId()) {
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
            case R.id.download1:
                // Without storage permission, the row is stored first and the request goes out
                // with code 2, so onRequestPermissionsResult can resume with downloadimage() on
                // the same row once access is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,2
                    );
                    download_num=1;
                    sharing_num = 1;
                }
                else {
                    // sharing_num is set along with download_num so the download dialog's Share
                    // button shares this same row.
                    download_num=1;
                    sharing_num = 1;
                    downloadimage();
                }
                break;
            case R.id.download2:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,2
                    );
                    download_num=2;
                    sharing_num = 2;
                }
                else {
                    download_num=2;
                    sharing_num = 2;
                    downloadimage();
                }
                break;
            case R.id.download3:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,2
                    );
                    download_num=3;
                    sharing_num = 3;
                }
                else {
                    download_num=3;
                    sharing_num = 3;
                    downloadimage();
                }
                break;
            case R.id.download4:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,2
                    );
                    download_num=4;
                    sharing_num = 4;
                }
                else {
                    download_num=4;
                    sharing_num = 4;
                    downloadimage();
                }
                break;
            case R.id.download5:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,2
                    );
                    download_num=5;
                    sharing_num = 5;
                }
                else {
                    download_num=5;
                    sharing_num = 5;
                    downloadimage();
                }
                break;
            // Share requests use code 1; on grant, onRequestPermissionsResult calls share() with
            // the sharing_num stored here.
            case R.id.share1:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,1
                    );
                    sharing_num = 1;
                }
                else {
                    sharing_num = 1;
                    share();
                }
                break;
            case R.id.share2:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,1
                    );
                    sharing_num = 2;
                }
                else {
                    sharing_num = 2;
                    share();
                }
                break;
            case R.id.share3:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,1
                    );
                    sharing_num = 3;
                }
                else {
                    sharing_num = 3;
                    share();
                }
                break;
            case R.id.share4:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,1
                    );
                    sharing_num = 4;
                }
                else {
                    sharing_num = 4;
                    share();
                }
                break;
            case R.id.share5:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,1
                    );
                    sharing_num = 5;
                }
                else {
                    sharing_num = 5;
                    share();
                }
                break;
            // All five app-share buttons do the same thing whatever row they sit in.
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

        }
    }
    /**
     * Picks the row text by copy_num, appends a fixed footer, places it on the clipboard under the
     * label "Good_night", then shows a confirmation dialog.
     */
    private void copy() {
        if (copy_num==1) {
            sharebody = text1.getText().toString();
        } else if (copy_num==2) {
            sharebody = text2.getText().toString();
        } else if (copy_num==3) {
            sharebody = text3.getText().toString();
        } else if (copy_num==4) {
            sharebody = text4.getText().toString();
        } else if (copy_num==5) {
            sharebody = text5.getText().toString();
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The footer is a separator line, a fixed address and another separator; the "Share as
        // Text" path in share() appends the same footer.
        android.content.ClipData clip = android.content.ClipData.newPlainText("Good_night", sharebody + "\n----------------\nhttp://www.messages.example\n----------------\n ");
        clipboard.setPrimaryClip(clip);

        final AlertDialog alertDialog1 = new AlertDialog.Builder(Good_night.this).create();
        alertDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // show() comes before setContentView so the custom layout replaces the one AlertDialog
        // installs when shown; the OK button can only be found after that.
        alertDialog1.show();
        alertDialog1.setContentView(R.layout.copydailogbox);
        alertDialog1.setCancelable(true);
        alertDialog1.setTitle("");
        Button OkButton = (Button)alertDialog1.findViewById(R.id.OkButton);
        OkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });
    }
    /**
     * Steps the use counter, marks the ads flag, then offers image or text sharing; both choices
     * read the row from sharing_num.
     */
    private void share() {

        // Counts uses up to 3; at 3 the rating dialog is offered
        if(rate==0)
        {
            // Each branch writes the next value to prefs and to the field; at rate 3 or 4 no
            // branch matches, so the counter holds, for example 3 stays 3.
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 1);
            editor.apply();
            rate=1;
        }
        else if(rate==1)
        {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 2);
            editor.apply();
            rate=2;
        }
        else if(rate==2)
        {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 3);
            editor.apply();
            rate=3;
        }

        // After this the ads flag is false, so the next onStart calls showAds.
        storevalue();
        final CharSequence[] options = {"Share as Image","Share as Text"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Good_night.this);
        builder.setTitle("Share Option");

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Options are matched by label text, so renaming an entry in options also requires
                // changing these comparisons.
                if(options[which].equals("Share as Image"))
                {
                    if(sharing_num==1) {
                        // createBitmap copies the drawing cache, so the cache can be turned off
                        // right away; bitmap is a field, so a sharing_num outside 1 to 5 reuses
                        // the last image.
                        ll1.setDrawingCacheEnabled(true);
                        ll1.buildDrawingCache();
                        bitmap =  Bitmap.createBitmap(ll1.getDrawingCache());
                        ll1.setDrawingCacheEnabled(false);
                    }
                    else if(sharing_num==2) {
                        ll2.setDrawingCacheEnabled(true);
                        ll2.buildDrawingCache();
                        bitmap =  Bitmap.createBitmap(ll2.getDrawingCache());
                        ll2.setDrawingCacheEnabled(false);
                    }
                    else if(sharing_num==3) {
                        ll3.setDrawingCacheEnabled(true);
                        ll3.buildDrawingCache();
                        bitmap =  Bitmap.createBitmap(ll3.getDrawingCache());
                        ll3.setDrawingCacheEnabled(false);
                    }
                    else if(sharing_num==4) {
                        ll4.setDrawingCacheEnabled(true);
                        ll4.buildDrawingCache();
                        bitmap =  Bitmap.createBitmap(ll4.getDrawingCache());
                        ll4.setDrawingCacheEnabled(false);
                    }
                    else if(sharing_num==5) {
                        ll5.setDrawingCacheEnabled(true);
                        ll5.buildDrawingCache();
                        bitmap =  Bitmap.createBitmap(ll5.getDrawingCache());
                        ll5.setDrawingCacheEnabled(false);
                    }
                    try {
                        // Always writes .temp/Photo.png under external storage, creating the
                        // folder on first use and overwriting the file on every share; if writing
                        // fails, a toast appears and nothing is shared.
                        mTempDir = Environment.getExternalStorageDirectory() + "/.temp/";
                        File pictureDirectory = new File(mTempDir);
                        if (!pictureDirectory.exists()) {
                            pictureDirectory.mkdirs();
                        }
                        mSavedImageName = "Photo";
                        String mImagePath = mTempDir + mSavedImageName + ".png";
                        mFile = new File(mImagePath);
                        FileOutputStream fout = new FileOutputStream(mFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fout);
                        fout.flush();
                        fout.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Good_night.this, "Could not save the image.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // From API 24, file URIs may not be exposed to other apps, so a content URI is
                    // built with FileProvider; the authority string must match the provider the
                    // app declares. This path uses startActivity, so onActivityResult does not
                    // run.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + appname);
                        String shareBody = "Please find Photo as attachment.";
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        sendIntent.setType("image/*");
                        Uri photoURI = FileProvider.getUriForFile(Good_night.this, "com.example.asciipictureart.provider", mFile);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        startActivity(Intent.createChooser(sendIntent, "Share Image Via:"));
                    } else {
                        // Before API 24, the same file is shared as a file URI, and the chooser is
                        // started for result with code 2, so returning from it reaches the rating
                        // check in onActivityResult.
                        File folder2 = Environment.getExternalStorageDirectory();
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + appname);
                        String shareBody = "Please find Photo as attachment.";
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        sendIntent.setType("image/*");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(folder2.getAbsolutePath()+ "/.temp/Photo.png")));
                        startActivityForResult(Intent.createChooser(sendIntent, "Share Image Via:"), 2);
                    }
                }
                else if(options[which].equals("Share as Text"))
                {
                    // The text path reads the row's text again instead of reusing sharebody, which
                    // copy() may have set from another row.
                    if(sharing_num==1) {
                        sharebody= text1.getText().toString();
                    }
                    else if(sharing_num==2) {
                        sharebody= text2.getText().toString();
                    }
                    else if(sharing_num==3) {
                        sharebody= text3.getText().toString();
                    }
                    else if(sharing_num==4) {
                        sharebody= text4.getText().toString();
                    }
                    else if(sharing_num==5) {
                        sharebody= text5.getText().toString();
                    }
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareSubject = "Ascii Text";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, sharebody + "\n----------------\nhttp://www.messages.example\n----------------\n ");
                    // Started for result with code 2 and without a chooser, so returning goes
                    // through onActivityResult and may show the rating dialog.
                    startActivityForResult(sharingIntent, 2);
                }

            }
        });
        builder.show();

    }

    /**
     * Steps the use counter, renders the chosen row to a JPEG in the public Pictures folder,
     * disables that row's download button, shows a dialog that offers to share it, then asks the
     * media scanner to index the file.
     */
    public void downloadimage()
    {
        if(rate==0)
        {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 1);
            editor.apply();
            rate=1;
        }
        else if(rate==1)
        {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 2);
            editor.apply();
            rate=2;
        }
        else if(rate==2)
        {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 3);
            editor.apply();
            rate=3;
        }


        storevalue();

        // The public Pictures folder is created if it is missing; mkdirs returning false when the
        // folder already exists is harmless here.
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File createpath = new File(path);
        createpath.mkdirs();

        // Create a name for the saved image

        Random rand = new Random();
        // Names are Image-N.jpg with N from 0 to 9999; if Image-42.jpg already exists, the loop
        // keeps drawing new numbers until it finds an unused name.
        String imagename = "Image-" + rand.nextInt(10000) + ".jpg";
        File imagefile = new File(createpath, imagename);

        while (imagefile.exists()) {
            imagefile = new File(createpath, "Image-" + rand.nextInt(10000) + ".jpg");
        }
        try {
            // This local bitmap shadows the field used by share(), so a download never changes the
            // image that share() reuses.
            Bitmap bitmap=null;

            if(download_num==1) {
                // Renders the row at its current laid-out size; a zero width or height makes
                // createBitmap throw IllegalArgumentException, which the catch below turns into a
                // toast. The button stays disabled until enable() runs in onResume.
                bitmap = Bitmap.createBitmap(ll1.getWidth(), ll1.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                ll1.draw(canvas);
                download1.setBackgroundResource(R.drawable.download_blank);
                download1.setEnabled(false);
            }

            else if(download_num==2) {
                bitmap = Bitmap.createBitmap(ll2.getWidth(), ll2.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                ll2.draw(canvas);
                download2.setBackgroundResource(R.drawable.download_blank);
                download2.setEnabled(false);
            }

            else if(download_num==3) {
                bitmap = Bitmap.createBitmap(ll3.getWidth(), ll3.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                ll3.draw(canvas);
                download3.setBackgroundResource(R.drawable.download_blank);
                download3.setEnabled(false);
            }

            else if(download_num==4) {
                bitmap = Bitmap.createBitmap(ll4.getWidth(), ll4.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                ll4.draw(canvas);
                download4.setBackgroundResource(R.drawable.download_blank);
                download4.setEnabled(false);
            }

            else if(download_num==5) {
                bitmap = Bitmap.createBitmap(ll5.getWidth(), ll5.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                ll5.draw(canvas);
                download5.setBackgroundResource(R.drawable.download_blank);
                download5.setEnabled(false);
            }


            // JPEG at quality 90; the stream is flushed and closed only after the dialog below is
            // set up.
            FileOutputStream outputStream = new FileOutputStream(imagefile);
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

            // The dialog cannot be cancelled, so the user must pick OK (share the same row through
            // share()) or Cancel (dismiss, and show the rating dialog if the counter is at 3).
            final AlertDialog alertDialog1 = new AlertDialog.Builder(Good_night.this).create();

            alertDialog1.show();
            alertDialog1.setContentView(R.layout.download);
            alertDialog1.setCancelable(false);
            alertDialog1.setTitle("");
            Button OkButton = (Button)alertDialog1.findViewById(R.id.OkButton);
            Button CancelButton = (Button)alertDialog1.findViewById(R.id.CancelButton);
            OkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share();
                    alertDialog1.dismiss();
                }
            });
            CancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog1.dismiss();
                    if(rate==3) {
                        saveBox1();
                    }

                }
            });
            // On any exception the method returns from the catch, after the finally block runs, so
            // a failed save is never scanned.
            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Good_night.this, "Could not save the image.", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            // Drawing caches of every bound row are released whether or not the save succeeded.
            ll1.destroyDrawingCache();
            ll2.destroyDrawingCache();
            ll3.destroyDrawingCache();
            ll4.destroyDrawingCache();
            ll5.destroyDrawingCache();
            // ll6 to ll8 are never bound in this screen
            if (ll6 != null) {
                ll6.destroyDrawingCache();
            }
            if (ll7 != null) {
                ll7.destroyDrawingCache();
            }
            if (ll8 != null) {
                ll8.destroyDrawingCache();
            }
        }



        // Registers the new file with the media scanner so gallery apps can find it; the callback
        // only logs the path and URI.
        MediaScannerConnection.scanFile(this,
                new String[]{imagefile.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Rating prompt with three choices, each persisting rate to MyPref; the dialog cannot be
     * cancelled, so one of them must be picked.
     */
    private void saveBox1() {
        dialog = new AlertDialog.Builder(Good_night.this).create();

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
                // Rate 4 matches none of the counter branches and fails every rate==3 check, so
                // the prompt never appears again.
                rate=4;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                // Opens the app's store page through applink with ACTION_VIEW.
                Uri uri = Uri.parse(applink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
        blater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Later" resets the counter to 0, so three more shares or downloads (0 to 1 to 2
                // to 3) come before the next prompt; unlike the other choices, it does not dismiss
                // the dialog first.
                rate=0;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                dialog.dismiss();

            }
        });
        breason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Sets rate to 4 like the positive choice, then opens a mail composer with a
                // prefilled subject and body; if no app can handle it, a toast appears instead.
                rate=4;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setType("message/rfc822");
                i.setData(Uri.parse("mailto:support@vendor.example"));
                i.putExtra(Intent.EXTRA_SUBJECT, "I Did not like your App: "+appname);
                i.putExtra(Intent.EXTRA_TEXT, "Hey There!\n I downloaded your App "+appname+" and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Good_night.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shares a fixed recommendation text with the store link through a chooser; it never touches
     * the use counter or the ads flag.
     */
    public void shareapp() {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        String shareSubject = "ASCII Text pictures Art symbols images collection";
        String shareBody = "Hey! I recommend this App for Amazing ASCII Text pictures Art symbols images collection  \n\n https://play.google.com/store/apps/details?id=com.example.asciiart";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share link!"));
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Empties memoryCache; onCreate calls it once before loading the messages.
     */
    public void clearCache() {
        memoryCache.clear();
    }
    private void startInAppPurchase(String item) {

        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        });

        // Builds a one-time (INAPP) purchase for the given SKU; the outcome of launchBillingFlow
        // arrives later in the onPurchasesUpdated listener set up in onCreate.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(item)
                .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                .build();

        mBillingClient.launchBillingFlow(this, flowParams);
        // Right after launching the flow, every purchase the client reports for INAPP is consumed,
        // and each successful consume writes "check" as false; consuming makes the item
        // purchasable again.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    final SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();

                }
            }
        };
        if (result != null) {
            if (result.getPurchasesList() != null && result.getPurchasesList().size() > 0) {
                for (int i = 0; i < result.getPurchasesList().size(); i++) {
                    mBillingClient.consumeAsync(result.getPurchasesList().get(i).getPurchaseToken(), listener);
                }
            }
        }
    }

    /**
     * Resumes the action that was waiting for permission: code 1 goes to share() and code 2 goes
     * to downloadimage(), using the row stored in onClick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            if(requestCode==1) {
                share();
            }
            if(requestCode==2) {
                downloadimage();
            }
        } else {

            // After a denial, a false rationale result means the system will not show the request
            // again, so the user is sent to the settings prompt; otherwise nothing happens until
            // the next tap.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                allow_permission();
            }
        }
    }
    /**
     * A non-cancellable message whose only button opens this app's details page in system
     * settings, where the permission can be granted by hand.
     */
    public void allow_permission() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Good_night.this);
        alertDialogBuilder.setMessage(Html.fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Allow Permission", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Re-enables all five download buttons and restores their icon, undoing the disabling done by
     * downloadimage(); onResume calls it, so buttons come back whenever the screen returns to the
     * foreground.
     */
    public void enable()
    {
        download1.setEnabled(true);
        download2.setEnabled(true);
        download3.setEnabled(true);
        download4.setEnabled(true);
        download5.setEnabled(true);
        download1.setBackgroundResource(R.drawable.download);
        download2.setBackgroundResource(R.drawable.download);
        download3.setBackgroundResource(R.drawable.download);
        download4.setBackgroundResource(R.drawable.download);
        download5.setBackgroundResource(R.drawable.download);
    }
    @Override
    protected void onResume() {
        super.onResume();
        enable();

    }

    /**
     * Runs only while Categories.check is true; each banner stays hidden until onAdLoaded, which
     * then shows the AdView and its container.
     */
    public void showAds() {
        if(Categories.check) {
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads2);

            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest1);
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
            AdRequest adRequest2 = new AdRequest.Builder().build();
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
     * Persists the ads flag as false and updates the field; the ads themselves only load on a
     * later onStart.
     */
    public void storevalue()
    {
        SharedPreferences.Editor editor = pref1.edit();
        editor.putBoolean("flag", false);
        editor.apply();
        flag=false;
    }

    /**
     * Reloads the counter and the ads flag on every start, so a value written by the rating dialog
     * or a purchase is used; each start with the flag false calls showAds again and makes new ad
     * requests.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate=pref.getInt("key", 0);
        pref1=getSharedPreferences("ads", MODE_PRIVATE);
        flag=pref1.getBoolean("flag",true);
        if(!flag)
        {
            showAds();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 comes from the pre-API-24 image share and from the text share; when the counter
        // has reached 3, returning from the share shows the rating dialog.
        if(requestCode == 2) {
            if(rate==3)
            {
                saveBox1();
            }

        }
    }
}
