/*
 * Gathers the first step of a service form and passes a built Product to
 * AddServicesActivity.nextPage with page 1. The form holds names and descriptions in two
 * languages, keywords, a category and sub-category, up to four pictures, chosen pets and a publish
 * switch. onCreateView calls ini, which binds the views, sets up validation and the image strip,
 * and requests categories. When the "edit" argument is true, ini also fills the form from the
 * Product JSON under "products". Category and sub-category lists arrive through ApiMethods
 * callbacks, and the chosen ids are kept in cat and subCat. Picked images and pets come back
 * through onActivityResult into imageFiles and petsItems, which checkData and nextStep then read.
 */
package com.eldarel.mypet.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldarel.mypet.Activities.AddServicesActivity;
import com.eldarel.mypet.Activities.PetsActivity;
import com.eldarel.mypet.Adapters.SelectedImageAdapter;
import com.eldarel.mypet.Models.Category;
import com.eldarel.mypet.Models.Image;
import com.eldarel.mypet.Models.Pets;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.Models.SubCategory;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.suke.widget.SwitchButton;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.alhazmy13.gota.Gota;

public class AddServicesDetailsFragment extends Fragment {


    @BindView(R.id.img_main)
    ImageView imgMain;
    @BindView(R.id.add_image)
    RoundedImageView addImage;
    @BindView(R.id.rv_select_images)
    RecyclerView rvSelectImages;
    @BindView(R.id.switch_public)
    SwitchButton switchPublic;
    @BindView(R.id.edit_service_name)
    EditText editServiceName;
    @BindView(R.id.edit_service_name_en)
    EditText editServiceNameEn;
    @BindView(R.id.spinner_cat)
    MaterialSpinner spinnerCat;
    @BindView(R.id.spinner_sub_cat)
    MaterialSpinner spinnerSubCat;
    @BindView(R.id.spinner_bet_type)
    MaterialSpinner spinnerBetType;
    @BindView(R.id.edit_product_description)
    EditText editProductDescription;
    @BindView(R.id.edit_product_description_en)
    EditText editProductDescriptionEn;
    @BindView(R.id.edit_keywords)
    EditText editKeywords;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.txt_select_pets)
    TextView txt_select_pets;
    /**
     * Binding returned by ButterKnife.bind in ini.
     */
    private Unbinder unbinder;
    /**
     * Read from the "edit" argument in ini. It decides whether nextStep keeps the existing id and
     * whether the category and sub-category spinners preselect the product's values.
     */
    private boolean isEdit;
    private Activity mActivity;
    private Product mProduct;
    private AwesomeValidation mAwesomeValidation;
    /**
     * The same list is handed to SelectedImageAdapter in ini. onActivityResult and
     * setServicesDetails change it in place and then call notifyDataSetChanged.
     */
    private List<ImageFile> imageFiles;
    /**
     * Filled from the PetsActivity result or from the edited product. checkData refuses to
     * continue while it is empty.
     */
    private ArrayList<Pets> petsItems;
    private List<Category> catItems;
    /**
     * Replaced by the list from each successful non-empty sub-category response.
     */
    private List<SubCategory> subCatItems;
    private SelectedImageAdapter selectedImageAdapter;
    private ImageFile mainImgPath;
    /**
     * isSelectImage becomes true only after images are picked on this screen. Until then nextStep
     * sends an empty image list, even in edit mode.
     */
    private boolean isSelectImage, isPublic;
    /**
     * Request code for PetsActivity. The image picker uses 256 instead.
     */
    private static final int SELECT_PET = 99;
    /**
     * Ids of the chosen category and sub-category, with 0 meaning none. checkData rejects a cat of
     * 0, but subCat may still be 0 when nextStep runs.
     */
    private int cat, subCat;
    private MaterialSpinnerAdapter<String> subCatAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_services_details, container, false);
        // This must run right after inflation, because every view field used below is bound inside
        // ini.
        ini(view);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkData shows its own message on failure, so nothing else happens here.
                if (checkData())
                    nextStep();
            }
        });
        // The three permissions are checked with request id 1. The picker opens only when all are
        // granted, and a denial does nothing.
        addImage.setOnClickListener(v -> new Gota.Builder(mActivity)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .requestId(1)
                .setListener((requestId, response) -> {
                    if (response.isAllGranted()) {
                        getPicture();
                    }
                })
                .check());

        txt_select_pets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, PetsActivity.class);
                // The pets come back as JSON and are handled under SELECT_PET in onActivityResult.
                startActivityForResult(intent, SELECT_PET);
            }
        });
        return view;
    }

    /**
     * Builds a fresh Product from the current form state rather than editing mProduct. The host
     * activity must be an AddServicesActivity for the cast below to succeed.
     */
    private void nextStep() {
        Product product = new Product();
        // Only in edit mode does the id carry over, so the next page receives the existing
        // product's id.
        if (isEdit)
            product.setId(mProduct.getId());
        product.setName_ar(editServiceName.getText().toString());
        product.setName_en(editServiceNameEn.getText().toString());
        product.setCategory_id(cat);
        product.setSub_category_id(subCat);
        product.setDescription_ar(editProductDescription.getText().toString());
        product.setDescription_en(editProductDescriptionEn.getText().toString());
        if (isSelectImage)
            product.setImages(getMyImages());
        else
            product.setImages(new ArrayList<>());
        product.setPets(petsItems);
        // Switch on gives publish 1 and off gives 2. setServicesDetails turns the switch on only
        // for 1.
        product.setPublish(switchPublic.isChecked() ? 1 : 2);
        product.setTags(editKeywords.getText().toString());
        ((AddServicesActivity) getActivity()).nextPage(product, 1);
    }

    /**
     * Turns each picked ImageFile into an Image holding its path, in picking order. For example,
     * two picks give two Images whose first path is the first file chosen.
     */
    private ArrayList<Image> getMyImages() {
        ArrayList<Image> images = new ArrayList<>();
        for (ImageFile file : imageFiles) {
            Image image = new Image();
            image.setImage(file.getPath());
            images.add(image);
        }
        return images;
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one snackbar shows:
     * text fields, then at least one image, then a category, then at least one pet.
     */
    private boolean checkData() {
        if (!mAwesomeValidation.validate())
            return false;

        // In edit mode this list already holds the product's existing images, so the check passes
        // without a new pick.
        if (imageFiles.size() == 0) {
            StaticMethods.showSnack(mActivity, getString(R.string.please_choose_img), true);
            return false;
        }

        if (cat == 0) {
            StaticMethods.showSnack(mActivity, getString(R.string.please_choose_category), true);
            return false;
        }

        if (petsItems.size() == 0) {
            StaticMethods.showSnack(mActivity, getString(R.string.please_choose_pet), true);
            return false;
        }

        return true;
    }

    /**
     * Opens the picker with the camera option and a limit of four images. Request code 256 is
     * matched in onActivityResult.
     */
    private void getPicture() {
        Intent intent = new Intent(mActivity, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 4);
        startActivityForResult(intent, 256);
    }

    /**
     * Invalid fields are tinted red. The shared pattern requires at least one non-whitespace
     * character, so "" and "   " fail while " a" passes.
     */
    private void myAwesomeValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.RED);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_service_name, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_service_name_en, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_product_description, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_product_description_en, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_keywords, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    }

    /**
     * Packs the edit flag under "edit" and the product JSON under "products". ini reads both back
     * from getArguments.
     */
    public AddServicesDetailsFragment getInstance(boolean isEdit, String product) {
        final Fragment fragment = new AddServicesDetailsFragment();
        final Bundle args = new Bundle();
        args.putBoolean("edit", isEdit);
        args.putString("products", product);
        fragment.setArguments(args);
        return (AddServicesDetailsFragment) fragment;
    }

    /**
     * Lists are created before the adapter and the validation that use them. isEdit and mProduct
     * are set last, so setCategory and setSubCategory rely on them already being set when their
     * callbacks run.
     */
    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        imageFiles = new ArrayList<>();
        catItems = new ArrayList<>();
        subCatItems = new ArrayList<>();
        petsItems = new ArrayList<>();
        myAwesomeValidation();
        checkedIni();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rvSelectImages.setLayoutManager(layoutManager);
        rvSelectImages.setHasFixedSize(true);
        selectedImageAdapter = new SelectedImageAdapter(mActivity, imageFiles);
        rvSelectImages.setAdapter(selectedImageAdapter);

        selectedImageAdapter.setOnItemClickListener(new SelectedImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int pos, ImageFile imageFile) {
                setMainImg(imageFile);
            }

        });

        fillSpinners();

        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("edit", false);
            mProduct = new Gson().fromJson(getArguments().getString("products"), Product.class);
            if (isEdit)
                setServicesDetails();
        }
    }

    /**
     * Copies the stored text fields, publish flag, pets and image paths into the form, then shows
     * the first image as the main one. The category and sub-category are selected later, once
     * their lists arrive.
     */
    private void setServicesDetails() {
        if (mProduct != null) {
            editServiceName.setText(mProduct.getName_ar());
            editServiceNameEn.setText(mProduct.getName_en());
            editProductDescription.setText(mProduct.getDescription_ar());
            editProductDescriptionEn.setText(mProduct.getDescription_en());
            editKeywords.setText(mProduct.getTags());
            switchPublic.setChecked(mProduct.getPublish() == 1);
            // Appended rather than replaced, onto the list that ini just created empty.
            petsItems.addAll(mProduct.getPets());
            setPetsToText();
            for (Image image : mProduct.getImages()) {
                ImageFile file = new ImageFile();
                file.setPath(image.getImage());
                imageFiles.add(file);
            }
            selectedImageAdapter.notifyDataSetChanged();
            setMainImg(imageFiles.get(0));
        }
    }

    private void fillSpinners() {
        getCategory();
    }

    /**
     * A failed request shows the server message as a toast, where message + "" prints a null
     * message as "null". An unsuccessful response leaves the spinner empty and cat at 0.
     */
    private void getCategory() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetCategory(2, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess())
                    setCategory((ArrayList<Category>) responseObject.getData());
            }

            @Override
            public void onFailure(Object obj, String message) {
                Toast.makeText(mActivity, message + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * An empty list changes nothing, so cat stays 0 and checkData blocks the next step.
     */
    private void setCategory(List<Category> categoryItems) {
        if (categoryItems.size() > 0) {
            catItems.addAll(categoryItems);
            List<String> list = new ArrayList<>();
            for (Category category : categoryItems) {
                list.add(category.getName());
            }
            spinnerCat.setItems(list);
            spinnerCat.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {

                cat = catItems.get(position).getId();
                // Resets subCat before fetching, so a sub-category id from the previous category
                // is never sent with the new one.
                subCat = 0;
                getSubCategory(cat);

            });
            // cat starts as the category the spinner shows, the first, and its sub-categories are
            // fetched directly here instead of relying on the selection listener. Edit mode
            // selects the service's category; if no id matches, cat keeps the first.
            cat = catItems.get(0).getId();
            if (isEdit) {
                for (int i = 0; i < catItems.size(); i++) {
                    // The loop does not break, so if several entries shared the id, the last match
                    // would be the one selected.
                    if (catItems.get(i).getId() == mProduct.getCategory().getId()) {
                        spinnerCat.setSelectedIndex(i);
                        cat = catItems.get(i).getId();
                    }
                }
            }
            getSubCategory(cat);
        }
    }

    /**
     * Fetches the sub-categories of category id, with the same callback handling as getCategory.
     */
    private void getSubCategory(int id) {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetSubCategory(id, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess())
                    setSubCategory((ArrayList<SubCategory>) responseObject.getData());
            }

            @Override
            public void onFailure(Object obj, String message) {
                Toast.makeText(mActivity, message + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * A non-empty response gets a new adapter and listener. subCat changes only on a user
     * selection or an edit-mode match, so outside edit mode it stays 0 until the user picks.
     */
    private void setSubCategory(List<SubCategory> categoryItems) {
        if (categoryItems.size() > 0) {
            subCatItems.clear();
            subCatItems = categoryItems;
            List<String> list = new ArrayList<>();
            for (SubCategory subCategory : categoryItems) {
                list.add(subCategory.getName());
            }


            subCatAdapter = new MaterialSpinnerAdapter<>(getContext(), list);
            spinnerSubCat.setAdapter(subCatAdapter);

            spinnerSubCat.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {

                // Guards against a selection arriving when the list is empty.
                if (subCatItems.size() > 0)
                    subCat = subCatItems.get(position).getId();

            });

            if (isEdit) {
                for (int i = 0; i < subCatItems.size(); i++) {
                    // An edited product without a sub-category skips the match and leaves subCat
                    // as it was.
                    if (mProduct.getSub_category()!=null && subCatItems.get(i).getId() == mProduct.getSub_category().getId()) {
                        spinnerSubCat.setSelectedIndex(i);
                        subCat = subCatItems.get(i).getId();
                    }
                }
            }
        } else {
            // An empty response clears the spinner and subCat, so no sub-category from an earlier
            // category can stay selected.
            subCatItems.clear();
            subCat = 0;
            subCatAdapter = new MaterialSpinnerAdapter<>(getContext(), new ArrayList<>());
            spinnerSubCat.setAdapter(subCatAdapter);
        }
    }

    private void checkedIni() {
        // Copies the switch state into isPublic. nextStep reads switchPublic.isChecked() directly.
        switchPublic.setOnCheckedChangeListener((view, isChecked) -> isPublic = isChecked);
    }

    /**
     * Called with the first image after picking or loading, and when a strip item is tapped. Glide
     * loads the file path into imgMain.
     */
    private void setMainImg(ImageFile file) {
        mainImgPath = file;
        Glide.with(mActivity).load(mainImgPath.getPath()).into(imgMain);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");

            // A non-empty pick replaces all earlier images instead of adding to them: picking 2
            // after 4 leaves 2. An empty list keeps the previous set.
            if (list.size() > 0) {
                isSelectImage = true;
                imageFiles.clear();
                imageFiles.addAll(list);
                selectedImageAdapter.notifyDataSetChanged();
                setMainImg(imageFiles.get(0));
            }
        } else if (requestCode == SELECT_PET && resultCode == Activity.RESULT_OK) {
            // A TypeToken is needed because Gson cannot read the generic element type of
            // List<Pets> from a plain class.
            Type itemsListType = new TypeToken<List<Pets>>() {
            }.getType();
            petsItems.clear();
            petsItems.addAll(new Gson().fromJson(data.getStringExtra("pets"), itemsListType));
            // An empty result leaves petsItems empty while the label still shows the earlier
            // names. The return also skips the super call below.
            if (petsItems.size() == 0)
                return;

            setPetsToText();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Joins pet names with commas and no spaces, so "Cat" and "Dog" become "Cat,Dog".
     */
    private void setPetsToText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < petsItems.size(); i++) {
            builder.append(petsItems.get(i).getName());
            if (i != petsItems.size() - 1)
                builder.append(",");

        }
        txt_select_pets.setText(builder.toString());
    }


}
