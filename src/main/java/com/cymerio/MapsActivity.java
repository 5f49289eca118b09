/*
 * Shows one fixed location on a Google map. The location is chosen by the int extra "map" of the
 * starting intent, and the marker is labelled with the string extra "name". onCreate sets up the
 * up-arrow action bar and the same image banner as the main screen, then asks the map fragment for
 * its map asynchronously. onMapReady later resolves the code through getCoord, animates the camera
 * there and adds the marker. The options menu opens the website and social profiles as the other
 * screens do.
 */
package com.cymerio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * These are the codes callers put in the "map" extra; getCoord maps each one to a fixed
     * latitude and longitude.
     */
    public static final int CARACAS = 0;
    public static final int ZULIA = 1;
    public static final int OCCIDENTE = 2;
    public static final int OPEN_WORLD = 3;

    // Objeto Mapa
    private GoogleMap mapa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        iniActionBar();
        iniBanner();
        // Obtener el Fragmento de Maps y notificar cuando el mapa esté listo
        // para ser usado
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The fragment is looked up through the support manager because it is a
        // SupportMapFragment, expected in activity_maps under R.id.map. onMapReady runs later,
        // once the map is available, so the mapa field is still null when onCreate returns.
        mapFragment.getMapAsync(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home calls onBackPressed, which this class does not override, so it finishes the screen
        // the same way the back key does.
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
     * setDisplayOptions replaces all flags with DISPLAY_HOME_AS_UP alone, so the up arrow is shown
     * and the title is hidden. Nothing is set when the theme has no support action bar.
     */
    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_actionbar));
        }
    }

    /**
     * Builds the same banner as the main screen: one slide per entry, in HashMap key order, each
     * tagged with its name under "extra" in its own bundle.
     */
    private void iniBanner() {

        SliderLayout mostrarimagenes = (SliderLayout) findViewById(R.id.banner);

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

            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            mostrarimagenes.addSlider(textSliderView);
        }

        mostrarimagenes.setPresetTransformer(SliderLayout.Transformer.Accordion);

        mostrarimagenes.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mostrarimagenes.setCustomAnimation(new DescriptionAnimation());
        mostrarimagenes.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        mostrarimagenes.setDuration(4000);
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
     * Returns the location for one of the constant codes; for example ZULIA (1) gives
     * LatLng(10.662558, -71.606591). Any other value matches no case, leaves both at 0.0 and
     * yields LatLng(0.0, 0.0).
     */
    private LatLng getCoord(int coord) {

        Double lat = 0.0;
        Double lng = 0.0;

        switch (coord) {
            case CARACAS: {
                //Caracas
                lat = 10.484520;
                lng = -66.855149;
                break;
            }
            case ZULIA: {
                //Zulia
                lat = 10.662558;
                lng = -71.606591;
                break;
            }
            case OCCIDENTE: {
                //Occidente
                lat = 8.598451;
                lng = -71.140573;
                break;
            }
            case OPEN_WORLD: {
                //Open World
                lat = 8.2835773;
                lng = -62.757649;
                break;
            }
        }

        return new LatLng(lat, lng);
    }

    /**
     * Manipula el mapa cuando esta disponible: centra la camara en la
     * posicion pedida y agrega un marcador.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the map in the field; the field stays null until this callback has run.
        mapa = googleMap;

        Intent intent = getIntent();
        // A missing "map" extra defaults to 0, so the map falls back to the CARACAS location.
        int coordMap = intent.getIntExtra("map", 0);

        LatLng coordenada = getCoord(coordMap);

        // Mueve la camara centrando en ubicacion con zoom x17
        CameraUpdate miUbicacion = CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(coordenada).zoom(17)
                        .build());

        // animateCamera moves the view smoothly from the map's starting position. The marker below
        // is added straight away, without waiting for the animation to finish.
        mapa.animateCamera(miUbicacion);

        // The title comes from the "name" extra; getStringExtra returns null when that extra is
        // absent.
        mapa.addMarker(new MarkerOptions().position(coordenada).title(intent.getStringExtra("name")));

    }
}
