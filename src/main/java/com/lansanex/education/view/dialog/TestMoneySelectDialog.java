/*
 * Shows a bottom sheet for buying a question bank. It parses collectFees as a JSON array of fee
 * options, adds one radio button per option and preselects the first. On confirm it starts
 * OrderPayActivity with the chosen option's price, product id and format id. The radio listener
 * sets selected and the shown price, and the buy button refuses to continue while selected is
 * null. A string that fails to parse counts as an empty list, which leaves no options and blocks
 * purchase.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.ui.activity.OrderPayActivity;
import com.lansanex.education.util.general.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购买题库：collect_fees 是收费方式的 JSON 数组
 * [{"product_id":..,"format_id":..,"title":..,"price":..}]，选一种后去支付
 */
public class TestMoneySelectDialog extends Dialog {
    private Context context;
    private String collectFees;
    private String name;
    private JSONArray fees;
    /**
     * The option currently checked; written by the radio listener and read by the buy button.
     */
    private JSONObject selected;

    public TestMoneySelectDialog(Context context, String collectFees, String name) {
        super(context, R.style.MainsttingDialogStyle);
        this.context = context;
        this.collectFees = collectFees;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_test_money_select);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        TextView tvName = findViewById(R.id.tv_name);
        TextView tvSelectMoney = findViewById(R.id.tv_select_money);
        RadioGroup rgMoney = findViewById(R.id.rg_money);
        ImageView imgDialogClose = findViewById(R.id.img_dialog_close);
        Button settingBtOk = findViewById(R.id.setting_bt_ok);
        tvName.setText(name);
        settingBtOk.setText("立即购买");
        try {
            // Any parse failure, a null string included, falls back to an empty array.
            fees = new JSONArray(collectFees);
        } catch (Exception e) {
            fees = new JSONArray();
        }
        for (int i = 0; i < fees.length(); i++) {
            JSONObject fee = fees.optJSONObject(i);
            RadioButton button = new RadioButton(context);
            // IDs start at 1, so option i gets id i+1 and the listener subtracts 1 to get the JSON
            // index back. Example: the third option has id 3 and reads fees[2].
            button.setId(i + 1);
            // Label is title, two spaces, ¥ and price; optString gives an empty string for a
            // missing key.
            button.setText(fee.optString("title") + "  ¥" + fee.optString("price"));
            rgMoney.addView(button);
        }
        // The listener is registered before check(1), so the preselection also fills selected and
        // the price text.
        rgMoney.setOnCheckedChangeListener((group, checkedId) -> {
            selected = fees.optJSONObject(checkedId - 1);
            tvSelectMoney.setText("¥" + selected.optString("price"));
        });
        // With the first option preselected, selected stays null only when the list is empty.
        if (fees.length() > 0) {
            rgMoney.check(1);
        }
        imgDialogClose.setOnClickListener(v -> dismiss());
        settingBtOk.setOnClickListener(v -> {
            if (selected == null) {
                ToastUtil.showToast("请选择购买方式");
                return;
            }
            // Resets the app-wide pay_type to 0 before the payment screen opens.
            BaseApplication.pay_type = 0;
            Intent intent = new Intent();
            intent.setClass(context, OrderPayActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("total_fee", selected.optString("price"));
            intent.putExtra("product_id", selected.optString("product_id"));
            intent.putExtra("format_id", selected.optString("format_id"));
            // Address and note are sent empty for this purchase.
            intent.putExtra("address_id", "");
            intent.putExtra("mark", "");
            intent.putExtra("title", name);
            context.startActivity(intent);
            dismiss();
        });
    }
}
