/*
 * Shows one greeting category as a two-column grid of bundled GIF drawables and opens
 * ShareGIFActivity for the tapped one. The caller passes "Title" for the toolbar and "Position",
 * which picks one of eight drawable arrays. That array feeds both AllListAdapter and the click
 * handler, so grid positions map to the same resource ids. When DorlaNor_Const.isActive_Flag is
 * set, an interstitial and a bottom banner are shown first. An offline check only shows a
 * dismissible notice, and the grid is built either way.
 */
package dorlanor.alldaywishes.animatedgif;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

public class AllGIFActivtiy extends AppCompatActivity {
    private Toolbar toolbar;
    RecyclerView list_theme_all;
    Context mContext;
    AllListAdapter allListAdapter;
    String strTitle;
    int next_position;
    /**
     * myGifArray starts unset and is assigned in onCreate to one category array. The arrays hold
     * from 10 (chocolate, hug) to 34 (valentine) ids.
     */
    int[] myGifArray, myGifRose = {R.drawable.rose_1, R.drawable.rose_2, R.drawable.rose_3, R.drawable.rose_4,
            R.drawable.rose_5, R.drawable.rose_6, R.drawable.rose_7, R.drawable.rose_8, R.drawable.rose_9,
            R.drawable.rose_10, R.drawable.rose_11, R.drawable.rose_12, R.drawable.rose_13, R.drawable.rose_14};
    int[] myGifPropose = {R.drawable.propose_1, R.drawable.propose_2, R.drawable.propose_3, R.drawable.propose_4,
            R.drawable.propose_5, R.drawable.propose_6, R.drawable.propose_7, R.drawable.propose_8, R.drawable.propose_9,
            R.drawable.propose_10, R.drawable.propose_11, R.drawable.propose_12, R.drawable.propose_13, R.drawable.propose_14,
            R.drawable.propose_15, R.drawable.propose_16, R.drawable.propose_17, R.drawable.propose_18, R.drawable.propose_19,
            R.drawable.propose_20};
    int[] myGifChocolate = {R.drawable.chocolate_1, R.drawable.chocolate_2, R.drawable.chocolate_3, R.drawable.chocolate_4,
            R.drawable.chocolate_5, R.drawable.chocolate_6, R.drawable.chocolate_7, R.drawable.chocolate_8, R.drawable.chocolate_9,
            R.drawable.chocolate_10};
    int[] myGifTeddy = {R.drawable.teddy_1, R.drawable.teddy_2, R.drawable.teddy_3, R.drawable.teddy_4,
            R.drawable.teddy_5, R.drawable.teddy_6, R.drawable.teddy_7, R.drawable.teddy_8, R.drawable.teddy_9,
            R.drawable.teddy_10, R.drawable.teddy_11, R.drawable.teddy_12, R.drawable.teddy_13, R.drawable.teddy_14
    };
    int[] myGifPromise = {R.drawable.promise_1, R.drawable.promise_2, R.drawable.promise_3, R.drawable.promise_4,
            R.drawable.promise_5, R.drawable.promise_6, R.drawable.promise_7, R.drawable.promise_8, R.drawable.promise_9,
            R.drawable.promise_10, R.drawable.promise_11, R.drawable.promise_12, R.drawable.promise_13, R.drawable.promise_14,
            R.drawable.promise_15, R.drawable.promise_16, R.drawable.promise_17, R.drawable.promise_18, R.drawable.promise_19,
            R.drawable.promise_20, R.drawable.promise_21, R.drawable.promise_22, R.drawable.promise_23, R.drawable.promise_24
    };
    int[] myGifHug = {R.drawable.hug_1, R.drawable.hug_2, R.drawable.hug_3, R.drawable.hug_4, R.drawable.hug_5,
            R.drawable.hug_6, R.drawable.hug_7, R.drawable.hug_8, R.drawable.hug_9, R.drawable.hug_10};
    int[] myGifKiss = {R.drawable.kiss_1, R.drawable.kiss_2, R.drawable.kiss_3, R.drawable.kiss_4,
            R.drawable.kiss_5, R.drawable.kiss_6, R.drawable.kiss_7, R.drawable.kiss_8, R.drawable.kiss_9,
            R.drawable.kiss_10, R.drawable.kiss_11, R.drawable.kiss_12};
    int[] myGifValentine = {R.drawable.valentine_1, R.drawable.valentine_2, R.drawable.valentine_3, R.drawable.valentine_4,
            R.drawable.valentine_5, R.drawable.valentine_6, R.drawable.valentine_7, R.drawable.valentine_8,
            R.drawable.valentine_9, R.drawable.valentine_10, R.drawable.valentine_11, R.drawable.valentine_12,
            R.drawable.valentine_13, R.drawable.valentine_14, R.drawable.valentine_15, R.drawable.valentine_16,
            R.drawable.valentine_17, R.drawable.valentine_18, R.drawable.valentine_19, R.drawable.valentine_20,
            R.drawable.valentine_21, R.drawable.valentine_22, R.drawable.valentine_23, R.drawable.valentine_24,
            R.drawable.valentine_25, R.drawable.valentine_26, R.drawable.valentine_27, R.drawable.valentine_28,
            R.drawable.valentine_29, R.drawable.valentine_30, R.drawable.valentine_31, R.drawable.valentine_32,
            R.drawable.valentine_33, R.drawable.valentine_34};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);
        mContext = AllGIFActivtiy.this;
        //Display Ads
        if (DorlaNor_Const.isActive_Flag) {
            // Any exception from the ad SDK or the banner container is swallowed, so a failed ad
            // doesn't stop the screen from loading; the banner is added centred at the bottom of
            // banner_container.
            try {
                StartAppAd.showAd(this);
                RelativeLayout mainLayout = findViewById(R.id.banner_container);
                Banner startAppBanner = new Banner(mContext);
                RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mainLayout.addView(startAppBanner, bannerParameters);
            } catch (Exception e) {
            }
        }
        // Missing extras give a null title and position 0, which selects the rose set.
        strTitle = getIntent().getStringExtra("Title");
        next_position = getIntent().getIntExtra("Position", 0);
        setUpToolbar();
        // Positions 0 to 7 map in order to rose, propose, chocolate, teddy, promise, hug, kiss and
        // valentine; any other value matches no branch and leaves myGifArray null.
        if (next_position == 0)
            myGifArray = myGifRose;
        else if (next_position == 1)
            myGifArray = myGifPropose;
        else if (next_position == 2)
            myGifArray = myGifChocolate;
        else if (next_position == 3)
            myGifArray = myGifTeddy;
        else if (next_position == 4)
            myGifArray = myGifPromise;
        else if (next_position == 5)
            myGifArray = myGifHug;
        else if (next_position == 6)
            myGifArray = myGifKiss;
        else if (next_position == 7)
            myGifArray = myGifValentine;
        list_theme_all = findViewById(R.id.list_theme_all);
        list_theme_all.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The dialog only informs: both Try again and a touch outside just dismiss it, and setup
        // below continues without waiting for it.
        if (!isOnline()) {
            final Dialog dial = new Dialog(mContext);
            dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dial.setContentView(R.layout.no_internet_dialog);
            dial.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button button = dial.findViewById(R.id.btn_try_again);
            dial.setCanceledOnTouchOutside(true);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dial.dismiss();
                }
            });
            dial.show();
        }
        list_theme_all.setLayoutManager(gridLayoutManager);
        allListAdapter = new AllListAdapter(mContext, myGifArray);
        list_theme_all.setAdapter(allListAdapter);
        ItemClickSupport.addTo(list_theme_all).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Intent intent = new Intent(AllGIFActivtiy.this, ShareGIFActivity.class);
                // Passes the drawable resource id under "MY_GIF". CLEAR_TOP reuses an existing
                // ShareGIFActivity in the task and closes anything above it.
                intent.putExtra("MY_GIF", myGifArray[position]);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }


    /**
     * Installs anim_toolbar as the action bar, enables the Up arrow and shows strTitle. This
     * relies on setContentView having run and on strTitle being read first, as onCreate does.
     */
    private void setUpToolbar() {
        toolbar = findViewById(R.id.anim_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(strTitle);
    }

    /**
     * Returns true when the active network is connected or still connecting. It returns false when
     * there is none (getActiveNetworkInfo gives null) or it is disconnected. It says nothing about
     * whether any server is reachable.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
