/*
 * Shows a list of TitleBean tags in a RecyclerView, each row a single text view inflated from
 * item_biaoqian. The adapter reports one view type for every position, so onCreateViewHolder
 * always inflates a BQViewHolder, and onBindViewHolder styles that holder from the bean's selected
 * flag. Taps on the text go from the holder to the listener set through setOnItemClickListener,
 * along with the row's adapter position.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.TitleBean;

import java.util.List;

public class BiaoQianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ItemClickListener itemClickListener;
    private List<TitleBean> items;
    private Context context;
    private View inflatedView;
    /**
     * The only view type. getItemViewType returns it for every position and nothing reassigns it,
     * so the check in onCreateViewHolder always passes and the null return is never reached
     * through this adapter's own types.
     */
    private int viewType = 0;

    public BiaoQianAdapter(List<TitleBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == this.viewType) {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.item_biaoqian, parent, false);
            holder = new BQViewHolder(inflatedView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BQViewHolder) {
            BQViewHolder holder1 = (BQViewHolder) holder;
            holder1.tvBiaoqian.setText(items.get(position).getName());
            // Selected tags get the label2 background and fontcolor5, and others get label and
            // fontcolor4. Both branches set both properties, so a recycled holder never keeps the
            // previous row's style.
            if (items.get(position).isSelet()) {
                holder1.tvBiaoqian.setBackgroundResource(R.drawable.label2);
                holder1.tvBiaoqian.setTextColor(context.getResources().getColor(R.color.fontcolor5));
            } else {
                holder1.tvBiaoqian.setBackgroundResource(R.drawable.label);
                holder1.tvBiaoqian.setTextColor(context.getResources().getColor(R.color.fontcolor4));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    class BQViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_biaoqian)
        TextView tvBiaoqian;

        public BQViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvBiaoqian.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or rebound, and the listener receives that value unchanged.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
