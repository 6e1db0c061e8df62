/*
 * Drives a fixed five-row RecyclerView page. The position picks a view type, the type picks a
 * layout and holder class, and binding reads only the first entry of the invite count list to mark
 * progress icons as selected in two tiered rows. Rows 0 to 3 get a title, the first tier row, the
 * second tier row and a rules row; position 4 is the help row, which gets coloured text. Clicks go
 * to one optional ItemClickListener that all holders share through the adapter's field.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.SpanUtils;

import java.util.List;

/**
 * Holders are typed as the base RecyclerView.ViewHolder, so onBindViewHolder tells them apart with
 * instanceof checks.
 */
public class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only index 0 is ever read. The constructor keeps the caller's list by reference, so changes
     * to it show up after the next bind.
     */
    private List<Integer> inviteCounts;
    private Context context;
    /**
     * Set to the view inflated by the most recent onCreateViewHolder call; each call overwrites
     * it.
     */
    private View currentItemView;
    /**
     * Type ids returned by getItemViewType and matched in onCreateViewHolder. They are static and
     * not final, so both methods read whatever values they hold at call time. The five values must
     * stay distinct for each row to get its own layout.
     */
    public static int viewTypeTitle = 0;
    public static int viewTypeNr = 1;
    public static int viewTypeTuijin = 2;
    public static int viewTypePinlun = 3;
    public static int viewTypeHelp = 4;

    public ActivityAdapter(List<Integer> inviteCounts, Context context) {
        this.context = context;
        this.inviteCounts = inviteCounts;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 map one to one onto title, first tier, second tier and rules. Position
        // 4 and any higher position yield viewTypeHelp.
        return position == 0 ? viewTypeTitle : position == 1 ? viewTypeNr : position == 2 ? viewTypeTuijin : position == 3 ? viewTypePinlun : viewTypeHelp;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on inviteCounts; the five rows line up with
        // the five type ids.
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches none of the five ids.
        RecyclerView.ViewHolder holder = null;
        if (viewType == viewTypeTitle) {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params while leaving attachment to RecyclerView.
            currentItemView = LayoutInflater.from(context).inflate(R.layout.item_activity_title, parent, false);
            holder = new TitleViewHolder(currentItemView);
        } else if (viewType == viewTypeNr) {
            currentItemView = LayoutInflater.from(context).inflate(R.layout.item_activity_tu1, parent, false);
            holder = new NRViewHolder(currentItemView);
        } else if (viewType == viewTypeTuijin) {
            currentItemView = LayoutInflater.from(context).inflate(R.layout.item_activity_tu2, parent, false);
            holder = new TUIJINViewHolder(currentItemView);
        } else if (viewType == viewTypePinlun) {
            currentItemView = LayoutInflater.from(context).inflate(R.layout.item_activity_shuoming, parent, false);
            holder = new PinLunViewHolder(currentItemView);
        } else if (viewType == viewTypeHelp) {
            currentItemView = LayoutInflater.from(context).inflate(R.layout.item_activity_help, parent, false);
            holder = new HelpViewHolder(currentItemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a null or empty list the method returns before touching any holder. The tier icons
        // then keep whatever state they already had, and the help text is not set.
        if (inviteCounts == null || inviteCounts.size() == 0) {
            return;
        }
        // First tier: the checks run from the highest threshold down and the first match wins.
        // Counts of 30, 20, 10, 6, 4 and 2 light six, five, four, three, two and one invite icons,
        // and ivArrows1 is lit from 10 up. For a count of 12, the 30 and 20 tests fail and the 10
        // test passes, so icons 1 to 4 and the arrow are selected while icons 5 and 6 are cleared.
        if (holder instanceof NRViewHolder) {
            NRViewHolder nrViewHolder = (NRViewHolder) holder;
            // Every branch sets all seven views, selected or not. This way a holder rebound after
            // the count changes does not keep state from its earlier bind.
            if (inviteCounts.get(0) >= 30) {
                nrViewHolder.ivInvite1.setSelected(true);
                nrViewHolder.ivInvite2.setSelected(true);
                nrViewHolder.ivInvite3.setSelected(true);
                nrViewHolder.ivInvite4.setSelected(true);
                nrViewHolder.ivInvite5.setSelected(true);
                nrViewHolder.ivInvite6.setSelected(true);
                nrViewHolder.ivArrows1.setSelected(true);
            } else if (inviteCounts.get(0) >= 20) {
                nrViewHolder.ivInvite1.setSelected(true);
                nrViewHolder.ivInvite2.setSelected(true);
                nrViewHolder.ivInvite3.setSelected(true);
                nrViewHolder.ivInvite4.setSelected(true);
                nrViewHolder.ivInvite5.setSelected(true);
                nrViewHolder.ivInvite6.setSelected(false);
                nrViewHolder.ivArrows1.setSelected(true);
            } else if (inviteCounts.get(0) >= 10) {
                nrViewHolder.ivInvite1.setSelected(true);
                nrViewHolder.ivInvite2.setSelected(true);
                nrViewHolder.ivInvite3.setSelected(true);
                nrViewHolder.ivInvite4.setSelected(true);
                nrViewHolder.ivInvite5.setSelected(false);
                nrViewHolder.ivInvite6.setSelected(false);
                nrViewHolder.ivArrows1.setSelected(true);
            } else if (inviteCounts.get(0) >= 6) {
                nrViewHolder.ivInvite1.setSelected(true);
                nrViewHolder.ivInvite2.setSelected(true);
                nrViewHolder.ivInvite3.setSelected(true);
                nrViewHolder.ivInvite4.setSelected(false);
                nrViewHolder.ivInvite5.setSelected(false);
                nrViewHolder.ivInvite6.setSelected(false);
                nrViewHolder.ivArrows1.setSelected(false);
            } else if (inviteCounts.get(0) >= 4) {
                nrViewHolder.ivInvite1.setSelected(true);
                nrViewHolder.ivInvite2.setSelected(true);
                nrViewHolder.ivInvite3.setSelected(false);
                nrViewHolder.ivInvite4.setSelected(false);
                nrViewHolder.ivInvite5.setSelected(false);
                nrViewHolder.ivInvite6.setSelected(false);
                nrViewHolder.ivArrows1.setSelected(false);
            } else if (inviteCounts.get(0) >= 2) {
                nrViewHolder.ivInvite1.setSelected(true);
                nrViewHolder.ivInvite2.setSelected(false);
                nrViewHolder.ivInvite3.setSelected(false);
                nrViewHolder.ivInvite4.setSelected(false);
                nrViewHolder.ivInvite5.setSelected(false);
                nrViewHolder.ivInvite6.setSelected(false);
                nrViewHolder.ivArrows1.setSelected(false);
            } else {
                nrViewHolder.ivInvite1.setSelected(false);
                nrViewHolder.ivInvite2.setSelected(false);
                nrViewHolder.ivInvite3.setSelected(false);
                nrViewHolder.ivInvite4.setSelected(false);
                nrViewHolder.ivInvite5.setSelected(false);
                nrViewHolder.ivInvite6.setSelected(false);
                nrViewHolder.ivArrows1.setSelected(false);
            }
        } else if (holder instanceof TUIJINViewHolder) {
            TUIJINViewHolder tuijinViewHolder = (TUIJINViewHolder) holder;
            if (inviteCounts.get(0) >= 800) {
                tuijinViewHolder.ivInvite7.setSelected(true);
                tuijinViewHolder.ivInvite8.setSelected(true);
                tuijinViewHolder.ivInvite9.setSelected(true);
                tuijinViewHolder.ivInvite10.setSelected(true);
                tuijinViewHolder.ivInvite11.setSelected(true);
                tuijinViewHolder.ivInvite12.setSelected(true);
                tuijinViewHolder.ivArrows2.setSelected(true);
                tuijinViewHolder.ivArrows3.setSelected(true);
            } else if (inviteCounts.get(0) >= 200) {
                tuijinViewHolder.ivInvite7.setSelected(true);
                tuijinViewHolder.ivInvite8.setSelected(true);
                tuijinViewHolder.ivInvite9.setSelected(true);
                tuijinViewHolder.ivInvite10.setSelected(true);
                tuijinViewHolder.ivInvite11.setSelected(true);
                tuijinViewHolder.ivInvite12.setSelected(false);
                tuijinViewHolder.ivArrows2.setSelected(true);
                tuijinViewHolder.ivArrows3.setSelected(true);
            } else if (inviteCounts.get(0) >= 150) {
                tuijinViewHolder.ivInvite7.setSelected(true);
                tuijinViewHolder.ivInvite8.setSelected(true);
                tuijinViewHolder.ivInvite9.setSelected(true);
                tuijinViewHolder.ivInvite10.setSelected(true);
                tuijinViewHolder.ivInvite11.setSelected(false);
                tuijinViewHolder.ivInvite12.setSelected(false);
                tuijinViewHolder.ivArrows2.setSelected(true);
                tuijinViewHolder.ivArrows3.setSelected(true);
            } else if (inviteCounts.get(0) >= 100) {
                tuijinViewHolder.ivInvite7.setSelected(true);
                tuijinViewHolder.ivInvite8.setSelected(true);
                tuijinViewHolder.ivInvite9.setSelected(true);
                tuijinViewHolder.ivInvite10.setSelected(false);
                tuijinViewHolder.ivInvite11.setSelected(false);
                tuijinViewHolder.ivInvite12.setSelected(false);
                tuijinViewHolder.ivArrows2.setSelected(true);
                tuijinViewHolder.ivArrows3.setSelected(false);
            } else if (inviteCounts.get(0) >= 80) {
                tuijinViewHolder.ivInvite7.setSelected(true);
                tuijinViewHolder.ivInvite8.setSelected(true);
                tuijinViewHolder.ivInvite9.setSelected(false);
                tuijinViewHolder.ivInvite10.setSelected(false);
                tuijinViewHolder.ivInvite11.setSelected(false);
                tuijinViewHolder.ivInvite12.setSelected(false);
                tuijinViewHolder.ivArrows2.setSelected(true);
                tuijinViewHolder.ivArrows3.setSelected(false);
            } else if (inviteCounts.get(0) >= 50) {
                tuijinViewHolder.ivInvite7.setSelected(true);
                tuijinViewHolder.ivInvite8.setSelected(false);
                tuijinViewHolder.ivInvite9.setSelected(false);
                tuijinViewHolder.ivInvite10.setSelected(false);
                tuijinViewHolder.ivInvite11.setSelected(false);
                tuijinViewHolder.ivInvite12.setSelected(false);
                tuijinViewHolder.ivArrows2.setSelected(true);
                tuijinViewHolder.ivArrows3.setSelected(false);
            } else {
                tuijinViewHolder.ivInvite7.setSelected(false);
                tuijinViewHolder.ivInvite8.setSelected(false);
                tuijinViewHolder.ivInvite9.setSelected(false);
                tuijinViewHolder.ivInvite10.setSelected(false);
                tuijinViewHolder.ivInvite11.setSelected(false);
                tuijinViewHolder.ivInvite12.setSelected(false);
                tuijinViewHolder.ivArrows2.setSelected(false);
                tuijinViewHolder.ivArrows3.setSelected(false);
            }
        } else if (holder instanceof HelpViewHolder) {
            HelpViewHolder viewHolder = (HelpViewHolder) holder;
            // Each append is followed by setForegroundColor with either fontcolor6 or bg_red, and
            // create() returns the text passed to setText. In tv2 the second segment uses bg_red.
            viewHolder.tv2.setText(new SpanUtils()
                    .append("2.分享3个以上微信群/QQ群，成功邀请的几率")
                    .setForegroundColor(context.getResources().getColor(R.color.fontcolor6))
                    .append("提升200%。")
                    .setForegroundColor(context.getResources().getColor(R.color.bg_red))
                    .create());
            // tv3 is built the same way from three segments, and only the middle one gets bg_red.
            viewHolder.tv3.setText(new SpanUtils()
                    .append("3.可以告诉您的朋友：注册可领")
                    .setForegroundColor(context.getResources().getColor(R.color.fontcolor6))
                    .append("1~10元")
                    .setForegroundColor(context.getResources().getColor(R.color.bg_red))
                    .append("新人红包，阅读新闻还有红包可以抢。")
                    .setForegroundColor(context.getResources().getColor(R.color.fontcolor6))
                    .create());
        }
    }

    /**
     * Shared by every holder through the outer instance. It is null until setItemClickListener is
     * called, and each onClick checks for that before calling it.
     */
    private ItemClickListener itemClickListener;

    /**
     * Has no bound fields, so binding only runs ButterKnife over the title layout.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Forwards the clicked view and getAdapterPosition(). That position is
         * RecyclerView.NO_POSITION (-1) if the holder is no longer tied to a row, so listeners
         * need to handle it.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    class NRViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_invite1)
        ImageView ivInvite1;
        @Bind(R.id.iv_invite2)
        ImageView ivInvite2;
        @Bind(R.id.iv_invite3)
        ImageView ivInvite3;
        @Bind(R.id.iv_arrows1)
        ImageView ivArrows1;
        @Bind(R.id.iv_invite4)
        ImageView ivInvite4;
        @Bind(R.id.iv_invite5)
        ImageView ivInvite5;
        @Bind(R.id.iv_invite6)
        ImageView ivInvite6;

        public NRViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    class TUIJINViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_arrows2)
        ImageView ivArrows2;
        @Bind(R.id.iv_invite7)
        ImageView ivInvite7;
        @Bind(R.id.iv_invite8)
        ImageView ivInvite8;
        @Bind(R.id.iv_invite9)
        ImageView ivInvite9;
        @Bind(R.id.iv_arrows3)
        ImageView ivArrows3;
        @Bind(R.id.iv_invite10)
        ImageView ivInvite10;
        @Bind(R.id.iv_invite11)
        ImageView ivInvite11;
        @Bind(R.id.iv_invite12)
        ImageView ivInvite12;

        public TUIJINViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    class PinLunViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_hdgz)
        TextView tvHdgz;

        public PinLunViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registers the holder as tvHdgz's click listener, so a tap on that text calls
            // onItemClick with the TextView and, while the row is in place, position 3.
            tvHdgz.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Not clickable; its three TextViews are bound for onBindViewHolder, which writes only tv2 and
     * tv3.
     */
    class HelpViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv2)
        TextView tv2;
        @Bind(R.id.tv3)
        TextView tv3;

        public HelpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the clicked view and the adapter position of its row.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
