/*
 * Shows the categories as a two-column grid and opens AllGIFActivtiy for a tapped category, but
 * only when a mobile or Wi‑Fi network is connected. With no connection it shows a no-internet
 * dialog instead. Titles come from the categories string array and icons from imgCat, matched by
 * index and passed together to CategoryAdapter. When DorlaNor_Const.isActive_Flag is set, onCreate
 * shows a StartApp interstitial and requests one native ad. The listener then adds that ad's image
 * and title, or an error text, to nativeAdLayout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    RecyclerView category_recycle_view;
    private TextView txt_title;
    private LinearLayout lin_back;
    private String[] list;
    private ArrayList<String> arrayList_catogories = new ArrayList<>();

    /**
     * Entry i is the icon for category title i, so this order must follow the categories string
     * array.
     */
    int[] imgCat = new int[]{
            R.drawable.ic_rose,
            R.drawable.ic_propose,
            R.drawable.ic_chocolate,
            R.drawable.ic_teddy,
            R.drawable.ic_promise,
            R.drawable.ic_hug,
            R.drawable.ic_kiss,
            R.drawable.ic_valentine
    };

    /**
     * Both ad objects are built with this activity when its fields initialise, before onCreate,
     * but they are used only inside the isActive_Flag branch.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Receives the result of the native ad request made in onCreate. Both callbacks look up
     * nativeAdLayout when they run, so they rely on the content view set in onCreate.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad arg0) {

            // Get native ads list
            ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();

            // Get first native ad
            NativeAdDetails ad = null;
            // Only the first ad is used, which matches setAdsNumber(1). An empty list leaves ad
            // null, and the method returns without touching the layout.
            if (nativeAds.size() > 0) {
                ad = nativeAds.get(0);
            }

            if (ad == null) {
                return;
            }

            LinearLayout nativeLayout = findViewById(R.id.nativeAdLayout);

            // Add Image
            ImageView image = new ImageView(MainActivity.this);
            image.setImageBitmap(ad.getImageBitmap());
            nativeLayout.addView(image);

            // Add title
            TextView title = new TextView(MainActivity.this);
            // The two trailing newlines leave blank space below the title inside the layout.
            title.setText("Title: " + ad.getTitle() + "\n\n");
            title.setTextColor(Color.WHITE);
            nativeLayout.addView(title);
            // Register the layout as clickable
            ad.registerViewForInteraction(nativeLayout);
        }

        @Override
        public void onFailedToReceiveAd(Ad arg0) {

            // On failure a plain text line goes into the same layout in place of an ad.
            LinearLayout nativeLayout = findViewById(R.id.nativeAdLayout);
            TextView errorMessage = new TextView(MainActivity.this);
            errorMessage.setText("Error while loading Native Ad");
            nativeLayout.addView(errorMessage);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_category);
        // The shared static flag gates ad loading. An exception from either ad call is caught, so
        // the rest of onCreate still builds the screen.
        if((DorlaNor_Const.isActive_Flag)){
            try {
                StartAppAd.showAd(this);
                // This asks for exactly one native ad. The result arrives later in
                // nativeAdListener, not here.
                startAppNativeAd.loadAd(new NativeAdPreferences()
                                .setAdsNumber(1)
                                .setAutoBitmapDownload(true)
                                .setPrimaryImageSize(4), nativeAdListener);
            }catch (Exception e){
            }

        }

        lin_back = findViewById(R.id.lin_back);
        lin_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The back control in the layout closes this screen.
                finish();
            }
        });

        txt_title = findViewById(R.id.txt_title);
        txt_title.setText(getResources().getString(R.string.app_name));
        list = getResources().getStringArray(R.array.categories);
        // The list is cleared, then filled to mirror the string array, so its indices match the
        // positions the adapter binds and the click handler reads.
        arrayList_catogories.clear();
        for (int i = 0; i < list.length; i++) {
            arrayList_catogories.add(list[i]);
        }

        category_recycle_view = findViewById(R.id.category_recycle_view);
        category_recycle_view.setHasFixedSize(true);
        // A frozen layout keeps the grid from relaying out or scrolling.
        category_recycle_view.setLayoutFrozen(true);
        // Two columns: with eight titles, positions 0 and 1 fill the first row, 2 and 3 the
        // second, and so on, for four rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        category_recycle_view.setLayoutManager(mLayoutManager);
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, arrayList_catogories,imgCat);
        category_recycle_view.setAdapter(categoryAdapter);

        ItemClickSupport.addTo(category_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
                // Either network type may be absent on the device
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // A CONNECTED state on either network type is enough. Any other state, such as
                // connecting, is treated as offline.
                if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                        || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED))
                {
                    // The next screen gets the category title and its grid position as the extras
                    // "Title" and "Position"; tapping the third cell sends position 2.
                    Intent a = new Intent(MainActivity.this, AllGIFActivtiy.class);
                    a.putExtra("Title", arrayList_catogories.get(position));
                    a.putExtra("Position", position);
                    startActivity(a);
                }
                else
                {
                    /** No internet dialog */
                    final Dialog customDialog = new Dialog(MainActivity.this);
                    // With no title bar and a transparent window background, only the
                    // no_internet_dialog layout shows. Tapping outside the dialog closes it.
                    customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDialog.setContentView(R.layout.no_internet_dialog);
                    customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customDialog.setCanceledOnTouchOutside(true);
                    Button btn_try_again = customDialog.findViewById(R.id.btn_try_again);
                    // "Try again" only closes the dialog; the connection is checked again when the
                    // user taps a category.
                    btn_try_again.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
