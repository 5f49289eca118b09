/*
 * Drives the app's main screen: onCreate sets the layout, inserts a fragment of contact buttons,
 * sets up the action bar, fills the image banner and runs push and telephony setup. The contact
 * buttons use three click paths: CallClickListener for the call button, EmailSend for the mail
 * buttons, and the fragment's own onClick for the buttons that open WhatsappActivity and
 * OfficesActivity. The options menu opens the website and social profiles in outside apps. Both
 * the back key and the home item lead to an exit confirmation dialog instead of closing the screen
 * at once.
 */
package com.cymerio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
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
import android.widget.Button;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.cymerio.config.SystemFeature;
import com.cymerio.gcm.GCMHelper;
import com.cymerio.listeners.CallClickListener;

import java.util.HashMap;

public class MainActivity extends AppCompatActivity {

    /**
     * Points to this instance once onCreate has run; it is null before then.
     */
    protected MainActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A null bundle means a first creation. On recreation the fragment manager restores the
        // earlier PlaceholderFragment by itself, so adding it again would stack a second copy in
        // R.id.container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();
        }

        activity = this;

        iniActionBar();

        iniBanner();

        // Sits outside the null check, so it runs on every creation, including each recreation
        // after a configuration change.
        new GCMHelper(this).iniPush();

        SystemFeature.checkTelephony(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu whose web and social items are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the event consumed, and unknown ids go to the
        // superclass. The home item calls onBackPressed, so it shows the same exit dialog as the
        // back key.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when the theme provides no support action bar. setDisplayOptions replaces every
     * display flag with DISPLAY_SHOW_HOME alone, so the title is hidden and only the launcher icon
     * set next is shown on the background.
     */
    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_actionbar));
        }
    }

    /**
     * Builds one slide per name-to-drawable entry; the seven keys are distinct, so seven slides
     * are added. They are added in HashMap key order, which does not follow the order of the put
     * calls.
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

            // Gives each slide its own bundle holding its banner name under "extra", so code that
            // later receives the slide can tell which entry it shows.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            mostrarimagenes.addSlider(textSliderView);
        }

        mostrarimagenes.setPresetTransformer(SliderLayout.Transformer.Accordion);

        mostrarimagenes.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mostrarimagenes.setCustomAnimation(new DescriptionAnimation());
        // The indicator is placed at center bottom and then hidden, so no page dots appear over
        // the banner.
        mostrarimagenes.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        mostrarimagenes.setDuration(4000);
    }

    /**
     * Must stay public and static so the framework can recreate it through its no-argument
     * constructor when the activity is rebuilt.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {

        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);

            Button btn_call_center = (Button) rootView.findViewById(R.id.btn_call_center);
            Button btn_offices = (Button) rootView.findViewById(R.id.btn_offices);
            Button btn_mail_sales = (Button) rootView.findViewById(R.id.btn_mail_sales);
            Button btn_mail_support = (Button) rootView.findViewById(R.id.btn_mail_support);
            Button btn_mail_administration = (Button) rootView.findViewById(R.id.btn_mail_administration);
            Button btn_whatsapp = (Button) rootView.findViewById(R.id.btn_whatsapp);
            Button btn_mail_fm_support = (Button) rootView.findViewById(R.id.btn_mail_soporte_fm);

            // Phone and mail buttons get their own listener objects bound to a fixed number or
            // address. getActivity is non-null here because onCreateView runs while the fragment
            // is attached.
            btn_call_center.setOnClickListener(new CallClickListener(getActivity(), "08000000000"));
            btn_mail_sales.setOnClickListener(new EmailSend(getActivity(), "ventas@company.example"));
            btn_mail_support.setOnClickListener(new EmailSend(getActivity(), "soporte@company.example"));
            btn_mail_administration.setOnClickListener(new EmailSend(getActivity(), "administracion@company.example"));
            btn_mail_fm_support.setOnClickListener(new EmailSend(getActivity(), "fieldsupport@mail.example"));

            // These two buttons share this fragment as their listener and are told apart by view
            // id in onClick.
            btn_offices.setOnClickListener(this);
            btn_whatsapp.setOnClickListener(this);

            return rootView;
        }

        @Override
        public void onClick(View v) {
            // Only the two ids registered in onCreateView are handled; any other id falls through
            // with no action.
            switch (v.getId()) {
                case R.id.btn_whatsapp: {

                    Intent iWhatsapp = new Intent(getActivity(), WhatsappActivity.class);
                    getActivity().startActivity(iWhatsapp);

                    break;
                }
                case R.id.btn_offices: {

                    Intent iOffices = new Intent(getActivity(), OfficesActivity.class);
                    getActivity().startActivity(iOffices);

                    break;
                }
            }
        }
    }

    /**
     * Opens a mail composer addressed to one fixed recipient; the activity and address passed in
     * are kept for the listener's lifetime.
     */
    public static class EmailSend implements View.OnClickListener {

        private Activity activity;
        private String recipient;

        public EmailSend(Activity activity, String recipient) {
            this.activity = activity;
            this.recipient = recipient;
        }

        @Override
        public void onClick(View v) {

            // The recipient is appended unencoded after the mailto: scheme. ACTION_SENDTO with
            // that URI limits matching apps to mail handlers, and the chooser lists them every
            // time under the title Enviar Correo.
            Uri uri = Uri.parse("mailto:" + recipient);

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(uri);
            activity.startActivity(Intent.createChooser(intent, "Enviar Correo"));
        }

    }

    /**
     * This handler and the three below each fire ACTION_VIEW on a fixed URI and let the system
     * pick the app. startActivity throws ActivityNotFoundException when no installed app can view
     * the URI.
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
     * Back never closes the screen directly. super is not called, and only the dialog's positive
     * button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        confirmExit().show();
    }

    /**
     * Builds a fresh dialog on each call. The negative button's empty listener still closes it,
     * because AlertDialog buttons dismiss the dialog by default.
     */
    private Dialog confirmExit() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                finish();

                            }
                        })
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

        return builder.create();
    }
}
