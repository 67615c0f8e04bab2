/*
 * Lets the user enter a variable number of questions as rows in a LinearLayout whose last child is
 * not a question row. Every loop skips that child, and new rows are inserted just before it.
 * nextStep turns the non-empty rows into Question objects, stores them on the product given
 * through setServices and moves the host AddServicesActivity to page 2. In edit mode the JSON
 * product in the arguments decides how many rows to add and fills them in.
 */
package com.eldarel.mypet.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.eldarel.mypet.Activities.AddServicesActivity;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.Models.Question;
import com.eldarel.mypet.R;

import java.util.ArrayList;
import java.util.Objects;

public class AddServiceQuestionFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.parent_linear_layout)
    LinearLayout parentLinearLayout;
    @BindView(R.id.txt_add_new)
    TextView txtAddNew;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * This list is rebuilt on every press of Next, so earlier results are discarded.
     */
    private ArrayList<Question> questions;
    /**
     * services must be set through setServices before Next is pressed; productForFillToEdit only
     * feeds the edit prefill.
     */
    private Product services, productForFillToEdit;
    private boolean isEdit;


    public AddServiceQuestionFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_services_question, container, false);
        ini(view);
        txtAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddField();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Blank rows are skipped, so three rows with the middle one empty yield two questions. The
     * host must be an AddServicesActivity for the cast to succeed.
     */
    private void nextStep() {
        questions = new ArrayList<>();
        for (int i = 0; i < parentLinearLayout.getChildCount() - 1; i++) {
            EditText mEdit = (EditText) parentLinearLayout.getChildAt(i).findViewById(R.id.edit_question);
            Question question = new Question();
            if (mEdit.getText().length() > 0) {
                question.setQuestion(mEdit.getText().toString());
                questions.add(question);
            }

        }
        Log.v("questions", questions.size() + "");
        services.setQuestions(questions);
        AddServicesActivity addServicesActivity = (AddServicesActivity) getActivity();
        addServicesActivity.nextPage(services, 2);

    }

    /**
     * The new row gets 12-pixel top and bottom margins and is inserted at index childCount - 1,
     * which places it just before the last child.
     */
    public void onAddField() {
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.layout_questions, null);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams.setMargins(0, 12, 0, 12);
        rowView.setLayoutParams(lparams);

        parentLinearLayout.addView(rowView, parentLinearLayout.getChildCount() - 1);
    }

    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        questions = new ArrayList<>();
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("edit", false);
            productForFillToEdit = new Gson().fromJson(getArguments().getString("products"), Product.class);
            if (isEdit) {
                setServiceDetails();
            }

        }
    }

    /**
     * The layout already holds one row, so n questions need n - 1 extra rows before filling. A
     * single question fills the existing row, and a null or empty list adds nothing.
     */
    private void setServiceDetails() {
        if (productForFillToEdit != null) {
            if (productForFillToEdit.getQuestions() != null && productForFillToEdit.getQuestions().size() > 1) {
                for (int i = 0; i < productForFillToEdit.getQuestions().size() - 1; i++) {
                    onAddField();
                }
                fillQuestions();
            } else if (productForFillToEdit.getQuestions() != null && !productForFillToEdit.getQuestions().isEmpty())
                fillQuestions();
        }
    }

    /**
     * Row i receives question i, which relies on setServiceDetails having made the row count equal
     * to the question count.
     */
    private void fillQuestions() {
        for (int i = 0; i < parentLinearLayout.getChildCount() - 1; i++) {
            EditText mEdit = parentLinearLayout.getChildAt(i).findViewById(R.id.edit_question);
            mEdit.setText(productForFillToEdit.getQuestions().get(i).getQuestion());

        }
    }

    public void setServices(Product services) {
        this.services = services;
    }

    /**
     * Builds a new fragment whose "edit" and "products" keys are read back in ini.
     */
    public AddServiceQuestionFragment getInstance(boolean isEdit, String products) {
        AddServiceQuestionFragment fragment = new AddServiceQuestionFragment();
        Bundle args = new Bundle();
        args.putBoolean("edit", isEdit);
        args.putString("products", products);
        fragment.setArguments(args);
        return fragment;
    }
}
