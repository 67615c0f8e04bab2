/*
 * A bottom sheet shows a service's questions and, in booking mode, books the service into the
 * cart. When the user is not logged in the booking goes into the local database, and when logged
 * in it goes through the API with the adapter's answers. The isShow argument switches the sheet to
 * a read-only view of the answers saved on an ordered product, where the button only closes the
 * sheet. A local insert failure or a server 403 leads to a one-store warning that can empty the
 * cart and retry, and success shows a dialog that can open CartActivity. ini must run first, since
 * it decodes the arguments into mServices or orderProduct and builds the adapter on the shared
 * questions list.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.error.ANError;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.eldarel.mypet.Activities.CartActivity;
import com.eldarel.mypet.Adapters.QuestionsAdapter;
import com.eldarel.mypet.CartDB.DBUtilities;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.OrderProduct;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.Models.Question;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class BookQuestionsBSFragment extends BottomSheetDialogFragment {
    TextView txt_title;
    RecyclerView mRvQuestions;
    Button mBtnConfirmAddService;

    /**
     * Service being booked; it is a new empty Product unless booking mode decodes one from the
     * arguments, so it is never null after ini.
     */
    private Product mServices;
    /**
     * Ordered product whose saved answers fill the list in read-only mode; it is only set when
     * isShow is true.
     */
    private OrderProduct orderProduct;
    /**
     * True for read-only mode; false when missing from the arguments.
     */
    private boolean isShow;

    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    private PreferenceClass preferenceClass;
    private DBUtilities dbUtilities;

    /**
     * The same list instance is handed to the adapter, so it is filled before the adapter is
     * built.
     */
    private ArrayList<Question> questions;
    private QuestionsAdapter questionsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_book_appointment, container, false);
        ini(view);

        mBtnConfirmAddService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In read-only mode the button closes the sheet before any check or booking.
                if (isShow) {
                    dismiss();
                    return;
                }
                // Booking goes on only when checkData finds enough entries for the questions.
                if (checkData()) {
                    if (!StaticMethods.isLogin(mActivity)) {

                        // When logged out, mServices is stored in the local database, booked once,
                        // and a false result opens the one-store warning.
                        mServices.setCart_quantity(1);
                        if (dbUtilities.insertProduct(mServices)) {
                            showDialogSuccess(getString(R.string.add_to_card));
                        } else {
                            showDialog(false);
                        }
                    } else {
                        // When logged in, the loading view stays up until onFinish of the booking
                        // request.
                        loadingAndDialog.showLoading();
                        jsonAddBook();
                    }
                }
            }
        });
        return view;
    }

    private void jsonAddBook() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        // Sends the service id together with the adapter's answers, read at call time, so a retry
        // after jsonDeleteAll resends the current answers.
        apiMethods.jsonBookService(mServices.getId(), questionsAdapter.getAllQuestion(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                if (response.isSuccess()) {
                    showDialogSuccess(response.getMessage());
                } else {
                    StaticMethods.showToastError(response.getMessage(), mActivity);
                    dismiss();
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                // Unlike the add-to-cart sheet, the error message is shown for every failure, and
                // a 403 then also opens the one-store warning with the online branch.
                StaticMethods.showToastError(message, mActivity);
                if (((ANError) object).getErrorCode() == 403)
                    showDialog(true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });

    }

    /**
     * OK closes the sheet and opens CartActivity; cancel only closes the sheet.
     */
    private void showDialogSuccess(String message) {
        StaticMethods.showSuccessDialogForCart(message, mActivity, new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog alert) {
                alert.dismissWithAnimation();
                dismiss();
                StaticMethods.openActivityWithoutData(mActivity, CartActivity.class, false);
            }

            @Override
            public void onCancel(SweetAlertDialog alert) {
                alert.dismissWithAnimation();
                dismiss();
            }
        });
    }

    /**
     * Accepting the warning clears the cart, on the server when isOnline and otherwise in the
     * local database, then adds mServices again. Cancelling closes only the warning.
     */
    private void showDialog(final boolean isOnline) {
        StaticMethods.showWarningDialogForCart(mActivity, mActivity.getString(R.string.you_can_add_product_from_one_store), new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog alert) {
                alert.dismiss();
                if (isOnline) {
                    loadingAndDialog.showLoading();
                    jsonDeleteAll();
                } else {
                    // deleteAll runs first, so mServices, whose quantity of 1 was set before the
                    // failed insert, becomes the only local cart entry.
                    dbUtilities.deleteAll();
                    dbUtilities.insertProduct(mServices);
                    showDialogSuccess(mActivity.getString(R.string.add_to_card));
                }
            }

            @Override
            public void onCancel(SweetAlertDialog alert) {
                alert.dismissWithAnimation();
            }
        });
    }

    private void jsonDeleteAll() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonDeleteAllFromCart(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                // On success the booking is repeated with loading shown again, so the flow is
                // delete-all then book. On failure only the message is shown and the sheet stays
                // open.
                if (response.isSuccess()) {
                    loadingAndDialog.showLoading();
                    jsonAddBook();
                } else {
                    StaticMethods.showToastError(response.getMessage(), mActivity);
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                StaticMethods.showToastError(message, mActivity);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });

    }


    /**
     * Fails when the service has questions and the adapter returns fewer entries than there are
     * questions. With 3 questions and 2 entries it shows a toast and returns false, while a
     * service whose question list is null always passes.
     */
    private boolean checkData() {
        if (mServices.getQuestions() != null
                && mServices.getQuestions().size() > questionsAdapter.getAllQuestion().size()) {
            StaticMethods.showToastError(mActivity.getString(R.string.please_answer_all_questions), mActivity);
            return false;
        }
        return true;
    }

    private void ini(View view) {
        txt_title = view.findViewById(R.id.txt_title);
        mRvQuestions = view.findViewById(R.id.rv_questions);
        mBtnConfirmAddService = view.findViewById(R.id.btn_confirm_add_service);

        // Created once here and cleared again in each branch before it is filled.
        questions = new ArrayList<>();

        mActivity = getActivity();
        loadingAndDialog = new LoadingAndDialog(getActivity());
        preferenceClass = new PreferenceClass(mActivity);
        dbUtilities = new DBUtilities(mActivity);

        mServices = new Product();
        // Without arguments, isShow stays false, mServices stays empty and the list stays empty,
        // so the sheet opens in booking mode with no questions.
        if (getArguments() != null) {
            isShow = getArguments().getBoolean("isShow");
            if (isShow) {
                txt_title.setText(mActivity.getString(R.string.an_appointment_questions));
                // In read-only mode jsonData is an OrderProduct, whose answers, if any, fill the
                // list.
                orderProduct = new Gson().fromJson(getArguments().getString("jsonData"), OrderProduct.class);
                questions.clear();
                if (orderProduct.getAnswers() != null)
                    questions.addAll(orderProduct.getAnswers());
            } else {
                txt_title.setText(mActivity.getString(R.string.make_appointment));

                // In booking mode jsonData is a Product, and its questions, if any, fill the list.
                mServices = new Gson().fromJson(getArguments().getString("jsonData"), Product.class);
                questions.clear();
                if (mServices.getQuestions() != null)
                    questions.addAll(mServices.getQuestions());
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvQuestions.setLayoutManager(linearLayoutManager);
        mRvQuestions.setHasFixedSize(true);

        // The adapter is built after the list is filled and also receives isShow. Its
        // getAllQuestion result is what checkData and jsonAddBook use.
        questionsAdapter = new QuestionsAdapter(mActivity, questions, isShow);
        mRvQuestions.setAdapter(questionsAdapter);
    }


    /**
     * jsonData must match isShow: OrderProduct JSON when true, Product JSON when false, since ini
     * decodes it with the class chosen by that flag.
     */
    public static BookQuestionsBSFragment getInstance(String jsonData, boolean isShow) {
        BookQuestionsBSFragment bookAppointmentBSFragment = new BookQuestionsBSFragment();
        Bundle args = new Bundle();
        args.putString("jsonData", jsonData);
        args.putBoolean("isShow", isShow);
        bookAppointmentBSFragment.setArguments(args);
        return bookAppointmentBSFragment;
    }
}
