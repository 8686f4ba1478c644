/*
 * Shows a list of data category names, one per row, and reports taps on a row as the row's index
 * through the category listener. Each row draws only the name of the entry at its index. The row
 * count follows the caller's list.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.CategoryListner;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.DataCounterModel;

import java.util.ArrayList;

public class DataPickerAdapter extends RecyclerView.Adapter<DataPickerAdapter.DataPickerViewHolder> {

    /**
     * The caller's list is held directly, so later changes to it show once the adapter is
     * notified.
     */
    ArrayList<DataCounterModel> mCounterList;
    Context context;
    CategoryListner categoryListner;

    public DataPickerAdapter(Context context, ArrayList<DataCounterModel> mCounterList,
                             CategoryListner categoryListner ) {
        this.context = context;
        this.mCounterList = mCounterList;
        this.categoryListner = categoryListner;
    }

    @Override
    public DataPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.single_data_item_layout, parent, false);
        return new DataPickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataPickerViewHolder holder, int position) {
        // Only the name is bound. No check flag or tick applies to these rows, so a recycled
        // holder has nothing else to reset.
        holder.txt_category.setText(mCounterList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mCounterList.size();
    }

    class DataPickerViewHolder extends RecyclerView.ViewHolder{

        TextView txt_category;
        RelativeLayout relative_category;

        public DataPickerViewHolder(View itemView) {
            super(itemView);
            txt_category = itemView.findViewById(R.id.txt_category);
            relative_category = itemView.findViewById(R.id.relative_category);

            // Attached once per holder. The position is looked up at tap time, so it stays correct
            // after the list shifts.
            relative_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes RecyclerView.NO_POSITION (-1) if the holder is unbound when the tap
                    // arrives.
                    categoryListner.onCategoryClick(getAdapterPosition());
                }
            });
        }
    }

}
