/*
 * First step of entering an order. The user picks a sender and a receiver from a contact screen,
 * and a loading date from three quick buttons or a calendar dialog. Picked contacts are kept in
 * the static sender and receiver, and init must run before onClick because it creates them. The
 * next button checks that both contacts exist and match the route chosen in IndexFragment. It then
 * writes the date into OrderInputFragemntStep3.logisticsInfo and switches the activity to its
 * second page.
 */
package bee.application.com.shinpper.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import bee.application.com.datepick.bizs.calendars.DPCManager;
import bee.application.com.datepick.bizs.calendars.DPCNCalendar;
import bee.application.com.datepick.cons.DPMode;
import bee.application.com.datepick.views.DatePicker;
import bee.application.com.shinpper.Activity.ContactActivity_;
import bee.application.com.shinpper.Activity.OrderInputActivity;
import bee.application.com.shinpper.OrderInfo.ContactInfo;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.GetDate;
import bee.application.com.shinpper.Utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 填写订单信息（一）发货人，收货人，日期及时间，并选择时间 界面Fragment
 *
 */
@EFragment(R.layout.order_input_fragemnt_step1)
public class OrderInputFragemntStep1 extends Fragment implements View.OnClickListener {

	@ViewById
	LinearLayout bee_orange_pic_button, send_info, receive_info, no_send_info, no_receive_info;// 底部下一步
	@ViewById
	TextView title_receive_address, title_send_address, order_get_date, send_name, send_phone, send_company, send_address,
			receive_name, receive_phone, receive_company, receive_address;
	@ViewById
	ImageButton show_date, bee_add_new_send, bee_add_new_receive;
	@ViewById
	ImageView edit_sender, edit_receiver;
	@ViewById
	ScrollView scroll;

	@ViewById
	RadioButton order_today, order_today1, order_today2;

	/**
	 * Request codes for opening ContactActivity_ to pick the sender or the receiver.
	 */
	public static final int REQUSET_Send = 2, REQUSET_Receive = 3;
	private Intent intent;
	private AlertDialog dialog;

	private DatePicker picker;

	/**
	 * Static, so that later steps can read them. init replaces both with an empty ContactInfo each
	 * time the view is created, which drops earlier picks.
	 */
	public static ContactInfo sender, receiver;
	/**
	 * The next button converts this with java.sql.Date.valueOf, so it must be in the form
	 * yyyy-[m]m-[d]d or that call throws IllegalArgumentException.
	 */
	String dateTime;

	/**
	 * The three quick buttons call StringData with 0, 1 and 2 as first argument: 0 fills the label
	 * and 1 fills dateTime. Unchecking does nothing, so only the button that became checked
	 * updates the date.
	 */
	@CheckedChange
	void order_today() {
		if (order_today.isChecked()) {
			order_today.setChecked(true);
			order_get_date.setText(GetDate.StringData(0, 0));
			dateTime = GetDate.StringData(0, 1);
		}
	}

	@CheckedChange
	void order_today1() {
		if (order_today1.isChecked()) {
			order_get_date.setText(GetDate.StringData(1, 0));
			dateTime = GetDate.StringData(1, 1);
		}
	}

	@CheckedChange
	void order_today2() {
		if (order_today2.isChecked()) {
			order_get_date.setText(GetDate.StringData(2, 0));
			dateTime = GetDate.StringData(2, 1);
		}
	}

	/**
	 * Opens the same contact screen with the same request code as the edit and add buttons handled
	 * in onClick.
	 */
	@Click
	void send_edit() {
		intent = new Intent(getActivity(), ContactActivity_.class);
		startActivityForResult(intent, REQUSET_Send);
	}

	@Click
	void receive_edit() {
		intent = new Intent(getActivity(), ContactActivity_.class);
		startActivityForResult(intent, REQUSET_Receive);
	}

