/*
 * Shows the question-and-answer rows of one question type, loaded by a single network request.
 * newInstance puts the type id into the arguments, and initView reads it back. initView then sets
 * up a vertical RecyclerView with row dividers and an adapter over the shared list, and starts
 * initData. The request runs on an io thread and delivers on the main thread. There a response
 * with code 1 replaces the list contents and refreshes the adapter; any other outcome leaves the
 * rows as they were.
 */
package com.belledex.zstg.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.QuestionModel;
import com.belledex.zstg.net.MyRetrofit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题: the questions and answers of one question type, a page of ServiceCenterActivity.
 */
public class QuestionFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RecyclerAdapter<QuestionModel.DataDTO> adapter;

    private List<QuestionModel.DataDTO> list = new ArrayList<>();

    private int id;

    /**
     * id is the question type; index, the page position, is not kept (the page needs only id).
     */
    public static QuestionFragment newInstance(int id, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layout() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initView(View view) {
        // The arguments come from newInstance; a fragment built without them has a null bundle
        // here and getInt would throw.
        id = getArguments().getInt("id");
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL);
        // Dividers between rows use this opaque ARGB colour instead of the theme's default
        // divider.
        itemDecoration.setDrawable(new ColorDrawable(0xFFE7E7E7));
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter is built over the same list object, so the rows change only when that list
        // is edited in place and notifyDataSetChanged is called.
        adapter = new RecyclerAdapter<QuestionModel.DataDTO>(R.layout.item_question, list, new RecyclerAdapter.BindView<QuestionModel.DataDTO>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, QuestionModel.DataDTO obj, int position) {
                holder.setText(R.id.title, obj.getTitle());
                holder.setText(R.id.content, obj.getContent());
            }
        });
        recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // subscribeOn moves the call off the main thread, and observeOn brings the result back so
        // onNext can touch the adapter.
        MyRetrofit.getApi(getContext()).getQuestionList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QuestionModel model) {
                        // Only code 1 counts as success, and getData() must then be non-null,
                        // because addAll of a null collection throws.
                        if (model != null && model.getCode() == 1) {
                            // The view may be rebuilt (ViewPager), so the list is replaced.
                            list.clear();
                            list.addAll(model.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
