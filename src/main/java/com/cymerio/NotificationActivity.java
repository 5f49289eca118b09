/*
 * Shows a single pushed message. The starting intent's extras supply a "title" shown as plain text
 * and a "message" rendered as HTML in a WebView. Opening the screen cancels every notification
 * this app has posted. The back key and the home item both replace this screen with a new
 * MainActivity, so leaving always ends on the main screen.
 */
package com.cymerio;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class NotificationActivity extends AppCompatActivity {

    private WebView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        iniActionBar();

        Intent in = getIntent();
        // Both the "title" and the "message" strings are read from this extras bundle.
        Bundle data = in.getExtras();

        TextView title = (TextView) findViewById(R.id.txt_notification_title);
        title.setText(data.getString("title"));

        content = (WebView) findViewById(R.id.wv_notification_content);
        WebSettings settings = content.getSettings();
        // JavaScript is turned on so that scripts inside the message HTML can run.
        settings.setJavaScriptEnabled(true);
        // Clears the cache, including disk files because true is passed, and the history, then
        // blanks the view before the new message is loaded.
        content.clearCache(true);
        content.clearHistory();
        content.loadUrl("about:blank");
        // The base URL "test" is what relative links inside the message resolve against. The
        // content is handed over as a UTF-8 HTML string, not as a URL to fetch.
        content.loadDataWithBaseURL("test", data.getString("message"),
                "text/html", "UTF-8", null);

        NotificationManager notManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the one that opened
        // this screen.
        notManager.cancelAll();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_web: {
                WebSiteOWC();
                return true;
            }
            case R.id.facebook: {
                FaceOWC();
                return true;
            }
            case R.id.twiter: {
                TwiterOWC();
                return true;
            }
            case R.id.instagram: {
                InstagramOWC();
                return true;
            }
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * super is not called. A new MainActivity is started and this one finishes, so back leads to
     * the main screen even when this screen was opened from a notification.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(NotificationActivity.this,
                MainActivity.class);
        startActivity(intent);
        NotificationActivity.this.finish();
    }

    public void WebSiteOWC() {

        Uri uri = Uri.parse("http://company.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }

    public void TwiterOWC() {

        Uri uri = Uri.parse("https://twitter.com/examplecompany/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }

    public void FaceOWC() {

        Uri uri = Uri.parse("https://www.facebook.com/Example-Company-000000000000000/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }

    public void InstagramOWC() {

        Uri uri = Uri.parse("https://www.instagram.com/examplecompany/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }

    /**
     * Replaces all flags with DISPLAY_HOME_AS_UP, which shows the up arrow; its home id is routed
     * to onBackPressed.
     */
    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_actionbar));
        }
    }
}