	@AfterViews
	void init() {
		// 默认选择今天
		order_today.setChecked(true);

		bee_orange_pic_button.setOnClickListener(this);
		bee_add_new_send.setOnClickListener(this);
		bee_add_new_receive.setOnClickListener(this);
		show_date.setOnClickListener(this);
		edit_receiver.setOnClickListener(this);
		edit_sender.setOnClickListener(this);

		// Set here as well, because if the button was already checked, setChecked(true) fires no
		// change event.
		order_get_date.setText(GetDate.StringData(0, 0));
		dateTime = GetDate.StringData(0, 1);
		sender = new ContactInfo();
		receiver = new ContactInfo();

		// Shows the route chosen in IndexFragment; the next-button check compares the contacts
		// against these same values.
		title_receive_address.setText(IndexFragment.select_receive_city);
		title_send_address.setText(IndexFragment.select_send_city);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 下一步
		case R.id.bee_orange_pic_button:
			// A null name means no contact has come back for that side yet.
			if(sender.getName()==null){
				ToastUtils.show(getActivity(), "请添加发货人信息");
				break;
			}
			if(receiver.getName()==null){
				ToastUtils.show(getActivity(), "请添加收货人信息");
				break;
			}
			// The contact's province and city, joined, must equal the route string exactly; for
			// example province "X" and city "Y" give "XY". A null part becomes the text "null" and
			// fails the check.
			if(!(sender.getProvince()+sender.getCity()).equals(IndexFragment.select_send_city)){
				ToastUtils.show(getActivity(), "发货人地址和发货线路不一致");
				break;
			}
			if(!(receiver.getProvince()+receiver.getCity()).equals(IndexFragment.select_receive_city)){
				ToastUtils.show(getActivity(), "收货人地址和收货线路不一致");
				break;
			}
			// Reached only when all four checks pass; each failed check shows a message and breaks
			// out instead. The loading date goes with the order as its expect_time.
			OrderInputFragemntStep3.logisticsInfo.setExpect_time(java.sql.Date.valueOf(dateTime).getTime());
			OrderInputActivity.switchPage2();
			break;

		// 选择日期与时间
		case R.id.show_date:
			// Builds the calendar dialog and a new picker on every tap.
			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			final View view = View.inflate(getActivity(), R.layout.dialog_date, null);
			DPCManager.getInstance().initCalendar(new DPCNCalendar());
			picker = (DatePicker) view.findViewById(R.id.my_date);

			// 设置日期选择器初始显示的年月
			picker.setDate(2016, 6);
			// 选择模式
			picker.setMode(DPMode.SINGLE);

			picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
				@Override
				public void onDatePicked(String date, String dateString) {
					System.out.println(date);
					// A date from the calendar replaces the label and dateTime, and clears the
					// quick-date buttons.
					order_get_date.setText(date);
					dateTime = date;
					order_today.setChecked(false);
					order_today1.setChecked(false);
					order_today2.setChecked(false);
					dialog.dismiss();
				}
			});
			dialog = builder.create();
			// Zero spacing lets the picker layout fill the dialog.
			dialog.setView(view, 0, 0, 0, 0);
			dialog.show();
			break;
		case R.id.edit_sender:
			intent = new Intent(getActivity(), ContactActivity_.class);
			startActivityForResult(intent, REQUSET_Send);
			break;
		case R.id.bee_add_new_send:
			intent = new Intent(getActivity(), ContactActivity_.class);
			startActivityForResult(intent, REQUSET_Send);
			break;
		case R.id.edit_receiver:
			intent = new Intent(getActivity(), ContactActivity_.class);
			startActivityForResult(intent, REQUSET_Receive);
			break;
		case R.id.bee_add_new_receive:
			intent = new Intent(getActivity(), ContactActivity_.class);
			startActivityForResult(intent, REQUSET_Receive);
			break;

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// The result code, not the request code, decides which side is filled: RESULT_OK fills the
		// sender and RESULT_FIRST_USER fills the receiver. Any other code, such as a cancel,
		// changes nothing.
		if (resultCode == getActivity().RESULT_OK) {
			no_send_info.setVisibility(View.GONE);
			send_name.setText(data.getStringExtra("name"));
			send_phone.setText(data.getStringExtra("phone"));
			send_company.setText(data.getStringExtra("company"));
			send_address.setText(data.getStringExtra("address"));
			send_info.setVisibility(View.VISIBLE);
			
			// Province and city are stored but not shown; they are what the next-step route check
			// compares.
			sender.setName(data.getStringExtra("name"));
			sender.setPhone(data.getStringExtra("phone"));
			sender.setCompany(data.getStringExtra("company"));
			sender.setAddress(data.getStringExtra("address"));
			sender.setCity(data.getStringExtra("city"));
			sender.setProvince(data.getStringExtra("province"));
		} else if(resultCode==getActivity().RESULT_FIRST_USER){
			no_receive_info.setVisibility(View.GONE);
			receive_name.setText(data.getStringExtra("name"));
			receive_phone.setText(data.getStringExtra("phone"));
			receive_company.setText(data.getStringExtra("company"));
			receive_address.setText(data.getStringExtra("address"));
			
			receive_info.setVisibility(View.VISIBLE);
			receiver.setName(data.getStringExtra("name"));
			receiver.setPhone(data.getStringExtra("phone"));
			receiver.setCompany(data.getStringExtra("company"));
			receiver.setAddress(data.getStringExtra("address"));
			receiver.setCity(data.getStringExtra("city"));
			receiver.setProvince(data.getStringExtra("province"));
		}
	}
}
