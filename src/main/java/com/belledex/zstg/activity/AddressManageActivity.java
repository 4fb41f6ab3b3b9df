/*
 * Lists the user's saved addresses fetched from the server with the stored token, and routes each
 * row's edit and delete actions. The list field is shared by the adapter and initData, which
 * clears and refills it in place, so every reload shows up in the same adapter. Both the
 * new-address and edit screens are started with request 2000, and onActivityResult reloads only
 * when that screen returns 101. Deletion is handed to SimpleDialogFragment with the row's id;
 * delAddress is the public hook that reloads the list afterwards.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.dialog.SimpleDialogFragment;
import com.belledex.zstg.model.AddressListModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The adapter keeps a reference to this exact list, so it is only cleared and refilled;
     * assigning a new list here would leave the adapter drawing the old rows.
     */
    private List<AddressListModel.DataDTO> list = new ArrayList<>();
    private RecyclerAdapter<AddressListModel.DataDTO> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_build).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row binding runs again each time a recycled view is reused, so every view it touches is
        // set in both branches below.
        adapter = new RecyclerAdapter<>(R.layout.item_address, list, new RecyclerAdapter.BindView<AddressListModel.DataDTO>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, AddressListModel.DataDTO obj, int position) {
                holder.setText(R.id.name, obj.getConsignee());
                holder.setText(R.id.phone, obj.getPhone());
                // The four address parts are joined with single spaces, so province A, city B,
                // area C and street D read as "A B C D"; a null part is printed as "null" by
                // string concatenation.
                holder.setText(R.id.address, obj.getProvince_name() + " " + obj.getCity_name() + " " + obj.getArea_name() + " " + obj.getAddress());
                // Only the exact string "1" marks the default address; any other value, null
                // included, hides both the badge and the linear view, which keeps a recycled row
                // from showing a stale badge.
                if ("1".equals(obj.getIs_default())) {
                    holder.setVisibility(R.id.img_default, true);
                    holder.setVisibility(R.id.linear, true);
                } else {
                    holder.setVisibility(R.id.img_default, false);
                    holder.setVisibility(R.id.linear, false);
                }
                holder.setChildViewOnClick(R.id.btn_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(AddressManageActivity.this, NewAddressActivity.class);
                        // The whole row is handed to the edit screen under the key "obj"; request
                        // 2000 reloads the list after a save, as for a new address.
                        intent.putExtra("obj", obj);
                        startActivityForResult(intent, 2000);
                    }
                });
                holder.setChildViewOnClick(R.id.btn_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog receives the address id as a string under the key "id" and is
                        // shown with an empty tag.
                        SimpleDialogFragment fragment = new SimpleDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(obj.getId()));
                        fragment.setArguments(bundle);
                        fragment.show(getSupportFragmentManager(), "");
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        initData();
    }

    /**
     * Fetches the full list again each time. Clearing first keeps repeated calls from duplicating
     * rows; the adapter is told at once.
     */
    private void initData() {
        list.clear();
        adapter.notifyDataSetChanged();
        MyRetrofit.getApi(this)
                .addressList(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddressListModel model) {
                        // A null body or a code other than 1 adds nothing, and onError is empty,
                        // so after the clear above a failed fetch leaves the screen with no rows.
                        if (model != null && model.getCode() == 1) {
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

    @Override
    public void onClick(View v) {
        // When ClickUtil.canClick() returns false the click is dropped with no feedback.
        if (ClickUtil.canClick()) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.btn_build:
                    startActivityForResult(new Intent(this, NewAddressActivity.class), 2000);
                    break;
            }
        }
    }

    /**
     * Public so code outside this class can trigger a reload; it refetches the whole list rather
     * than removing a single row.
     */
    public void delAddress() {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The create and edit flows start with 2000, and only result code 101 triggers a reload.
        if (requestCode == 2000 && resultCode == 101) {
            initData();
        }
    }
}
