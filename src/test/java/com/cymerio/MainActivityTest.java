/*
 * Drives MainActivity and the screens it opens under Robolectric, checking views, started intents,
 * dialogs and toasts. start fakes the telephony feature before building the activity, click
 * presses a view and returns the next activity it started or null, and open checks that an intent
 * names the expected class before launching it. Every helper idles the main looper afterwards, so
 * posted work runs before the asserts. Started intents are consumed one by one, so each click in a
 * loop sees only its own intent.
 */
package com.cymerio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.ActionBar;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start(boolean telephony) {
        // Set before building, so anything that checks the feature while the activity is created
        // sees the chosen value.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, telephony);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Removes the intent from the shadow's queue and returns null when nothing was started, as
        // the no-telephony test expects.
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent must be explicit; an implicit one has no component, and this line would
        // throw.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsBannerAndContactButtons() {
        MainActivity activity = start(true);
        assertTrue(activity.getSupportActionBar().isShowing());

        InfiniteViewPager pager = activity.findViewById(R.id.banner)
                .findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        InfinitePagerAdapter adapter = (InfinitePagerAdapter) pager.getAdapter();
        Set<String> names = new HashSet<>();
        // getRealCount, because the infinite adapter reports a larger count so that it can loop
        // the slides.
        for (int i = 0; i < adapter.getRealCount(); i++) {
            names.add(adapter.getRealAdapter().getSliderView(i).getDescription());
        }
        // A set, so seven means seven different captions.
        assertEquals(7, names.size());

        int[] buttons = {R.id.btn_call_center, R.id.btn_offices, R.id.btn_mail_sales, R.id.btn_mail_support,
                R.id.btn_mail_administration, R.id.btn_whatsapp, R.id.btn_mail_soporte_fm};
        for (int id : buttons) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void recreatedMainKeepsBannerAndActionBar() {
        // recreate() destroys and rebuilds the activity as after a configuration change, so a
        // count of exactly seven shows the banner was rebuilt without duplicate slides.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        InfiniteViewPager pager = activity.findViewById(R.id.banner)
                .findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        assertEquals(7, ((InfinitePagerAdapter) pager.getAdapter()).getRealCount());
        assertEquals(ActionBar.DISPLAY_SHOW_HOME, activity.getSupportActionBar().getDisplayOptions());
    }

    @Test
    public void mailButtonsOpenChooserOnTheirAddress() {
        MainActivity activity = start(true);
        int[] buttons = {R.id.btn_mail_sales, R.id.btn_mail_support, R.id.btn_mail_administration, R.id.btn_mail_soporte_fm};
        String[] addresses = {"ventas@company.example", "soporte@company.example",
                "administracion@company.example", "fieldsupport@mail.example"};
        for (int i = 0; i < buttons.length; i++) {
            // Each button should start a chooser wrapping an ACTION_SENDTO intent whose data is
            // mailto: plus the address at the same index.
            Intent chooser = click(activity, buttons[i]);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:" + addresses[i], mail.getDataString());
        }
    }

    @Test
    public void menuItemsOpenTheirPages() {
        MainActivity activity = start(true);
        int[] items = {R.id.action_web, R.id.facebook, R.id.twiter, R.id.instagram};
        String[] pages = {"http://company.example/", "https://www.facebook.com/Example-Company-000000000000000/",
                "https://twitter.com/examplecompany/", "https://www.instagram.com/examplecompany/"};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns what the menu handler returned, so true means the item was
            // handled.
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
    }

    @Test
    public void backAsksToExitAndOnlyYesFinishes() {
        MainActivity activity = start(true);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.confirm_exit), shadowOf(dialog).getMessage().toString());
        // Choosing no must leave the activity running; the second back press then shows a new
        // dialog, which getLatestAlertDialog returns.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callCenterDialsWhereTheDeviceCanCall() {
        Intent dial = click(start(true), R.id.btn_call_center);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08000000000", dial.getDataString());
    }

    @Test
    public void callCenterTellsTheUserWhereTheDeviceCannotCall() {
        MainActivity activity = start(false);
        // Without telephony no activity starts, so click returns null and a toast explains why.
        assertNull(click(activity, R.id.btn_call_center));
        assertEquals(activity.getString(R.string.no_telephony), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsappButtonOpensAChatWithTheCompany() {
        // The click on the main screen yields the intent that open uses to launch
        // WhatsappActivity; its fragment's button is then clicked there.
        WhatsappActivity activity = open(WhatsappActivity.class, click(start(true), R.id.btn_whatsapp));
        Intent chat = click(activity, R.id.btn_whatsapp_chat);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://wa.me/" + activity.getString(R.string.whatsapp_number), chat.getDataString());
    }

    @Test
    public void officesListOpensAnOfficesMapAndDialsItsPhone() {
        OfficesActivity activity = open(OfficesActivity.class, click(start(true), R.id.btn_offices));
        ExpandableListView list = activity.findViewById(R.id.exp_list_view_offices);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        String[] names = {"Caracas", "Zulia", "Occidente", "Open World"};
        assertEquals(names.length, adapter.getGroupCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], adapter.getGroup(i));
        }

        // ZULIA is used as the group position; measure and layout make the list create the child
        // row, so its buttons can be found and clicked.
        list.expandGroup(MapsActivity.ZULIA);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // findViewById takes the first matching view; only the expanded group has a child row, so
        // this is Zulia's button.
        Intent map = click(activity, R.id.btn_office_map);
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(MapsActivity.ZULIA, map.getIntExtra("map", -1));
        assertEquals("Zulia", map.getStringExtra("name"));

        Intent dial = click(activity, R.id.btn_office_call);
        // Index 1 is Zulia's entry, the second office in the array.
        assertEquals("tel:" + activity.getResources().getStringArray(R.array.office_phones)[1], dial.getDataString());
    }

    @Test
    public void mapCentersOnTheOfficeWithItsMarker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class)
                .putExtra("map", MapsActivity.OCCIDENTE).putExtra("name", "Occidente");
        MapsActivity activity = open(MapsActivity.class, intent);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> map[0] = googleMap);

        assertEquals(8.598451, map[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(-71.140573, map[0].getCameraPosition().target.longitude, 1e-9);
        // A delta of 0 demands an exact zoom.
        assertEquals(17f, map[0].getCameraPosition().zoom, 0f);
        assertEquals(1, map[0].getMarkers().size());
        MarkerOptions marker = map[0].getMarkers().get(0);
        assertEquals("Occidente", marker.getTitle());
        // The LatLng in use has no equals, so this holds only if the camera and the marker share
        // one LatLng object.
        assertEquals(map[0].getCameraPosition().target, marker.getPosition());
    }
}
