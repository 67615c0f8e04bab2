/*
 * A product's price screen and its optional discount offer, sent to the server for adding or
 * editing that product. Edits to the price or offer value, and changes of the discount type, rerun
 * setDiscountType, which fills the discount-amount and total views. Those views, the two date
 * fields and the checkboxes are what checkData validates and addProduct copies into the product.
 * The product to fill must be passed to setProduct before the button is pressed. In edit mode, ini
 * fills the inputs from a JSON product passed in the arguments.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.gainwise.linker.Linker;
import com.gainwise.linker.LinkerListener;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.uniquestudio.library.CircleCheckBox;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AddProductPriceFragment extends Fragment {


    /**
     * Builds a new fragment and does not touch the one it is called on. The "products" string is
     * parsed by Gson in ini, and the "edit" flag switches the button text and prefills the inputs.
     */
    public AddProductPriceFragment getInstance(boolean isEdit, String products) {
        AddProductPriceFragment addProductPriceFragment = new AddProductPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("edit", isEdit);
        bundle.putString("products", products);
        addProductPriceFragment.setArguments(bundle);

        return addProductPriceFragment;
    }

    @BindView(R.id.edit_product_price)
    EditText editProductPrice;
    @BindView(R.id.check_enable_offer)
    CircleCheckBox check_enable_offer;
    @BindView(R.id.enable_offer_title)
    TextView enableOfferTitle;
    @BindView(R.id.edit_offer_value)
    EditText editOfferValue;
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.segmented_type)
    SegmentedGroup segmentedType;
    @BindView(R.id.item_percent)
    RadioButton itemPercent;
    @BindView(R.id.item_kdr)
    RadioButton itemKdr;
    @BindView(R.id.txt_date_from)
    TextView txtDateFrom;
    @BindView(R.id.date_from)
    TextView dateFrom;
    @BindView(R.id.txt_date_to)
    TextView txtDateTo;
    @BindView(R.id.date_to)
    TextView dateTo;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.check_term2)
    CircleCheckBox checkTerm2;
    @BindView(R.id.txt_terms2)
    TextView txtTerms2;
    @BindView(R.id.btn_add_product)
    Button btnAddProduct;
    private Unbinder unbinder;
    /**
     * Offer dates in dd.MM.yyyy form, as sent to the server; an empty string means the date has
     * not been chosen yet.
     */
    private String endDate = "", startDate = "";
    /**
     * Follows the offer checkbox through the listener set in setCheckers, and gates the offer
     * checks in checkData.
     */
    private boolean enableOffer;
    /**
     * Holds the total after the discount in fixed-amount mode, but the discount amount itself in
     * percent mode.
     */
    private double offerPrice;
    private Activity mActivity;
    /**
     * Set only through setProduct; addProduct writes the price and discount into this object, so
     * it must be set first.
     */
    private Product product;
    private boolean isEdit;
    private Product productForFillToEdit;
    private LoadingAndDialog loadingAndDialog;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_product_price, container, false);
        ini(view);

        // Changing the discount type only recalculates while the offer is enabled; otherwise it
        // only shows a hint.
        segmentedType.setOnCheckedChangeListener((group, checkedId) -> {
            if (check_enable_offer.isChecked())
                setDiscountType(checkedId);
            else
                Toast.makeText(getContext(), getString(R.string.offer_dont_enabled), Toast.LENGTH_SHORT).show();

        });


        editOfferValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // An empty offer value is ignored here, so clearing the field leaves the last
                // amount and total on screen.
                if (charSequence.length() > 0) {
                    setDiscountType(segmentedType.getCheckedRadioButtonId());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editProductPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // With an active offer and a value, the total is recalculated with the discount;
                // otherwise the total simply mirrors the typed price.
                if (charSequence.length() > 0 && check_enable_offer.isChecked() && editOfferValue.getText().length() > 0) {
                    setDiscountType(segmentedType.getCheckedRadioButtonId());
                } else if (charSequence.length() > 0) {
                    txtTotal.setText(editProductPrice.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        btnAddProduct.setOnClickListener(view1 -> {
            if (checkData()) {
                // The loading indicator is dismissed in the request's onFinish callback, whatever
                // the outcome.
                loadingAndDialog.showLoading();
                addProduct();
            }
        });

        txtDateFrom.setOnClickListener(view1 -> selectDate(0));

        txtDateTo.setOnClickListener(view1 -> selectDate(1));

        dateFrom.setOnClickListener(view1 -> selectDate(0));

        dateTo.setOnClickListener(view1 -> selectDate(1));


        return view;
    }

    // type 0 selects the offer start date, any other value the end date
    private void selectDate(int type) {

        new SingleDateAndTimePickerDialog.Builder(getContext())
                .bottomSheet()
                .displayAmPm(false)
                .displayMinutes(false)
                .displayHours(false)
                .displayMinutes(false)
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // The full-year form is kept in the field for the request, and the short
                        // form is only shown to the user. Example: a date of 5 March 2024 is
                        // stored as "05.03.2024" and displayed as "05.03.24".
                        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.UK);
                        SimpleDateFormat sdfUser = new SimpleDateFormat("dd.MM.yy", Locale.UK);

                        if (type == 0) {
                            startDate = sdf.format(date);
                            txtDateFrom.setText(sdfUser.format(date));
                        } else {
                            endDate = sdf.format(date);
                            txtDateTo.setText(sdfUser.format(date));
                        }

                    }
                }).curved().display();

    }

    private void addProduct() {


        // Assumes the price text parses as a number; checkData has only ensured it is not empty.
        product.setPrice(Double.valueOf(editProductPrice.getText().toString()));
        if (check_enable_offer.isChecked()) {
            // The discount sent is txtAmount, which holds the money amount in both modes, not the
            // percentage typed by the user.
            product.setDiscount(txtAmount.getText().toString());
            product.setDiscount_from(startDate);
            product.setDiscount_to(endDate);
        }

        // The offer flag is read from the checkbox, and isEdit chooses between adding and editing
        // on the server.
        new ApiMethods(mActivity).jsonAddEditProduct(product, check_enable_offer.isChecked(), isEdit, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    showToastSuccess(responseObject.getMessage(), mActivity);
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object o, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });

    }

    public void showToastSuccess(String message, Context context) {
        StaticMethods.showToastSuccess(message, context, new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Confirming the success dialog closes the whole hosting activity, not just this
                // fragment.
                mActivity.finish();
            }

            @Override
            public void onCancel(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
    }

    private boolean checkData() {

        // Checks run in this order and stop at the first failure, so only one error is shown at a
        // time; the connectivity check comes last.
        if (editProductPrice.getText().length() == 0) {
            editProductPrice.setError(mActivity.getString(R.string.empty_feild));
            return false;
        }
        // An enabled offer needs a value that setDiscountType accepted; it clears the amount of
        // one that it rejects.
        if (enableOffer && editOfferValue.getText().length() == 0) {
            editOfferValue.setError(mActivity.getString(R.string.empty_feild));
            return false;
        }
        if (enableOffer && txtAmount.getText().length() == 0) {
            StaticMethods.showToastError(mActivity.getString(R.string.price_smaller_than_offer), mActivity);
            return false;
        }
        if (enableOffer && Strings.isNullOrEmpty(startDate)) {
            StaticMethods.showSnack(mActivity, mActivity.getString(R.string.please_choose_start_date), true);
            return false;
        }
        if (enableOffer && Strings.isNullOrEmpty(endDate)) {
            StaticMethods.showSnack(mActivity, mActivity.getString(R.string.please_choose_end_date), true);
            return false;
        }
        if (!checkTerm2.isChecked()) {
            StaticMethods.showSnack(mActivity, mActivity.getString(R.string.please_agree_with_terms), true);
            return false;
        }
        if (!ConnectionDetector.isConnectingToInternet(mActivity)) {
            StaticMethods.showToastError(mActivity.getString(R.string.no_internet_connection), mActivity);
            return false;
        }


        return true;
    }

    // item_kdr applies the offer value as a fixed amount, otherwise as a percentage of the price
    private void setDiscountType(int id) {
        // Both inputs must be filled before anything is computed; a missing one only gets an error
        // marker and the amount and total stay as they were.
        if (editProductPrice.getText().length() == 0) {
            editProductPrice.setError(mActivity.getString(R.string.empty_feild));
            return;
        }
        if (editOfferValue.getText().length() == 0) {
            editOfferValue.setError(mActivity.getString(R.string.empty_feild));
            return;
        }
        double editValue = Double.parseDouble(editProductPrice.getText().toString());
        // The offer value is parsed as an integer, while the price may have decimals.
        int offer = Integer.parseInt(editOfferValue.getText().toString());

        if (id == R.id.item_kdr) {

                // The fixed amount must be strictly below the price; an equal or larger value
                // shows an error, clears the amount and leaves the total unchanged. Example: price
                // 80, offer 25 gives a total of 55.0.
                if (offer < editValue) {
                    offerPrice = editValue - offer;
                    txtAmount.setText(offer + "");
                    txtTotal.setText(offerPrice + "");
                } else {
                    txtAmount.setText("");
                    StaticMethods.showToastError(getString(R.string.price_smaller_than_offer), mActivity);
                }

        } else {
            // Percentages must be below 100. Example: price 80, offer 25 gives an amount of 20.0
            // and a total of 60.0; price 19.99, offer 15 gives 2.9985, rounded to 3.0, and the
            // total is the price minus that rounded amount.
            if (offer < 100) {
                offerPrice = Integer.parseInt(editOfferValue.getText().toString()) / 100.0 * editValue;

                offerPrice = roundTwoDecimals(offerPrice);
                txtAmount.setText(String.valueOf(offerPrice));
                txtTotal.setText((editValue - offerPrice) + "");
            } else {
                txtAmount.setText("");
                StaticMethods.showToastError(getString(R.string.price_smaller_than_offer), mActivity);
            }
        }
    }

    private double roundTwoDecimals(double d) {
        // UK number formatting guarantees a '.' decimal separator, so Double.valueOf can read the
        // formatted text back. The "#.##" pattern has no grouping, so 1234.567 becomes "1234.57"
        // and trailing zeros are dropped, as in 3.00 becoming "3".
        DecimalFormat twoDForm = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.UK);
        twoDForm.applyPattern("#.##");
        return Double.valueOf(twoDForm.format(d));
    }

    private void ini(View view) {

        // Binding must come first, because setLinker, setCheckers and setProductDetails all use
        // the bound views.
        unbinder = ButterKnife.bind(this, view);

        mActivity = getActivity();

        loadingAndDialog = new LoadingAndDialog(getActivity());

        setLinker();

        setCheckers();

        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("edit", false);
            // The JSON is parsed even when not editing, but the parsed product is only used in
            // edit mode.
            productForFillToEdit = new Gson().fromJson(getArguments().getString("products"), Product.class);
            if (isEdit) {
                btnAddProduct.setText(getString(R.string.edit_product));
                setProductDetails();
            }
        }

    }

    private void setProductDetails() {
        if (productForFillToEdit != null) {
            // Setting the price text fires the price watcher before the offer checkbox is updated,
            // so at this point the total just mirrors the price.
            editProductPrice.setText("" + productForFillToEdit.getPrice());
            txtTotal.setText("" + productForFillToEdit.getPrice());

            // A null discount means the product has no offer.
            check_enable_offer.setChecked(productForFillToEdit.getDiscount() != null);

            if (check_enable_offer.isChecked()) {
                txtAmount.setText(productForFillToEdit.getDiscount());
                // Stored and displayed dates are converted from the server's form into the same
                // two formats that selectDate uses.
                startDate = StaticMethods.changeDateFormatPrice(productForFillToEdit.getDiscount_from(), "dd.MM.yyyy");
                txtDateFrom.setText(StaticMethods.changeDateFormatPrice(productForFillToEdit.getDiscount_from(), "dd.MM.yy"));
                endDate = StaticMethods.changeDateFormatPrice(productForFillToEdit.getDiscount_to(), "dd.MM.yyyy");
                txtDateTo.setText(StaticMethods.changeDateFormatPrice(productForFillToEdit.getDiscount_to(), "dd.MM.yy"));
                txtTotal.setText("" + (productForFillToEdit.getPrice() - Double.parseDouble(productForFillToEdit.getDiscount())));
                // The stored amount is turned back into a whole percentage for the input. Example:
                // price 80, discount 20 gives 25. Setting that text fires the offer-value watcher,
                // which recomputes the amount and total using the currently checked discount type.
                double percent = (Double.parseDouble(productForFillToEdit.getDiscount()) / productForFillToEdit.getPrice()) * 100;
                editOfferValue.setText("" + Math.round(percent));

            }

            // An existing product is treated as having already accepted the terms.
            checkTerm2.setChecked(true);
        }
    }

    private void setCheckers() {

        // The offer input is only editable while the offer checkbox is ticked.
        check_enable_offer.setListener(isChecked -> {
            enableOffer = isChecked;
            editOfferValue.setEnabled(isChecked);
        });


    }

    /**
     * Turns the terms phrase inside txtTerms2 into a link that opens the terms page as a dialog
     * through the child fragment manager; update() applies the settings made above.
     */
    private void setLinker() {
        Linker linker = new Linker(txtTerms2);
        ArrayList<String> links = new ArrayList<>();
        links.add(getString(R.string.term_condition_statment));
        linker.addStrings(links);
        linker.setAllLinkColors(Color.parseColor("#F35433"));
        linker.setAllLinkUnderline(false);
        linker.setListener(new LinkerListener() {
            @Override
            public void onLinkClick(String clickedString) {
                FragmentManager fm = getChildFragmentManager();
                PagesFragment.newInstance("term_conditions", getString(R.string.term_condition_statment)).show(fm, "fragment_edit_name");
            }
        });
        linker.update();
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears all the bound view fields; unbinder stays null if onCreateView never
        // ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
