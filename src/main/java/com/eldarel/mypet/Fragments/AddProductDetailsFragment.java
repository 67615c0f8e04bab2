/*
 * Collects the details of a new or edited product in a form: names and descriptions in two
 * languages, keywords, a category and subcategory loaded from the server, pets picked in
 * PetsActivity, up to four images from a picker, stock and upon-request counts, and a publish
 * switch. onCreateView calls ini, which binds the views, sets up validation and listeners, starts
 * the category request and, when the "edit" argument is true, fills the form from the Product JSON
 * in the arguments. The category response selects a category and triggers the subcategory request,
 * and each spinner choice updates the cat and subCat ids. The next button runs checkData and then
 * nextStep, which builds a Product and passes it to AddProductActivity.nextPage.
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
import com.eldarel.mypet.Activities.AddProductActivity;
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
import com.uniquestudio.library.CircleCheckBox;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.alhazmy13.gota.Gota;

public class AddProductDetailsFragment extends Fragment {

    @BindView(R.id.spinner_cat)
    MaterialSpinner spinner_cat;
    @BindView(R.id.spinner_sub_cat)
    MaterialSpinner spinner_sub_cat;
    @BindView(R.id.spinner_bet_type)
    MaterialSpinner spinner_bet_type;
    @BindView(R.id.add_image)
    RoundedImageView addImage;
    @BindView(R.id.img_main)
    ImageView img_main;
    @BindView(R.id.rv_select_images)
    RecyclerView rvSelectImages;
    @BindView(R.id.switch_public)
    SwitchButton switchPublic;
    @BindView(R.id.edit_product_name)
    EditText editProductName;
    @BindView(R.id.edit_product_name_en)
    EditText editProductNameEn;
    @BindView(R.id.txt_cat)
    TextView txtCat;
    @BindView(R.id.txt_sub_cat)
    TextView txtSubCat;
    @BindView(R.id.txt_pet_type)
    TextView txtPetType;
    @BindView(R.id.txt_select_pets)
    TextView txt_select_pets;
    @BindView(R.id.edit_product_description)
    EditText editProductDescription;
    @BindView(R.id.edit_product_description_en)
    EditText editProductDescriptionEn;
    @BindView(R.id.edit_keywords)
    EditText editKeywords;
    @BindView(R.id.check_instock)
    CircleCheckBox checkInstock;
    @BindView(R.id.edit_stock_item)
    EditText editStockItem;
    @BindView(R.id.check_upon_request)
    CircleCheckBox checkUponRequest;
    @BindView(R.id.edit_upon_request_item)
    EditText editUponRequestItem;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Returned by ButterKnife.bind in ini and released in onDestroyView, which nulls the bound
     * view fields.
     */
    private Unbinder unbinder;

    /**
     * Captured from getActivity in ini; it is the context for validation, API calls, Glide,
     * intents and toasts.
     */
    private Activity mActivity;
    private SelectedImageAdapter selectedImageAdapter;
    /**
     * The adapter is given this same list object, so every change here must be followed by
     * notifyDataSetChanged, as onActivityResult and setProductDetails do.
     */
    private List<ImageFile> imageFiles;
    private ImageFile mainImgPath;
    private MaterialSpinnerAdapter<String> subCatAdapter;
    /**
     * Filled either from the PetsActivity result or, in edit mode, from the loaded product;
     * checkData requires it to be non-empty.
     */
    private ArrayList<Pets> petsItems;
    private List<Category> catItems;
    private List<SubCategory> subCatItems;

    private AwesomeValidation mAwesomeValidation;
    /**
     * Request code for PetsActivity; the image picker uses the literal 256 instead.
     */
    private static final int SELECT_PET = 99;
    private boolean isEdit;
    /**
     * Ids of the chosen category and subcategory; 0 means none chosen, and checkData rejects 0 for
     * either.
     */
    private int cat, subCat;
    private boolean isPublic;
    private Product mProduct;
    /**
     * Becomes true only when the picker returns at least one image; until then nextStep sends an
     * empty image list, even in edit mode where existing images are shown.
     */
    private boolean isSelectImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_product_details, container, false);
        // ini binds the views, so it must run before the listeners below are attached to btnNext
        // and the other bound fields.
        ini(view);

        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (checkData()) {
                    nextStep();
                }
            }
        });

        addImage.setOnClickListener(v -> {
            // The picker opens only when all three permissions are granted; any denial leaves the
            // click with no effect.
            new Gota.Builder(mActivity)
                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .requestId(1)
                    .setListener((requestId, response) -> {
                        if (response.isAllGranted()) {
                            getPicture();
                        }
                    })
                    .check();
        });

        txt_select_pets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mActivity, PetsActivity.class);
                // The chosen pets come back as JSON under "pets" and are read in onActivityResult.
                startActivityForResult(mIntent, SELECT_PET);
            }
        });


        return view;
    }

    /**
     * Builds a fresh Product from the current form state; in edit mode only the id is carried over
     * from the loaded product.
     */
    private void nextStep() {

        Product product = new Product();


        if (isEdit) {
            product.setId(mProduct.getId());
        }
        product.setName_ar(editProductName.getText().toString());
        product.setName_en(editProductNameEn.getText().toString());
        product.setCategory_id(cat);
        product.setSub_category_id(subCat);
        product.setDescription_ar(editProductDescription.getText().toString());
        product.setDescription_en(editProductDescriptionEn.getText().toString());
        // Image paths are sent only if the user picked images in this session.
        if (isSelectImage) {
            product.setImages(getMyImages());
        } else {
            product.setImages(new ArrayList<>());
        }
        product.setPets(petsItems);

        // 1 = published, 2 = not published
        if (switchPublic.isChecked())
            product.setPublish(1);
        else
            product.setPublish(2);
        product.setTags(editKeywords.getText().toString());
        // Both the stock amount and the quantity come from the stock field, e.g. "12" gives 12 for
        // both and an empty field gives 0. Integer.valueOf throws NumberFormatException on
        // non-numeric text. The fields are read whether or not their checkboxes are ticked.
        product.setStock_amount(editStockItem.getText().length() == 0 ? 0 : Integer.valueOf(editStockItem.getText().toString()));
        product.setQuantity(editStockItem.getText().length() == 0 ? 0 : Integer.valueOf(editStockItem.getText().toString()));
        product.setUpon_days(editUponRequestItem.getText().length() == 0 ? 0 : Integer.valueOf(editUponRequestItem.getText().toString()));

        ((AddProductActivity) getActivity()).nextPage(product,1);

    }

    /**
     * Wraps each picked file path in an Image, keeping the picker's order.
     */
    private ArrayList<Image> getMyImages() {
        ArrayList<Image> arrayList = new ArrayList<>();

        for (ImageFile imageFile : imageFiles) {
            Image image = new Image();
            image.setImage(imageFile.getPath());
            arrayList.add(image);
        }

        return arrayList;

    }

    /**
     * Checks run in a fixed order: text-field validation, then images, category, subcategory,
     * pets, upon-request days and stock count. The first failure shows its message and returns
     * false. The two count fields are only required when their checkboxes are ticked.
     */
    private boolean checkData() {
        if (mAwesomeValidation.validate()) {
            if (imageFiles.size() == 0) {
                StaticMethods.showSnack(mActivity, getString(R.string.please_choose_img), true);
                return false;
            } else if (cat == 0) {
                StaticMethods.showSnack(mActivity, getString(R.string.please_choose_category), true);
                return false;
            } else if (subCat == 0) {
                StaticMethods.showSnack(mActivity, getString(R.string.please_choose_sub_category), true);
                return false;
            } else if (petsItems.size() == 0) {
                StaticMethods.showSnack(mActivity, getString(R.string.please_choose_pet), true);
                return false;
            } else if (checkUponRequest.isChecked() && (editUponRequestItem.getText().length() == 0)) {
                editUponRequestItem.setError(getString(R.string.empty_feild));
                return false;
            } else if (checkInstock.isChecked() && (editStockItem.getText().length() == 0)) {
                editStockItem.setError(getString(R.string.empty_feild));
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Opens the picker with a camera option and a limit of four images; the result arrives with
     * request code 256.
     */
    private void getPicture() {
        Intent intent = new Intent(mActivity, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 4);
        startActivityForResult(intent, 256);

    }

    /**
     * COLORATION style marks invalid fields in red. The pattern needs at least one non-whitespace
     * character, so "   " fails and " a" passes. Because of (?m), text after a blank first line
     * also passes.
     */
    private void myAwesomeValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);

        mAwesomeValidation.setColor(Color.RED);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_product_name, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_product_name_en, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_product_description, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_product_description_en, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_keywords, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);


    }

    /**
     * Creates a separate fragment whose arguments hold the "edit" flag and the product JSON under
     * "products", the two keys ini reads.
     */
    public AddProductDetailsFragment getInstance(boolean isEdit, String path) {
        AddProductDetailsFragment fragment = new AddProductDetailsFragment();

        Bundle bundle = new Bundle();

        bundle.putBoolean("edit", isEdit);
        bundle.putString("products", path);

        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * The lists are created before the adapter and the validation use them. fillSpinners sends its
     * request before the arguments are read, so setCategory relies on isEdit and mProduct being
     * set by the time the response is handled.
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
            public void onItemClick(View view, int position, int viewType, ImageFile obj) {
                setMainImg(obj);
            }
        });

        fillSpinners();

        // Without arguments isEdit stays false and mProduct stays null, so the form starts empty.
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("edit", false);
            mProduct = new Gson().fromJson(getArguments().getString("products"), Product.class);

            if (isEdit) {
                setProductDetails();
            }

        }
    }

    /**
     * Check states come from the numbers, e.g. stock 5 ticks the in-stock box, while 0 leaves it
     * unticked but still writes "0" into the field. Existing image paths are shown, and the first
     * one becomes the main image.
     */
    private void setProductDetails() {
        if (mProduct != null) {
            editProductName.setText(mProduct.getName_ar());
            editProductNameEn.setText(mProduct.getName_en());
            editProductDescription.setText(mProduct.getDescription_ar());
            editProductDescriptionEn.setText(mProduct.getDescription_en());
            editKeywords.setText(mProduct.getTags());
            editStockItem.setText(mProduct.getStock_amount() + "");
            editUponRequestItem.setText(mProduct.getUpon_days() + "");

            switchPublic.setChecked(mProduct.getPublish() == 1);
            checkUponRequest.setChecked(mProduct.getUpon_days() > 0);
            checkInstock.setChecked(mProduct.getStock_amount() > 0);

            // addAll appends, so petsItems is expected to be empty here, as it is straight after
            // ini creates it.
            petsItems.addAll(mProduct.getPets());
            setPetsToTex();
            for (Image image : mProduct.getImages()) {
                ImageFile imageFile = new ImageFile();
                imageFile.setPath(image.getImage());
                imageFiles.add(imageFile);
            }
            selectedImageAdapter.notifyDataSetChanged();
            if (imageFiles.size() > 0) {
                setMainImg(imageFiles.get(0));
            }


        }
    }

    /**
     * Only the category request starts here; the subcategory request follows from setCategory.
     */
    private void fillSpinners() {
        getCategory();
    }

    /**
     * The response data is cast to a list of Category. Responses that arrive after the view is
     * gone are dropped by the getView check. A failure shows the server message in a toast, and
     * the "" + turns a null message into "null".
     */
    private void getCategory() {
        new ApiMethods(mActivity).jsonGetCategory(1, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess() && getView() != null) {
                    setCategory((ArrayList<Category>) responseObject.getData());
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                Toast.makeText(mActivity, "" + message, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * An empty response leaves cat at 0 and the spinner empty, so checkData blocks the next step.
     * The categories are appended to catItems, and the spinner positions map one to one onto its
     * indexes.
     */
    private void setCategory(ArrayList<Category> categories) {

        if (categories.size() > 0) {
            catItems.addAll(categories);

            ArrayList<String> sub_categoryListItem = new ArrayList<>();

            for (Category category : categories) {
                sub_categoryListItem.add(category.getName());
            }
            spinner_cat.setItems(sub_categoryListItem);
            // Choosing a category resets subCat to 0 and reloads the subcategories; until they
            // arrive, checkData rejects the form.
            spinner_cat.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
                cat = catItems.get(position).getId();
                subCat = 0;
                getSubCategory(cat);
            });
            // cat starts as the category the spinner shows, the first. Edit mode then selects the
            // product's category by id. The loop does not break, so the last match wins. If
            // nothing matches, subcategories are still requested with the current cat.
            cat = catItems.get(0).getId();
            if (isEdit) {
                for (int i = 0; i < catItems.size(); i++) {
                    // In edit mode the loaded product must carry a category object, since its id
                    // is read here.
                    if (catItems.get(i).getId() == mProduct.getCategory().getId()) {
                        spinner_cat.setSelectedIndex(i);
                        cat = catItems.get(i).getId();

                    }
                }
            }
            getSubCategory(cat);
        }


    }

    /**
     * Follows the same response and failure handling as getCategory, using the category id as the
     * key.
     */
    private void getSubCategory(int catId) {
        new ApiMethods(mActivity).jsonGetSubCategory(catId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess() && getView() != null) {
                    setSubCategory((ArrayList<SubCategory>) responseObject.getData());
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                Toast.makeText(mActivity, "" + message, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Replaces the subcategory list and gives the spinner a new adapter each time, so the
     * positions match the new subCatItems.
     */
    private void setSubCategory(ArrayList<SubCategory> subCategories) {
        if (subCategories.size() > 0) {
            subCatItems.clear();
            subCatItems.addAll(subCategories);
            // subCat starts as the subcategory the spinner shows, the first.
            subCat = subCatItems.get(0).getId();

            ArrayList<String> subCategoryListItem = new ArrayList<>();

            for (SubCategory subCategory : subCategories) {
                subCategoryListItem.add(subCategory.getName());
            }
            subCatAdapter = new MaterialSpinnerAdapter<>(getContext(), subCategoryListItem);
            spinner_sub_cat.setAdapter(subCatAdapter);
            spinner_sub_cat.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
                // Guards the position lookup.
                if (subCatItems.size() > 0) {
                    subCat = subCatItems.get(position).getId();
                }
            });
            // Runs after every subcategory load, including loads caused by the user changing
            // category. So whenever the loaded product's subcategory id appears in the list, it is
            // selected again.
            if (isEdit) {
                for (int i = 0; i < subCatItems.size(); i++) {
                    if (subCatItems.get(i).getId() == mProduct.getSub_category().getId()) {
                        spinner_sub_cat.setSelectedIndex(i);
                        subCat = subCatItems.get(i).getId();
                    }
                }
            }
        } else {
            // An empty response clears the choice, so checkData asks for a subcategory.
            subCatItems.clear();
            subCat = 0;
            subCatAdapter = new MaterialSpinnerAdapter<String>(getContext(), new ArrayList<>());
            spinner_sub_cat.setAdapter(subCatAdapter);
        }

    }


    /**
     * Ticking a checkbox enables its count field. The switch state is also copied into isPublic,
     * but nextStep reads the switch directly.
     */
    private void checkedIni() {
        checkInstock.setListener(checked -> {
            editStockItem.setEnabled(checked);
        });
        checkUponRequest.setListener(checked -> {
            editUponRequestItem.setEnabled(checked);
        });
        switchPublic.setOnCheckedChangeListener((view, isChecked) -> {
            isPublic = isChecked;
        });
    }

    /**
     * Shows the given image in img_main through Glide, loading from the file path or URL stored in
     * the ImageFile.
     */
    private void setMainImg(ImageFile mainImgPath) {
        this.mainImgPath = mainImgPath;
        Glide.with(mActivity).load(mainImgPath.getPath()).into(img_main);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A non-empty pick replaces every current image, including ones loaded for editing, and
        // the first becomes the main image. An empty pick keeps the current images.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageFile> imageFileArrayList = data.getParcelableArrayListExtra("ResultPickImage");
            if (imageFileArrayList.size() > 0) {
                isSelectImage = true;
                imageFiles.clear();

                imageFiles.addAll(imageFileArrayList);
                selectedImageAdapter.notifyDataSetChanged();
                setMainImg(imageFiles.get(0));
            }
        } else if (requestCode == SELECT_PET && resultCode == Activity.RESULT_OK) {
            // TypeToken keeps the generic List<Pets> type, so Gson builds Pets objects instead of
            // maps.
            Type pet = new TypeToken<List<Pets>>() {
            }.getType();
            petsItems.clear();
            petsItems.addAll(new Gson().fromJson(data.getStringExtra("pets"), pet));
            // When no pets are returned the label keeps the old names while petsItems is empty,
            // and checkData then rejects the form. This return also skips super.onActivityResult.
            if (petsItems.size() == 0) {
                return;
            }
            setPetsToTex();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view; later network callbacks avoid them through their
        // getView() != null checks.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Joins the pet names with commas and no spaces, e.g. "Cat,Dog"; an empty list gives an empty
     * label.
     */
    private void setPetsToTex() {
        StringBuilder pets = new StringBuilder();

        for (int i = 0; i < petsItems.size(); i++) {
            pets.append(petsItems.get(i).getName());
            if (i != petsItems.size() - 1) {
                pets.append(",");
            }
        }
        txt_select_pets.setText(pets.toString());

    }

}
