package dorlanor.alldaywishes.animatedgif;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Launcher screen. It stores the screen width that AllListAdapter sizes its cells from, opens the
 * categories, sends back to the exit confirmation and closes when that screen's Yes broadcasts
 * "ACTION_CLOSE".
 */
public class TapToStartActivity extends AppCompatActivity {

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("screenWidth", displayMetrics.widthPixels).apply();
        registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TapToStartActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AdViewExitActivity.class));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    /**
     * One promoted app of the exit screen. The fetched list is kept in arrAdDataExit for the rest
     * of the process, so the exit screen requests it only once.
     */
    public static class AdData {
        private static ArrayList<AdData> arrAdDataExit = new ArrayList<>();
        private String app_name;
        private String package_name;
        private String app_icon;

        public static ArrayList<AdData> getArrAdDataExit() {
            return arrAdDataExit;
        }

        public static void setArrAdDataExit(ArrayList<AdData> arrAdDataExit) {
            AdData.arrAdDataExit = arrAdDataExit;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }
    }
}
