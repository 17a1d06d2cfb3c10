/*
 * Form for creating or editing a contact. getData fills the fields from the launching intent's
 * extras, and a non-empty id extra is sent along with the save. The city row opens CityActivity
 * for a result that fills province, city and an optional district. The save button checks name,
 * phone, landline, company and address in that order and stops at the first gap with a toast.
 * Save_Contact then posts the form: a Request_Success status closes the screen with RESULT_OK, and
 * any other status keeps it open after showing the server's desc.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.ToastUtils;

import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 *
 * 添加联系人详情页
 */
@EActivity(R.layout.activity_new_contact)
public class NewContactActivity extends Activity implements View.OnClickListener {
    @ViewById
    LinearLayout btn_new_contact;
    @ViewById
    EditText new_contact_name;
    @ViewById
    EditText new_contact_phone;
    @ViewById
    EditText new_contact_company_name;
    @ViewById
    EditText new_contact_tel;
    @ViewById
    EditText new_contact_address_detail;
    @ViewById
    EditText new_contact_beizhu;
    @ViewById
    RadioButton new_contact_send;
    @ViewById
    RadioButton new_contact_receive;
    @ViewById
    LinearLayout new_contact_city_select;
    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private static int QEQUEST_CITY = 11;
    @ViewById
    TextView new_contact_return_province;
    @ViewById
    TextView new_contact_return_city;
    @ViewById
    ImageView btn_close;
    @ViewById
    LinearLayout bee_query_back;
    @ViewById
    TextView new_contact_return_district;
    @ViewById
    TextView new_contact_point;
    @ViewById
    TextView province_point;

    OkHttpHelper helper;
    /**
     * Type code sent to the server: "0" when the sender radio is checked, otherwise "1".
     */
    String input_Type;
    /**
     * Stays empty for a new contact; getData overwrites it from the "id" extra, and Save_Contact
     * sends an id only when this is non-empty.
     */
    String contact_id="";//编辑上送id

