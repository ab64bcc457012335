/*
 * Shows an exit confirmation screen with a three-column grid of promoted apps and Yes and No
 * buttons. The ads come from the list held by TapToStartActivity.AdData. When that list is empty,
 * an AsyncTask posts this app's package name to the ad service, parses the entries into the list,
 * and then calls showAd on the main thread. Tapping an ad opens its store page. Yes sends the
 * "ACTION_CLOSE" broadcast and finishes, No only finishes, and Back is ignored.
 */
package dorlanor.alldaywishes.animatedgif;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdViewExitActivity extends Activity implements View.OnClickListener {
    /**
     * Reassigned from the shared AdData store in setUpViews and showAd and appended to by
     * getAdDataExit; the adapter receives this same list, so grid positions index it directly.
     */
    ArrayList<TapToStartActivity.AdData> arrAdData = new ArrayList<>();
    TextView txt_nav;
    TextView txt_privacyPolicy;
    private Context mContext;
    Button btnYes;
    Button btnNo;
    /**
     * Loaded by the AdViewAdapter constructor and started on every bound icon, so all icons share
     * this one Animation instance.
     */
    private Animation animBlink;
    /**
     * Base of the ad-service endpoint; getAdDataExit appends the script name to it.
     */
    public static final String HOST_URL = "http://ads.example/lifestyle_adservice/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws when the
        // feature is requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);
        mContext = AdViewExitActivity.this;
        setUpViews();

    }

    /**
     * Wires the privacy link and both buttons before any ads exist, so the screen works even if
     * the ad fetch never succeeds.
     */
    private void setUpViews() {
        txt_nav = findViewById(R.id.txt_nav);
        txt_privacyPolicy = findViewById(R.id.txt_exit_privacy);
        // ADS_BY is parsed as HTML, so any markup in it is rendered as styled, clickable-looking
        // text.
        Spanned pp = Html.fromHtml(DorlaNor_Const.ADS_BY);
        txt_privacyPolicy.setTextColor(Color.WHITE);

        txt_privacyPolicy.setText(pp);
        txt_privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pp = new Intent(mContext, Privacy_Policy_activity.class);
                // If a Privacy_Policy_activity is already in the task, the activities above it are
                // closed and that instance is reused instead of a second one being stacked.
                pp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(pp);

            }
        });
        btnYes = findViewById(R.id.btnyes);
        btnNo = findViewById(R.id.btnno);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        arrAdData = TapToStartActivity.AdData.getArrAdDataExit();
        // Cached ads are shown at once; only an empty list starts the background fetch, whose
        // onPostExecute calls showAd.
        if (arrAdData.size() > 0) {
            showAd();
        } else {
            new AdDataExitFetch().execute();
        }

    }


    /**
     * Swallowing Back means this screen only finishes through Yes or No.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnyes:
                // The broadcast goes out before finish so that listeners for "ACTION_CLOSE" are
                // told; No finishes without it.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                this.finish();
                break;
            case R.id.btnno:
                this.finish();
                break;

        }
    }

    private void showAd() {
        // Re-reads the shared store because after a fetch the entries were published there through
        // setArrAdDataExit. If it is still empty, for example because the fetch failed or success
        // was not 1, the grid is never built.
        arrAdData = TapToStartActivity.AdData.getArrAdDataExit();
        if (arrAdData.size() > 0) {
            ad_exit_recycle_view = this.findViewById(R.id.ad_exit_recycle_view);
            ad_exit_recycle_view.setHasFixedSize(true);
            // Freezing the layout stops the grid from scrolling or relayouting.
            ad_exit_recycle_view.setLayoutFrozen(true);
            // Three columns, so six fetched ads fill two rows.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            ad_exit_recycle_view.setLayoutManager(gridLayoutManager);
            AdViewAdapter adViewAdapter = new AdViewAdapter(mContext, arrAdData);
            ad_exit_recycle_view.setAdapter(adViewAdapter);
            ItemClickSupport.addTo(ad_exit_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // The position indexes arrAdData, the same list the adapter shows, so the
                    // tapped cell and the opened package match.
                    gotoAppStore(arrAdData.get(position).getApp_name(), arrAdData.get(position).getPackage_name());
                }
            });
        } else {
            callWhenAdNotVisible();
        }
    }

    RecyclerView ad_exit_recycle_view;

    private void gotoAppStore(String appName, String package_name) {
        try {
            // Tries the market: scheme first. On a device with no app for it,
            // ActivityNotFoundException is thrown and the web store page for the same package is
            // opened instead.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
        }
    }

    /**
     * Binds each AdData in the list passed to the constructor to one cell, showing its icon and
     * its app name.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {
        ArrayList<TapToStartActivity.AdData> data = new ArrayList<>();
        Context context;

        public AdViewAdapter() {
        }

        public AdViewAdapter(Context context, final ArrayList<TapToStartActivity.AdData> data) {
            this.data = data;
            this.context = context;
            // Writes the activity's animBlink field, so building an adapter replaces the animation
            // every cell starts.
            animBlink = AnimationUtils.loadAnimation(context, R.anim.blink);
        }


        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem_exit, parent, false);
            return new AdViewHolderView(itemView);
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            TapToStartActivity.AdData ad = data.get(position);
            // Picasso fills the icon asynchronously, so the blink starts even before the image has
            // arrived.
            Picasso.get().load(ad.getApp_icon()).into(holder.appicon);
            holder.appicon.startAnimation(animBlink);
            holder.appname.setText(ad.getApp_name());
            holder.appname.setTextSize(12);
            // The selected state is what lets a marquee-ellipsized TextView scroll a name that is
            // too long.
            holder.appname.setSelected(true);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }


    }

    private void callWhenAdNotVisible() {

    }

    /**
     * Runs the blocking HTTP call off the main thread; onPostExecute runs on the main thread,
     * where showAd can touch views.
     */
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Void... voids) {
            getAdDataExit();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            showAd();
        }
    }

    /**
     * Sends a form POST whose only field is packagename, set to this app's package. It expects
     * JSON with an integer "success", and when that is 1, a "data" array whose entries carry
     * app_name, app_desc, package_name and app_icon strings. Only indices 0 to 5 are read. Fewer
     * than six entries, a missing field or a network error throws, the catch swallows it, and the
     * ads added before the throw stay in the list. Only doInBackground calls this.
     */
    private void getAdDataExit() {
        HttpClient client = new DefaultHttpClient();
        String url = HOST_URL + "getadexit.php";
        HttpPost httpPost = new HttpPost(url);
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(3);
            params.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = client.execute(httpPost);
            String resp_server = EntityUtils.toString(response.getEntity());
            JSONObject objServerResponse = new JSONObject(resp_server);
            success = objServerResponse.getInt("success");
            if (success == 1) {
                JSONArray products_arr = objServerResponse.getJSONArray("data");
                for (int i = 0; i < 6; i++) {
                    JSONObject data = products_arr.getJSONObject(i);
                    String app_name = data.getString("app_name");
                    // required field, value not used
                    data.getString("app_desc");
                    String package_name = data.getString("package_name");
                    String app_icon = data.getString("app_icon");
                    TapToStartActivity.AdData exit_addata = new TapToStartActivity.AdData();
                    exit_addata.setApp_name(app_name);
                    exit_addata.setPackage_name(package_name);
                    exit_addata.setApp_icon(app_icon);
                    arrAdData.add(exit_addata);
                    // The store is updated after each item, so a partial result is already
                    // published if a later entry throws.
                    TapToStartActivity.AdData.setArrAdDataExit(arrAdData);
                }
            }
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Set from the last response; any value other than 1 leaves the ad list untouched.
     */
    int success = 0;
}
