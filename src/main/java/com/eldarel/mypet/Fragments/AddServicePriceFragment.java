/*
 * Collects a service's price and an optional discount offer, validates them, and sends the product
 * to the server through ApiMethods. The hosting activity finishes once the success dialog is
 * confirmed. The product to send arrives through setServicesAndQuestion before the button is
 * pressed, and addServices writes the price, discount amount and date range into it. Text watchers
 * and the percent/fixed selector call setDiscountType, which recomputes the discount amount in
 * txtAmount and the total in txtTotal. checkData then relies on that amount. In edit mode a JSON
 * product passed in the arguments prefills the fields.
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
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

public class AddServicePriceFragment extends Fragment {


    private Unbinder unbinder;
    @BindView(R.id.edit_service_price)
    EditText editServicePrice;
    @BindView(R.id.check_enable_offer)
    CircleCheckBox checkEnableOffer;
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
    /**
     * enableOffer follows the offer checkbox through the listener set in setCheckers, and isEdit
     * is read from the arguments in ini.
     */
    private boolean enableOffer, isEdit;
    /**
     * In the fixed branch of setDiscountType this holds the remaining total; in the percent branch
     * it holds the rounded discount amount.
     */
    private double offerPrice;
    /**
     * These are stored as dd.MM.yyyy for submission and stay empty until a date is picked;
     * checkData treats empty as not chosen.
     */
    private String startDate = "", endDate = "";
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    /**
     * products is the object that addServices fills and sends. productForFillToEdit is decoded
     * from the arguments and only feeds the edit prefill.
     */
    private Product products, productForFillToEdit;

    public AddServicePriceFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_price, container, false);
        // ini binds the views first, so the listeners below can be attached to non-null fields.
        ini(view);
        segmentedType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The selection still changes when the offer is disabled; only the recomputation
                // is skipped and a toast is shown instead.
                if (checkEnableOffer.isChecked())
                    setDiscountType(checkedId);
                else
                    Toast.makeText(getContext(), getString(R.string.offer_dont_enabled), Toast.LENGTH_SHORT).show();

            }
        });
        editOfferValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The amount is recomputed only while the field has text, so clearing it keeps the
                // previous amount and total on screen.
                if (s.length() > 0)
                    setDiscountType(segmentedType.getCheckedRadioButtonId());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editServicePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With an active offer and a value, the discount is recomputed; otherwise the
                // total simply mirrors the typed price, and an emptied price leaves the old total.
                if (s.length() > 0 && checkEnableOffer.isChecked() && editOfferValue.getText().length() > 0)
                    setDiscountType(segmentedType.getCheckedRadioButtonId());

                else if (s.length() > 0)
                    txtTotal.setText(editServicePrice.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is shown only after validation passes, and the onFinish
                // callback of the request hides it.
                if (checkData()) {
                    loadingAndDialog.showLoading();
                    addServices();
                }
            }
        });
        txtDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 picks the start date; any other value picks the end date.
                selectDate(0);
            }
        });
        txtDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(1);
            }
        });
        dateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(0);
            }
        });
        dateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(1);
            }
        });
        return view;
    }

    /**
     * Opens a bottom-sheet picker with hours, minutes and AM/PM hidden, so only the day is chosen.
     * The field gets the four-digit-year form used for submission, and the label gets the shorter
     * two-digit-year form.
     */
    private void selectDate(int delevryDate2) {
        new SingleDateAndTimePickerDialog.Builder(getContext())
                .bottomSheet()
                .displayAmPm(false)
                .displayMinutes(false)
                .displayHours(false)
                .displayMinutes(false)
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.UK);
                        SimpleDateFormat formatterShow = new SimpleDateFormat("dd.MM.yy", Locale.UK);
                        if (delevryDate2 == 0) {
                            startDate = formatter.format(date);
                            txtDateFrom.setText(formatterShow.format(date));

                        } else {
                            endDate = formatter.format(date);
                            txtDateTo.setText(formatterShow.format(date));
                        }
                    }
                })
                .curved()
                .display();

    }

    /**
     * The discount fields are written only when the offer box is checked; otherwise the product
     * keeps whatever discount values it already carried. The discount sent is the txtAmount text,
     * which is the money amount in both modes, e.g. "20.0" for 25% of 80.
     */
    private void addServices() {
        products.setPrice(Double.valueOf(editServicePrice.getText().toString()));
        if (checkEnableOffer.isChecked()) {
            products.setDiscount(txtAmount.getText().toString());
            products.setDiscount_from(startDate);
            products.setDiscount_to(endDate);
        }
        ApiMethods apiMethods = new ApiMethods(mActivity);
        // The offer state and the edit flag travel with the product so the request can be built
        // for add or edit and with or without the discount.
        apiMethods.jsonAddEditServices(products, checkEnableOffer.isChecked(), isEdit, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject object) {
                if (object.isSuccess()) {
                    showToastSuccess(object.getMessage(), mActivity);

                } else {
                    StaticMethods.showSnack(mActivity, object.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                StaticMethods.showSnack(mActivity, message, true);

            }

            @Override
            public void onFinish() {
                // Hides the loading indicator that the button handler showed before calling
                // addServices.
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * OK dismisses the dialog and finishes the activity; cancel only dismisses, so the screen
     * stays open.
     */
    public void showToastSuccess(String message, Context mContext) {
        StaticMethods.showToastSuccess(message, mContext, new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog newDialog) {
                newDialog.dismissWithAnimation();
                mActivity.finish();
            }

            @Override
            public void onCancel(SweetAlertDialog newDialog) {
                newDialog.dismissWithAnimation();
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first failure, marking the field or showing a
     * message. The offer checks use the enableOffer flag rather than querying the checkbox.
     */
    private boolean checkData() {
        if (editServicePrice.getText().length() == 0) {
            editServicePrice.setError(mActivity.getString(R.string.empty_feild));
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
        // Connectivity is tested last, so input errors are reported even while offline.
        if (!ConnectionDetector.isConnectingToInternet(mActivity)) {
            StaticMethods.showToastError(mActivity.getString(R.string.no_internet_connection), mActivity);
            return false;
        }
        return true;
    }


    /**
     * An empty price or offer value only sets a field error and leaves the amount and total
     * unchanged. The offer value is read as an integer. Any id other than item_kdr takes the
     * percent branch, including -1 when nothing is selected.
     */
    private void setDiscountType(int id) {
        if (editServicePrice.getText().length() == 0) {
            editServicePrice.setError(mActivity.getString(R.string.empty_feild));
        } else if (editOfferValue.getText().length() == 0) {
            editOfferValue.setError(mActivity.getString(R.string.empty_feild));
        } else {
            double servicePrice = Double.parseDouble(editServicePrice.getText().toString());
            int OfferValue = Integer.parseInt(editOfferValue.getText().toString());
            if (id == R.id.item_kdr) {
                // For a fixed amount the offer must be below the price, e.g. price 80.0 and offer
                // 20 give amount "20" and total "60.0".
                if (OfferValue < servicePrice) {
                    offerPrice = servicePrice - OfferValue;
                    txtAmount.setText(OfferValue + "");
                    txtTotal.setText(offerPrice + "");
                } else {
                    txtAmount.setText("");
                    StaticMethods.showToastError(getString(R.string.price_smaller_than_offer), mActivity);
                }

            } else {
                // For a percentage the value must be under 100, e.g. 25 of 80.0 gives 0.25 * 80.0
                // = 20.0, so the amount is "20.0" and the total is "60.0".
                if (Integer.parseInt(editOfferValue.getText().toString()) < 100) {
                    offerPrice = roundTwoDecimals((Integer.parseInt(editOfferValue.getText().toString()) / 100.0) * servicePrice);
                    txtAmount.setText(String.valueOf(offerPrice));
                    txtTotal.setText((servicePrice - offerPrice) + "");
                } else {
                    txtAmount.setText("");
                    StaticMethods.showToastError(getString(R.string.price_smaller_than_offer), mActivity);

                }
            }
        }
    }

    /**
     * Formats with the "#.##" pattern under the UK locale, so the decimal separator is a dot and
     * the string parses back, e.g. 33.3333 becomes "33.33" and then 33.33.
     */
    private double roundTwoDecimals(double pointPrice) {
        DecimalFormat twoDForm = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.UK);
        twoDForm.applyPattern("#.##");
        return Double.valueOf(twoDForm.format(pointPrice));
    }

    /**
     * This is an instance method that builds a new fragment. ini reads the "edit" and "products"
     * keys, where products is a JSON-encoded Product.
     */
    public AddServicePriceFragment getInstance(boolean isEdit, String products) {
        AddServicePriceFragment fragment = new AddServicePriceFragment();
        Bundle args = new Bundle();
        args.putBoolean("edit", isEdit);
        args.putString("products", products);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments the screen stays in add mode. The product JSON is decoded even when not
     * editing, but it is used only for the edit prefill.
     */
    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        FragmentActivity activity = getActivity();
        mActivity = activity;
        loadingAndDialog = new LoadingAndDialog(activity);
        setLinker();
        setCheckers();
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("edit", false);
            productForFillToEdit = new Gson().fromJson(getArguments().getString("products"), Product.class);
            if (isEdit) {
                btnAddProduct.setText(getString(R.string.edit_product));
                setServicesDetails();
            }
        }

    }

    /**
     * The offer counts as enabled when the stored discount is non-null. Both dates are converted
     * twice: to the four-digit-year form kept for submission and to the two-digit-year form shown
     * in the labels.
     */
    private void setServicesDetails() {
        if (productForFillToEdit != null) {
            editServicePrice.setText(productForFillToEdit.getPrice() + "");
            txtTotal.setText(productForFillToEdit.getPrice() + "");
            checkEnableOffer.setChecked(productForFillToEdit.getDiscount() != null);
            if (checkEnableOffer.isChecked()) {
                txtAmount.setText(productForFillToEdit.getDiscount());
                startDate = StaticMethods.changeDateFormatPrice(productForFillToEdit.getDiscount_from(), "dd.MM.yyyy");
                txtDateFrom.setText(StaticMethods.changeDateFormatPrice(productForFillToEdit.getDiscount_from(), "dd.MM.yy"));
                endDate = StaticMethods.changeDateFormatPrice(productForFillToEdit.getDiscount_to(), "dd.MM.yyyy");
                txtDateTo.setText(StaticMethods.changeDateFormatPrice(productForFillToEdit.getDiscount_to(), "dd.MM.yy"));
                // The discount is read as a decimal. For example, price 80.0 and discount "20"
                // give a total of 60.0.
                txtTotal.setText((productForFillToEdit.getPrice() - Double.parseDouble(
                        productForFillToEdit.getDiscount())) + "");

                // The percentage is derived back from the stored amount. For example, 20 / 80.0 *
                // 100 gives "25".
                editOfferValue.setText(Math.round((Double.parseDouble(productForFillToEdit.getDiscount()) /
                        productForFillToEdit.getPrice()) * 100) + "");

            }
            // The terms box is pre-ticked when editing, so resubmitting does not require agreeing
            // again.
            checkTerm2.setChecked(true);
        }
    }

    /**
     * Checking or unchecking the box updates enableOffer and enables or disables the offer value
     * field to match.
     */
    private void setCheckers() {
        checkEnableOffer.setListener(isChecked -> {
            enableOffer = isChecked;
            editOfferValue.setEnabled(isChecked);
        });
    }

    /**
     * Turns the terms statement in txtTerms2 into a coloured, non-underlined link that opens
     * PagesFragment as a child dialog for "term_conditions". update() applies the settings to the
     * text.
     */
    private void setLinker() {
        Linker tcLinker = new Linker(txtTerms2);
        ArrayList<String> TsAndCs = new ArrayList<>();
        TsAndCs.add(getString(R.string.term_condition_statment));

        tcLinker.addStrings(TsAndCs);
        tcLinker.setAllLinkColors(Color.parseColor("#F35433"));
        tcLinker.setAllLinkUnderline(false);
        tcLinker.setListener(new LinkerListener() {
            @Override
            public void onLinkClick(String clickedText) {
                FragmentManager fm = getChildFragmentManager();
                PagesFragment editNameDialogFragment = PagesFragment.newInstance("term_conditions", getString(R.string.term_condition_statment));
                editNameDialogFragment.show(fm, "fragment_edit_name");
            }
        });
        tcLinker.update();
    }

    /**
     * This must be called before the add button is pressed, because addServices writes into and
     * sends this object.
     */
    public void setServicesAndQuestion(Product products) {
        this.products = products;
    }

}
