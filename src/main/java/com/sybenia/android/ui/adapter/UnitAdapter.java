/*
 * Lists Unit objects in a RecyclerView, each row a data-bound grid item that receives its Unit as
 * binding variable 7. setUnitStar changes a unit's star value in place by finding the first row
 * with the given unitId, then redraws. When an OnUnitClickListener is registered, each bound row
 * gets a UnitClickListener that reports taps to it.
 */
package com.sybenia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Unit;

import java.util.ArrayList;
import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter<UnitViewHolder> {

    private LayoutInflater inflater;
    private List<Unit> units = new ArrayList<Unit>();

    // 单击事件监听
    OnUnitClickListener listener;

    public UnitAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // 根据unitId找到position
    private int findPositionByUnitId(long unitId) {
        for (int i = 0; i < units.size(); i++) {
            // Linear scan in which the first row with a matching unitId wins; -1 means none
            // matches.
            if (unitId == units.get(i).unitId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public void setUnitStar(long unitId, int unitStar) {
        int p = findPositionByUnitId(unitId);
        // Unknown unitIds are ignored. A found Unit is changed inside the list itself, so the next
        // bind shows the new star value.
        if (p != -1) {
            units.get(p).unitStar = unitStar;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(UnitViewHolder holder, int position) {
        bindUnit(holder, position);
    }

    public void addUnit(Unit unit) {
        // Nulls and units already present by equals are skipped. No redraw is requested here, so
        // new rows appear only after the next notify call.
        if (unit != null && !units.contains(unit)) {
            units.add(unit);
        }
    }

    public void bindUnit(UnitViewHolder vh, int i) {
        final Unit unit = units.get(i);
        if (listener != null) {
            vh.getBinding().getRoot().setOnClickListener(new UnitClickListener(this, unit));
        }
        vh.getBinding().setVariable(7, unit);// 注意：需要和layout中的Data的name对应
        vh.getBinding().executePendingBindings();
    }

    public void setOnUnitClickListener(OnUnitClickListener listener) {
        this.listener = listener;
    }

    public UnitViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // unit list item layout
        View itemView = inflater.inflate(R.layout.recycler_unit_grid_item, parent, false);
        return new UnitViewHolder(itemView);
    }
}