    @AfterViews
    void init() {
        // getData only touches views, so it can run before helper is assigned; helper is needed
        // only once a save is tapped.
        getData();
        helper = OkHttpHelper.getInstance();
        ChangeUi.Changes(this, R.color.order_title);
        btn_new_contact.setOnClickListener(this);
        bee_query_back.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        new_contact_city_select.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and close both finish without setting a result, so the caller receives
            // RESULT_CANCELED.
            case R.id.bee_query_back:
                finish();
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.new_contact_city_select:
                Intent intent = new Intent(this, CityActivity_.class);
                startActivityForResult(intent, QEQUEST_CITY);
                break;
            case R.id.btn_new_contact:
                Intent intent2 = new Intent();
                // Fields are checked in screen order and each failure returns at once, so only the
                // first missing field is reported; landline and company are required as well.
                if (!TextUtils.isEmpty(new_contact_name.getText().toString().trim())) {
                    intent2.putExtra("name", new_contact_name.getText().toString().trim());
                } else {
                    ToastUtils.show(NewContactActivity.this, "姓名没填写完整");
                    return;
                }
                if (new_contact_send.isChecked()) {
                    intent2.putExtra("send_type", "发货人");
                    input_Type = "0";
                } else {
                    intent2.putExtra("send_type", "收货人");
                    input_Type = "1";
                }
                if (!TextUtils.isEmpty(new_contact_phone.getText().toString().trim())) {
                    // The format is checked only after the empty check, so a blank field gets the
                    // missing-number toast rather than the wrong-format one.
                    if(isMobileNum(new_contact_phone.getText().toString().trim())){
                        intent2.putExtra("phone", new_contact_phone.getText().toString().trim());
                    }else{
                        ToastUtils.show(NewContactActivity.this, " 请输入正确的手机号码");
                        return;
                    }
                } else {
                    ToastUtils.show(NewContactActivity.this, "手机号码没填写完整");
                    return;
                }
                if (!TextUtils.isEmpty(new_contact_tel.getText().toString().trim())) {
                    intent2.putExtra("tel", new_contact_tel.getText().toString().trim());
                } else {
                    ToastUtils.show(NewContactActivity.this, "电话号码没填写完整");
                    return;
                }
                if (!TextUtils.isEmpty(new_contact_company_name.getText().toString().trim())) {
                    intent2.putExtra("company", new_contact_company_name.getText().toString().trim());
                } else {
                    ToastUtils.show(NewContactActivity.this, "公司名称没填写完整");
                    return;
                }
                // A city label still showing the placeholder means no city was picked, and the
                // detail text must also be non-blank.
                if (new_contact_return_city.getText().toString().equals("请选择") || TextUtils.isEmpty(new_contact_address_detail.getText().toString().trim())) {
                    ToastUtils.show(NewContactActivity.this, "地址信息没填写完整");
                    return;
                } else {
                    // The district label and the detail are joined with no separator into one
                    // address; after a pick without a district the label is cleared, so only the
                    // detail is sent.
                    Save_Contact(new_contact_name.getText().toString().trim(), new_contact_phone.getText().toString().trim(), new_contact_company_name.getText().toString().trim(), new_contact_tel.getText().toString().trim(), new_contact_return_province.getText().toString().trim(), new_contact_return_city.getText().toString().trim(), new_contact_return_district.getText().toString().trim()+new_contact_address_detail.getText().toString().trim(), input_Type);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the picker is read; a cancelled pick leaves the previous address
        // labels unchanged.
        if (requestCode == QEQUEST_CITY && resultCode == RESULT_OK) {
            new_contact_return_province.setText(data.getStringExtra("province"));
            new_contact_return_city.setText(data.getStringExtra("city"));
            // A null district hides the district label and its separator and empties its text, so
            // it adds nothing to the saved address.
            if(data.getStringExtra("district")!=null){
                new_contact_point.setVisibility(View.VISIBLE);
                province_point.setVisibility(View.VISIBLE);
                new_contact_return_district.setVisibility(View.VISIBLE);
                new_contact_return_district.setText(data.getStringExtra("district"));
            }else{
                new_contact_point.setVisibility(View.GONE);
                new_contact_return_district.setVisibility(View.GONE);
                new_contact_return_district.setText("");
            }
            // Runs after the district branch and overrides province_point: with an empty city,
            // that separator is hidden even when a district was returned.
            if (TextUtils.isEmpty(data.getStringExtra("city"))) {
                province_point.setVisibility(View.GONE);
                new_contact_return_city.setVisibility(View.GONE);
            } else {
                province_point.setVisibility(View.VISIBLE);
                new_contact_return_city.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }
    public void  getData(){
        // New contacts default to sender; the extras below may switch this.
        new_contact_send.setChecked(true);
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            new_contact_name.setText(bundle.getString("name"));
            new_contact_phone.setText(bundle.getString("phone"));
            new_contact_return_province.setText(bundle.getString("province"));
            new_contact_return_city.setText(bundle.getString("city"));
            new_contact_tel.setText(bundle.getString("tel"));
            // The "district" extra fills the detail field, not the district label.
            new_contact_address_detail.setText(bundle.getString("district"));
            new_contact_company_name.setText(bundle.getString("company"));
            // A missing "id" gives null, which TextUtils.isEmpty treats as empty, so no id is sent
            // on save.
            contact_id=bundle.getString("id");
            // Receiver is chosen for any type other than "发货人" or "0": "1" or "收货人" switch to
            // receiver, and a missing type keeps sender.
            if(bundle.getString("type")!=null && !bundle.getString("type").equals("发货人") && !bundle.get("type").equals("0")) {
                new_contact_receive.setChecked(true);
                new_contact_send.setChecked(false);
            }
        }
    }
    /**
     * 验证手机格式
     */
    private boolean isMobileNum(String mobiles) {
        // Accepts exactly 11 digits: a 1, a second digit from 3 to 9, a third digit (anything but
        // 4 after 15), then 8 more. "13812345678" passes, while "15412345678" and "12812345678"
        // fail.
        String telRegex = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|17[0-9]|(18[0-9])|(19[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    /***
     * 保存联系人
     *  @param type 联系人类型 发货人0  收货人1
     */
    private void  Save_Contact(String name,String phone,String company,String tel,String province,String city,String address,String type){
        Map<String,String> params=new HashMap<String,String>();
        params.put("phone",phone);
        params.put("company",company);
        params.put("tel",tel);
        params.put("province",province);
        params.put("city",city);
        params.put("address",address);
        params.put("type",type);
        params.put("name",name);
        // Adding id only when present keeps a request without one free of an empty id key.
        if(!TextUtils.isEmpty(contact_id)){
            params.put("id",contact_id);
        }

        helper.post(Contants.Save_Contact, params, new SpotsCallBack<LoginCallBack>(NewContactActivity.this){

            @Override
            public void onSuccess(Response response, LoginCallBack callBack) {
                // desc is shown for every reply, success or not; only Request_Success goes on to
                // close the form.
                ToastUtils.show(NewContactActivity.this,callBack.getDesc());
                if (!callBack.getStatus().equals(Contants.Request_Success)) {
                    return;
                }
                Intent intent=new Intent();
                // The intent carries no data, so the caller learns only that a save succeeded.
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // onError only shows a toast; the form and its input stay for another try.
                ToastUtils.show(NewContactActivity.this,"保存失败");
            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });
    }
}
