/*
 * On each broadcast it shows a red-packet prompt that can't be cancelled. Taking the prompt opens
 * a second dialog, which appears at once and, if a user is signed in, asks the server for an
 * amount. When the reply has status "1" and a non-empty amount, the amount is written into that
 * dialog and its take button starts opening MineJiFenActivity. The text views and the ready flag
 * are fields shared by the dialog code and the network callback.
 */
package com.zaldelor.todayqiwen.redpacket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.RedPocket;
import com.zaldelor.todayqiwen.ui.activity.MineJiFenActivity;
import com.zaldelor.todayqiwen.ui.widget.CustomDialog;
import com.zaldelor.todayqiwen.utils.ActivityUtils;

import okhttp3.Call;
import okhttp3.Response;

public class RedPacketReceiver extends BroadcastReceiver {

    private TextView moneyText;
    private TextView takeText;
    /**
     * Set to true only by a successful amount reply and never set back, so it stays true for the
     * life of this receiver object.
     */
    private boolean ready = false;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.e("tag", "0000");
        // onReceive returns as soon as the dialog is shown, and the dialog and its click handlers
        // outlive the call.
        showDialog(context);

    }

    public void showDialog(final Context context) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_red_packet, R.style.custom_dialog);
        // Back presses and outside taps don't close it; only the close icon does.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is not dismissed here, so it stays open beneath the reward dialog.
                showRewardDialog(context);
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows its dialog at once with the layout's own amount text and fills in the amount only if
     * the request succeeds. With no signed-in user no request is made, and the take button stays
     * inactive unless ready was already set.
     */
    public void showRewardDialog(Context context) {
        final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_red_packet2, R.style.custom_dialog);
        dialog.setCancelable(false);
        // Kept in fields so the network callback can reach them; each call rebinds them to the
        // newest dialog, so a late reply writes into that one.
        moneyText = (TextView) dialog.findViewById(R.id.tv_money);
        takeText = (TextView) dialog.findViewById(R.id.tv_take);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        takeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until ready is set; because ready is never cleared, reward dialogs
                // opened later on this object are active at once.
                if (ready) {
                    ActivityUtils.startActivity(context, MineJiFenActivity.class);
                }
            }
        });

        dialog.show();

        if (MyApp.getInstance().getUserInfo() != null) {
            OkGo.post("http://redpacket.example/api/rp/openTiming")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            RedPocket redPocket = gson.fromJson(s, RedPocket.class);
                            // Needs a status of exactly "1" and a non-empty data string; for
                            // example, data "0.5" displays as "￥0.5元". Any other reply leaves the
                            // dialog unchanged and the button inactive.
                            if (redPocket != null && "1".equals(redPocket.getStatus()) && !TextUtils.isEmpty(redPocket.getData())) {
                                moneyText.setText("￥" + redPocket.getData() + "元");
                                ready = true;
                            }
                        }
                    });
        }
    }
}
