/*
 * Third step of order entry: radio buttons choose the payment and how goods are sent and received,
 * and next stores each choice as a code. Cash and both left options start checked. On next,
 * pay_type is written to the shared OrderInputActivity.orderInfo, and the send and receive types
 * go to the static logisticsInfo.
 */
package bee.application.com.shinpper.Fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.OrderInputActivity;
import bee.application.com.shinpper.OrderInfo.LogisticsInfo;
import bee.application.com.shinpper.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 付款方式及收发方式页面
 */
@EFragment(R.layout.order_input_fragemnt_step3)
public class OrderInputFragemntStep3 extends Fragment implements View.OnClickListener {
    @ViewById
    LinearLayout bee_orange_pic_button;
    @ViewById
    RadioButton order_cash;
    @ViewById
    RadioButton order_cash_month;
    @ViewById
    RadioButton receive_way_left;
    @ViewById
    RadioButton receive_way_right;
    @ViewById
    RadioButton send_way_left;
    @ViewById
    RadioButton send_way_right;
    @ViewById
    TextView title_receive_address;
    @ViewById
    TextView title_send_address;

    /**
     * Static, so it outlives this fragment, and each press of next overwrites both of its fields.
     */
    public static LogisticsInfo logisticsInfo=new LogisticsInfo();

    @AfterViews
    void init(){
        // These defaults make sure an option starts checked for each choice, which the if/else
        // codes below assume.
        order_cash.setChecked(true);
        send_way_left.setChecked(true);
        receive_way_left.setChecked(true);

        bee_orange_pic_button.setOnClickListener(this);

        title_receive_address.setText(IndexFragment.select_receive_city);
        title_send_address.setText(IndexFragment.select_send_city);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bee_orange_pic_button:
                //下一步
                OrderInputActivity.switchPage4();

                // Cash gives pay type 0 and anything else gives 1. Send and receive use the string
                // "0" for the left button and "1" otherwise.
                if (order_cash.isChecked()){
                    OrderInputActivity.orderInfo.setPay_type(0);
                }else {
                    OrderInputActivity.orderInfo.setPay_type(1);
                }
                if (send_way_left.isChecked()){
                    logisticsInfo.setSend_type("0");
                }else {
                    logisticsInfo.setSend_type("1");
                }
                if (receive_way_left.isChecked()){
                    logisticsInfo.setReceive_type("0");
                }else {
                    logisticsInfo.setReceive_type("1");
                }
                break;
        }
    }
}
