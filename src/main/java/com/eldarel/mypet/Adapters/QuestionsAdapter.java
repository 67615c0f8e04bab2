/*
 * Shows questions, each with an answer field, in one of two modes fixed at construction. In show
 * mode a row displays the stored answer and the text from getQuestion_text, with the field
 * disabled. Otherwise the row shows getQuestion and the field stays editable. In both modes a
 * per-row text watcher copies the trimmed input into its Question, and getAllQuestion later
 * collects those that have an answer.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Question;
import com.eldarel.mypet.R;

import java.util.ArrayList;

public class QuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Question> questionArrayList;
    /**
     * Read when a holder is built, to set the field's enabled state, and on every bind, to pick
     * which fields are filled.
     */
    private boolean isShow;



    public QuestionsAdapter(Context context, ArrayList<Question> questionArrayList, boolean isShow) {
        this.context = context;
        this.questionArrayList = questionArrayList;
        this.isShow=isShow;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_input_questions, parent, false);
        return new QuestionViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
        Question question=questionArrayList.get(position);

        if (isShow){
            questionViewHolder.mEditAnswer.setText(question.getAnswer());
            questionViewHolder.mTxtQuestion.setText(question.getQuestion_text());

        }else {
            questionViewHolder.mTxtQuestion.setText(question.getQuestion());

        }


        // Each bind replaces the holder's previous watcher; the watcher writes to the
        // Question it captured.
        if (questionViewHolder.mWatcher != null) {
            questionViewHolder.mEditAnswer.removeTextChangedListener(questionViewHolder.mWatcher);
        }
        questionViewHolder.mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed on every change, so an answer of only spaces is stored as an empty
                // string and getAllQuestion leaves it out.
                question.setAnswer(editable.toString().trim());
            }
        };
        questionViewHolder.mEditAnswer.addTextChangedListener(questionViewHolder.mWatcher);

    }


    /**
     * Returns, in list order, only the questions whose stored answer is non-null and non-empty.
     * The result is empty when nothing has been typed.
     */
    public ArrayList<Question> getAllQuestion(){
        ArrayList<Question> questions=new ArrayList<>();
        for (Question question:questionArrayList){
            if (question.getAnswer()!=null && question.getAnswer().length()>0){
                questions.add(question);
            }
        }
        return  questions;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (questionArrayList != null) {
            return questionArrayList.size();
        } else {
            return 0;
        }
    }

    private Question getItem(int position) {
        return questionArrayList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps a holder, and the watcher it carries, at the same
        // position.
        return position;
    }


    private class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtQuestion;
        EditText mEditAnswer;
        TextWatcher mWatcher;

        private QuestionViewHolder(@NonNull View itemView) {
            super(itemView);

            mTxtQuestion = (TextView) itemView.findViewById(R.id.txt_question);
            mEditAnswer =  itemView.findViewById(R.id.edit_answer);

            // Enabled state is set once per holder from the adapter's mode and is not changed on
            // bind.
            if (isShow){
                mEditAnswer.setEnabled(false);
            }else {
                mEditAnswer.setEnabled(true);
            }
        }
    }


}
