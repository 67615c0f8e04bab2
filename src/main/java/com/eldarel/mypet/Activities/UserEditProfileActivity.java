/*
 * Lets a user edit their profile, prefilled from the user held in PreferenceClass. ini binds the
 * views and fills the name, mobile, email and photo. It then requests the pet list, sets up the
 * gender spinner and adds validation, and the pet and gender fields follow the spinner choices.
 * Picking a photo asks for camera and storage permission, opens an image picker and keeps the
 * chosen path. On submit, once the user is online and the fields are valid, the form is sent. A
 * successful reply is saved as the stored user with the old token kept, and the screen closes with
 * RESULT_OK.
 */
package com.eldarel.mypet.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.eldarel.mypet.Models.ParseEditProfile;
import com.eldarel.mypet.Models.Pets;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.squareup.picasso.Picasso;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;

import net.alhazmy13.gota.Gota;

public class UserEditProfileActivity extends BaseActivity {
    @BindView(R.id.img_profile)
    ImageView imgProfile;
    @BindView(R.id.img_choose_profile)
    ImageView imgChooseProfile;
    @BindView(R.id.edit_full_name)
    EditText editFullName;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.spinner_bet_type)
    MaterialSpinner spinnerBetType;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.spinner_gender)
    MaterialSpinner spinnerGender;
    @BindView(R.id.btn_request)
    Button btnRequest;
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    private PreferenceClass preferenceClass;
    private AwesomeValidation mAwesomeValidation;
    /**
     * Holds the picked image's path. It stays empty until a picture is picked and is sent as the
     * photo either way.
     */
    private String imgAccountPath = "";
    /**
     * Pet and gender ids sent with the update; 0 until a value is chosen or filled in from the
     * stored user, or, for the pet, until the list loads and the spinner shows its first pet.
     */
    private int pet = 0;
    private int gender = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        // Photo picking goes through permissionRequest, which opens the picker only when every
        // requested permission is granted.
        imgChooseProfile.setOnClickListener(view -> {
            permissionRequest();
        });
        btnRequest.setOnClickListener(view -> {
            if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                if (checkData()) {
                    loadingAndDialog.showLoading();
                    jsonUpdateProfile();

                }
            } else
                StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        });
    }

    private void jsonUpdateProfile() {
        // The request body is built from the current field texts, the picked image path and the
        // tracked pet and gender ids.
        ParseEditProfile parseEditProfile = new ParseEditProfile();
        parseEditProfile.setFull_name(editFullName.getText().toString());
        parseEditProfile.setEmail(editEmail.getText().toString());
        parseEditProfile.setMobile(editMobile.getText().toString());
        parseEditProfile.setPhoto(imgAccountPath);
        parseEditProfile.setPet(pet);
        parseEditProfile.setGender(gender);
        new ApiMethods(mActivity).jsonUserEditProfile(parseEditProfile, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    User user = (User) responseObject.getData();
                    // The returned user is saved with the stored user's token, minus any "Bearer "
                    // text, so a stored "Bearer X" is saved as "X". A stored user must exist,
                    // because getUser() is used here without a null check.
                    String token = preferenceClass.getUser().getToken().replace("Bearer ", "");
                    user.setToken(token);

                    preferenceClass.setUser(user);
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), false);
                    setResult(RESULT_OK);
                    finish();
                } else
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
            }

            @Override
            public void onFailure(Object object, String errorBody) {
                StaticMethods.showSnack(mActivity, errorBody, true);

            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }


    private void petTypes() {
        new ApiMethods(mActivity).jsonGetPets(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // An unsuccessful response is ignored, so pet keeps its value.
                    ArrayList<Pets> dataPets = (ArrayList<Pets>) responseObject.getData();
                    setPets(dataPets);
                }
            }

            @Override
            public void onFailure(Object object, String errorBody) {
                Toast.makeText(mActivity, "" + errorBody, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void setPets(ArrayList<Pets> data) {
        // An empty list changes nothing, and pet stays 0.
        if (data.size() > 0) {
            ArrayList<String> pets = new ArrayList<>();
            for (Pets pets1 : data) {
                pets.add(pets1.getName());
            }
            // Names are added in list order, so spinner position i maps to data.get(i).
            spinnerBetType.setItems(pets);
            pet = data.get(0).getId();
            spinnerBetType.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
                pet = data.get(position).getId();
            });
            // After pet defaults to the first item, the stored user's pet is selected if it is in
            // the list, and its id is taken. For ids [4, 7, 9] and a stored pet 7, index 1 is
            // selected and pet becomes 7. With no match, the first id, 4, stays.
            for (int i = 0; i < data.size(); i++) {
                if (preferenceClass.getUser().getPet() != null && data.get(i).getId() == preferenceClass.getUser().getPet().getId()) {
                    spinnerBetType.setSelectedIndex(i);
                    pet = data.get(i).getId();
                }
            }
        }


    }


    private void permissionRequest() {
        // Asks for camera and both storage permissions under request id 1. getPicture runs only
        // when all are granted, and any denial does nothing.
        new Gota.Builder(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .requestId(1)
                .setListener((requestCode, responseObject) -> {
                    if (responseObject.isAllGranted()) {
                        getPicture();
                    }
                })
                .check();
    }

    private void getPicture() {
        Intent intent = new Intent(this, ImagePickActivity.class);
        // Request code 256 links the picker result to onActivityResult, and MaxNumber 1 limits the
        // choice to a single image.
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        startActivityForResult(intent, 256);

    }

    private boolean checkData() {
        if (!mAwesomeValidation.validate())
            return false;

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 256 is used. A null intent or an empty list leaves the shown
        // photo and the stored path unchanged.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                if (list != null && list.size() > 0) {
                    // The first picked file is displayed, and its path is kept for the update
                    // request.
                    Glide.with(mActivity).load(list.get(0).getPath()).into(imgProfile);
                    imgAccountPath = list.get(0).getPath();
                }
            }
        }
    }

    private void ini() {
        // mActivity is set first because the loading dialog, the API calls and the validation all
        // use it. Binding must come before fillData, fillGender and the validation setup, which
        // all touch the views.
        mActivity = this;
        ButterKnife.bind(this);
        preferenceClass = new PreferenceClass(this);
        loadingAndDialog = new LoadingAndDialog(mActivity);
        OnImgBackItemClickListener(() -> finish());
        fillData();
        // The pet request is asynchronous and its callback fills the spinner later, while gender
        // is set up immediately.
        petTypes();
        fillGender();
        myAwesomeValidation();
    }

    private void fillGender() {
        ArrayList<String> gender = new ArrayList<>();
        gender.add(getString(R.string.male));
        gender.add(getString(R.string.female));
        spinnerGender.setItems(gender);
        // Spinner position 0 (male) maps to gender id 1, and any other position maps to 2.
        spinnerGender.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
            if (position == 0)
                this.gender = 1;
            else
                this.gender = 2;
        });
        if (preferenceClass.getUser() != null) {
            // The stored gender id picks the spinner index: "1" gives index 0 and anything else
            // gives 1. The id must be numeric text, because Integer.valueOf throws otherwise.
            spinnerGender.setSelectedIndex(preferenceClass.getUser().getGenderId().equals("1") ? 0 : 1);

            this.gender = Integer.valueOf(preferenceClass.getUser().getGenderId());
        }
    }

    private void fillData() {
        // Without a stored user, every field keeps its layout default.
        if (preferenceClass.getUser() != null) {
            User user = preferenceClass.getUser();
            editFullName.setText(user.getFull_name());
            // The mobile number is split at its first "965". When that is a prefix with digits
            // after it, only the part after it is shown. For example, "96512345678" becomes "" and
            // "12345678", so "12345678" is shown; otherwise the full number is shown.
            String[] numbs = user.getMobile().split("965", 2);
            if (numbs.length == 2 && numbs[0].isEmpty() && !numbs[1].isEmpty()) {
                editMobile.setText(numbs[1]);
            } else
                editMobile.setText(user.getMobile());
            editEmail.setText(user.getEmail());
            // The photo is loaded only when its URL is non-empty, and fit() scales it to the
            // ImageView's size.
            if (!Strings.isNullOrEmpty(user.getPhoto())) {
                Picasso.get().load(user.getPhoto()).fit().into(imgProfile);
            }
        }
    }

    private void myAwesomeValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.RED);
        // Each field must hold at least one non-whitespace character. Blank fields are coloured
        // red and block the update.
        mAwesomeValidation.addValidation(mActivity, R.id.edit_full_name, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_email, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_mobile, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.edit_profile);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_edit_profile;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }
}
