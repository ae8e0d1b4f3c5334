/*
 * Shows the saved list of application package beans kept in Hawk and lets the user remove entries.
 * packAgeBeans mirrors what the adapter shows: initView fills it from Hawk, and onResume refills
 * it each time the screen comes back, for example after the add screen opened by onAddClick has
 * saved a new entry. The edit button is a two-step toggle. The first press puts every row into
 * edit mode; the second drops the rows marked selected, writes the remaining list back to Hawk and
 * closes with result code 5.
 */
package com.zensaza.traffic.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.ApplicationControlAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationControlBinding;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description  应用控制activity
 */
public class ApplicationControlActivity extends AbstractActivity<ActivityApplicationControlBinding> {
    /**
     * False until the first edit press and flipped on each press; the press that turns it back off
     * also ends the screen.
     */
    private boolean editMode = false;
    private ApplicationControlAdapter adapter;
    /**
     * Working list that is written back to Hawk when editing ends; it holds the same bean objects
     * the adapter shows.
     */
    private List<ApplicationPackAgeBean> packAgeBeans = new ArrayList<>();

    @Override
    protected void initView() {
        binding.cancelButton.setOnClickListener(v -> onCancelClick(v));
        if (adapter == null) {
            adapter = new ApplicationControlAdapter();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // With no saved list yet, the adapter starts empty.
        if (Hawk.contains(StringDecoder.decode(""))) {
            List<ApplicationPackAgeBean> packageBeans = Hawk.get(StringDecoder.decode(""));
            packAgeBeans.addAll(packageBeans);
        }
        adapter.setNewData(packAgeBeans);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        binding.addButton.setOnClickListener(v -> onAddClick(v));
        binding.editButton.setOnClickListener(v -> onEditClick(v));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ActivityApplicationControlBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityApplicationControlBinding.inflate(inflater);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        // Cancel returns the same result code 5 as finishing an edit, but saves nothing.
        setResult(5);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAddClick(View v){
        Intent intent = new Intent(this, ApplicationPackageListActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        if (v.getId() == R.id.iv_check) {
            // Flips the row's selection flag and redraws only that row; the flag only matters when
            // the second edit press removes rows.
            this.adapter.getData().get(position).setSelect(!this.adapter.getData().get(position).isSelect());
            this.adapter.notifyItemChanged(position);
        }
    }

    @SensorsDataInstrumented
    private void onEditClick(View view){
        editMode = !editMode;
        if(editMode) {
            for(int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setEdit(true);
            }
            adapter.notifyDataSetChanged();
            binding.editButton.setText(StringDecoder.decode(""));
        } else {
            for(int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setEdit(false);
            }
            // Removal is by element from packAgeBeans while the loop walks the adapter's data, so
            // it relies on both lists holding the same bean objects.
            for(int i = 0; i< adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelect()){
                    packAgeBeans.remove(adapter.getData().get(i));
                }
            }
            // Storing the shortened list replaces the saved one, so the removal outlives this
            // screen.
            Hawk.put(StringDecoder.decode(""),packAgeBeans);
            adapter.notifyDataSetChanged();
            setResult(5);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter check keeps the reload from running before initView has created it.
        if(adapter !=null && Hawk.contains(StringDecoder.decode(""))){
            List<ApplicationPackAgeBean> packageBeans = Hawk.get(StringDecoder.decode(""));
            StringDecoder.decode("");
            String sizeText = "" + packageBeans.size();
            // Clearing first makes the reload replace the working list rather than append to it;
            // the adapter then gets the list just read, whose elements are the same objects.
            packAgeBeans.clear();
            packAgeBeans.addAll(packageBeans);
            adapter.setNewData(packageBeans);
        }
    }
}
