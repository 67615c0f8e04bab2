/*
 * Shows the app's about page: it fetches the "about_us" page content from the API, fills the text
 * views with the returned settings, and places a single marker for the returned coordinates on an
 * embedded map. The map and the network reply arrive asynchronously and in either order, so both
 * paths store into or read the shared mLat/mLng fields and call setLocation. Once the data is
 * loaded, tapping the address, phone, email or website views hands the matching value to another
 * app through an intent. ini must run first in onCreate because every later step uses mActivity or
 * loadingAndDialog.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.eldarel.mypet.Models.PagesInfo;
import com.eldarel.mypet.Models.Settings;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.Objects;

/**
 * Activity whose views are bound by ButterKnife in ini; the toolbar title, layout and back-button
 * settings come from the BaseActivity overrides below.
 */
public class AboutAppActivity extends BaseActivity {
    @BindView(R.id.txt_track_Address)
    TextView txtTrackAddress;
    @BindView(R.id.txt_about)
    TextView txt_about;
    @BindView(R.id.txt_website)
    TextView txt_website;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_mobile_number)
    TextView txtMobileNumber;
    @BindView(R.id.txt_send_message)
    TextView txtSendMessage;
    @BindView(R.id.txt_email_address)
    TextView txtEmailAddress;
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    /**
     * Coordinates from the last successful page load; they stay 0.0 until setInfoData assigns
     * them.
     */
    private double mLat, mLng;
    /**
     * Null until onMapReady runs; setLocation checks it so a reply that arrives before the map is
     * ready only updates the fields.
     */
    private GoogleMap mGoogleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ini();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        (Objects.requireNonNull(mapFragment)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mGoogleMap = googleMap;
                // Uses whatever mLat/mLng hold when the map becomes ready; both stay 0.0 until
                // setInfoData has assigned them, and setInfoData then moves the marker itself.
                setLocation(mLat, mLng);
            }
        });
        // With no connection, no request is made and a toast is shown, so the views keep their
        // layout text and the map stays at 0.0, 0.0 if it is ready.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            loadingAndDialog.showLoading();
            jsonGetPageContent();
        } else
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        // The contact button works even when the page content failed to load, since it needs no
        // server data.
        txtSendMessage.setOnClickListener(view -> StaticMethods.openActivityWithoutData(mActivity, ContactUsActivity.class, false));


    }

    /**
     * Draws one marker at the given point and animates the camera to it at zoom level 14; clear()
     * runs first so a second call, for example from both onMapReady and setInfoData, leaves only
     * one marker.
     */
    private void setLocation(double lat, double lng) {
        if (mGoogleMap != null) {
            LatLng location = new LatLng(lat, lng);
            mGoogleMap.clear();
            mGoogleMap.addMarker(new MarkerOptions().position(location).title("").snippet(""));

            CameraPosition cameraPosition = new CameraPosition.Builder().target(location).zoom(14).build();
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }


    @Override
    protected String getToolBarTitle() {
        return getString(R.string.about_app);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about_app;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }

    /**
     * Binds the annotated views before anything touches them; the toolbar back icon just closes
     * the activity.
     */
    private void ini() {
        ButterKnife.bind(this);
        OnImgBackItemClickListener(this::finish);
        mActivity = this;
        loadingAndDialog = new LoadingAndDialog(this);
    }

    private void jsonGetPageContent() {
        // The callback runs on success or error, then onFinish dismisses the loading dialog shown
        // in onCreate in either case.
        new ApiMethods(mActivity).jsonPagesContent("about_us",new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject obj) {
                if (obj.isSuccess()) {
                    // A successful response is expected to carry a PagesInfo; the cast assumes the
                    // "about_us" request type.
                    PagesInfo mPagesInfo = (PagesInfo) obj.getData();
                    setInfoData(mPagesInfo);

                } else
                    StaticMethods.showSnack(mActivity, obj.getMessage(), true);
            }

            @Override
            public void onFailure(Object o, String Message) {
                StaticMethods.showSnack(mActivity, Message, true);


            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });

    }


    /**
     * A null result is ignored, leaving the views and the map untouched; otherwise the text views,
     * coordinates and click handlers are all set from this one object.
     */
    private void setInfoData(final PagesInfo pagesInfo) {
        if (pagesInfo != null) {
            Settings mSettings = pagesInfo.getSettings();
            txtEmailAddress.setText(mSettings.getEmail());
            // The page body is HTML, so it is converted by parseHtml before display rather than
            // shown as raw markup.
            txt_about.setText(StaticMethods.parseHtml(pagesInfo.getValue()));
            txtMobileNumber.setText(mSettings.getMobile());
            txtAddress.setText(mSettings.getAddress());
            txt_website.setText(mSettings.getUrl());
            mLat = pagesInfo.getSettings().getLat();
            mLng = pagesInfo.getSettings().getLng();
            setLocation(mLat, mLng);
            // Each click handler reads its value from the captured pagesInfo at click time, not
            // from the text views.
            txtTrackAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a directions request with an empty start point and the stored lat,lng
                    // as the destination, so the maps handler starts from its own current
                    // location.
                    String uri = "http://maps.google.com/maps?saddr=&daddr=" + pagesInfo.getSettings().getLat() + "," + pagesInfo.getSettings().getLng() + "&directionsmode=driving";
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(uri));
                    startActivity(intent);
                }
            });
            txtMobileNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + pagesInfo.getSettings().getMobile()));
                    startActivity(intent);
                }
            });

            // ACTION_SENDTO with a mailto URI limits the chooser to email apps; subject and body
            // come from string resources.
            txtEmailAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", pagesInfo.getSettings().getEmail(), null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title));
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_content));

                    startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
                }
            });
            txt_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // This listener replaces the one set just above, so a website tap opens the stored
            // URL.
            txt_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    openChrome(pagesInfo.getSettings().getUrl());
                }
            });
        }

    }

    /**
     * Tries to open the URL in the Chrome package first; if that package is not installed,
     * startActivity throws ActivityNotFoundException and the intent is resent with no package so
     * any browser can handle it.
     */
    private void openChrome(String url) {
        Intent browse = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));

        // NEW_TASK puts the browser in its own task instead of this activity's.
        browse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browse.setPackage("com.android.chrome");
        try {
            startActivity(browse);
        } catch (ActivityNotFoundException ex) {
            browse.setPackage(null);
            startActivity(browse);
        }
    }



}
