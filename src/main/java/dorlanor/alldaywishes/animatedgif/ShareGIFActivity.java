package dorlanor.alldaywishes.animatedgif;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the GIF drawable given as "MY_GIF" and shares it through the system's share sheet.
 */
public class ShareGIFActivity extends AppCompatActivity {
    int myGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_gif);
        myGif = getIntent().getIntExtra("MY_GIF", 0);
        ImageView img_gif = findViewById(R.id.img_gif);
        img_gif.setImageResource(myGif);

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other apps read the GIF itself through its android.resource URI; no file is written.
                Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + myGif);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/gif");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
