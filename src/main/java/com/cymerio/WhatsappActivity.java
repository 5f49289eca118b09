/*
 * Shows a screen whose container holds WhatsappFragment, with an image banner above it and an
 * action bar menu of web links. onCreate inflates activity_main, adds the fragment only on a fresh
 * start, then sets up the action bar and the banner, which both need the inflated views. Every
 * link, from the menu or from the fragment's chat button, becomes an ACTION_VIEW intent for a
 * fixed URL handed to startActivity. The home item instead runs onBackPressed.
 */
package com.cymerio;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.util.HashMap;

public class WhatsappActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment it already held in container,
        // so adding one then would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new WhatsappFragment())
                    .commit();
        }

        // Both run after setContentView because iniBanner looks up the banner view in the inflated
        // layout; before that, findViewById would give null and addSlider would throw.
        iniActionBar();
        iniBanner();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled id returns true to mark the item consumed; any other id goes to the
        // superclass.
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

    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // setDisplayOptions(int) replaces every display flag at once, so only the up arrow
            // stays on and flags such as the title are switched off.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_actionbar));
        }
    }

    private void iniBanner() {

        SliderLayout mostrarimagenes = (SliderLayout) findViewById(R.id.banner);

        // A HashMap keeps no insertion order, so the slides appear in the hash order of their
        // captions, not in the order put here; a repeated caption would replace the earlier entry.
        HashMap<String, Integer> file_maps = new HashMap<>();
        file_maps.put("Fuerza M\u00f3vil 2", R.drawable.banner_7);
        file_maps.put("Open Suite", R.drawable.banner_1);
        file_maps.put("PIPF", R.drawable.banner_2);
        file_maps.put("Open Console", R.drawable.banner_3);
        file_maps.put("Soluciones", R.drawable.banner_6);
        file_maps.put("Whatsapp", R.drawable.banner_4);
        file_maps.put("Fuerza M\u00f3vil", R.drawable.banner_5);
        for (String name : file_maps.keySet()) {
            DefaultSliderView textSliderView = new DefaultSliderView(this);
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            // bundle() must come before getBundle(), which returns the bundle just attached; the
            // slide caption is stored in it under "extra".
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            mostrarimagenes.addSlider(textSliderView);
        }

        mostrarimagenes.setPresetTransformer(SliderLayout.Transformer.Accordion);

        mostrarimagenes.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mostrarimagenes.setCustomAnimation(new DescriptionAnimation());
        mostrarimagenes.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        // Milliseconds between automatic slide changes, so each slide stays for 4 seconds.
        mostrarimagenes.setDuration(4000);
    }

    /**
     * Like the three methods below, hands a fixed URL to whatever app handles ACTION_VIEW; if none
     * does, startActivity throws ActivityNotFoundException.
     */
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
     * Static, so the system can rebuild it through its no-argument constructor when the activity
     * is recreated.
     */
    public static class WhatsappFragment extends Fragment implements View.OnClickListener {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            View view = inflater.inflate(R.layout.fragment_whatsapp, container, false);

            view.findViewById(R.id.btn_whatsapp_chat).setOnClickListener(this);

            return view;
        }

        @Override
        public void onClick(View v) {

            // The number comes from a string resource and is appended unchanged, so a value of 123
            // gives wa.me/ followed by 123.
            Uri uri = Uri.parse("https://wa.me/" + getString(R.string.whatsapp_number));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    }
}
