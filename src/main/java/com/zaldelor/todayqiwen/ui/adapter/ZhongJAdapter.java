/*
 * Shows a list of ZhongJBean.ItemsBean records in a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates the xinwen_item_fchm row into an XWFuCaiViewHolder, and
 * onBindViewHolder copies four text fields of the entry at that position into it. A tap on the
 * row's rlKaijiang view is passed, with the current adapter position, to the OnItemClickListener
 * the caller set. The list is kept by reference, so the caller's later changes to it show up here
 * after the usual notify calls.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.ZhongJBean;

import java.util.List;

/**
 * 粉丝中奖适配器
 */
public class ZhongJAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private String TAG = "FansAdapter";
    private List<ZhongJBean.ItemsBean> items;
    private Context context;
    /**
     * May stay null, and clicks are then ignored. It is read on each click, so it can be set or
     * replaced after rows exist.
     */
    private OnItemClickListener itemClickListener;
    //接口 onItemclick
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    //构造
    public ZhongJAdapter(List<ZhongJBean.ItemsBean> items,Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size alone, with no extra row added for a footer.
        return items.size();
    }

    //添加 加载更多
    public static int TYPE_ITEM = 0;
    public static int TYPE_FOOTER = 1;

    @Override
    public int getItemViewType(int position) {
            // Every position reports TYPE_ITEM, so all rows share the XWFuCaiViewHolder layout.
            return TYPE_ITEM;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //获取当前item
        if (holder instanceof XWFuCaiViewHolder){
            XWFuCaiViewHolder viewHolder = (XWFuCaiViewHolder) holder;
            // position indexes items directly, which works because each row maps one-to-one to a
            // list entry.
            ZhongJBean.ItemsBean item = items.get(position);
            viewHolder.tvLeibie.setText(item.getTitle());
            viewHolder.tvShijian.setText(item.getLotDate());
            viewHolder.tvQishu.setText(item.getQiHao());
            viewHolder.tvHaomao.setText(item.getLottery());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        //如果当前条目类型是中奖条目 绑定中奖条目布局
        if (viewType == TYPE_ITEM){
            View view = LayoutInflater.from(context).inflate(R.layout.xinwen_item_fchm,parent,false);
            holder = new XWFuCaiViewHolder(view);
        }else   {  //如果当前条目类型是footer条目 绑定footer布局
            View view = LayoutInflater.from(context).inflate(R.layout.listview_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    //福彩固定的条目
    class XWFuCaiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tv_leibie)
        TextView tvLeibie;
        @BindView(R.id.tv_qishu)
        TextView tvQishu;
        @BindView(R.id.tv_shijian)
        TextView tvShijian;
        @BindView(R.id.tv_haomao)
        TextView tvHaomao;
        @BindView(R.id.rl_kaijiang)
        RelativeLayout rlKaijiang;

        public XWFuCaiViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen before the next line, since rlKaijiang stays null until
            // ButterKnife fills it.
            ButterKnife.bind(this,itemView);
            rlKaijiang.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so the listener gets the item's present
            // place in the adapter rather than the one it had when bound.
            if (itemClickListener != null){
                //给外部传递点击事件的方法，
                itemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }
    //创建一个加载更多区域布局的ViewHolder
    class FooterViewHolder extends RecyclerView.ViewHolder{
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
