/*
 * Shows the user's contacts from the server as a list sorted by pinyin initial, with a letter side
 * bar for jumping, a search box for filtering and a popup menu. init runs once the views are
 * bound: it starts the fetch and wires the side bar, popup, new-contact button and search watcher.
 * get_Contact fills sortModelList, tags each entry with its first letter through filledData, sorts
 * it and builds the adapter. filerData later filters that same list and hands the result to the
 * adapter. Coming back from the new-contact screen with RESULT_OK fetches the list again.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bee.application.com.shinpper.Bean.ContactCallBack;
import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.ContactList.PinYinKit;
import bee.application.com.shinpper.ContactList.PinyinComparator;
import bee.application.com.shinpper.ContactList.SortAdapter;
import bee.application.com.shinpper.ContactList.SortModel;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.PopWindown.AddContactPop;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.ToastUtils;
import bee.application.com.shinpper.Widget.SearchEditText;
import bee.application.com.shinpper.Widget.SideBar;

import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.contact_activity)
public class ContactActivity extends Activity {
    @ViewById ListView list_view_user_list;
    @ViewById SearchEditText mSearchEditText;
    @ViewById SideBar sild_bar;
    @ViewById TextView txt_dialog;
    @ViewById TextView my_name;
    @ViewById TextView my_phone;
    @ViewById ImageView bee_show_pop_window;
    @ViewById LinearLayout bee_new_contact;
    @ViewById TextView bee_contact_title;

    @Click void bee_query_back(){
        finish();
    }

    @Click void btn_close(){
        finish();
    }

    /**
     * The same comparator orders both the full list and every filtered list, so search results
     * keep the list's letter order.
     */
    public PinyinComparator comparator = new PinyinComparator();

    /**
     * Master list of contacts. It is cleared when each fetch starts, filled when the fetch
     * succeeds, and read by filerData on every keystroke.
     */
    private List<SortModel> sortModelList = new ArrayList<>();

    private SortModel model;

    private SortAdapter adapter;

    private AddContactPop addContactPop;

    private OkHttpHelper helper;

    private Intent intent;

    /**
     * Request code for the new-contact screen; onActivityResult reloads only when it comes back
     * with this code.
     */
    public static final int REQUSET = 1;

    /**
     * Runs after the views are bound, so the view fields are usable here but not in a constructor.
     */
    @AfterViews void init(){
        helper = OkHttpHelper.getInstance();
        ChangeUi.Changes(this, R.color.order_title);
        sild_bar.setmTextDialog(txt_dialog);
        // A transparent selector removes the highlight drawn on a tapped row.
        list_view_user_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        sild_bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar can be touched before get_Contact has built the adapter, and
                // adapter stays unset when the server returns an empty list; with no adapter, as
                // with a result of -1 (no contact carries that letter), the list is left where it is.
                int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    list_view_user_list.setSelection(position);
                }
            }
        });
        // The fetch is asynchronous, so the list, the adapter and the title are still empty when
        // init goes on past this call.
        SortData();
        // 调用弹窗
        Bundle bundle = getIntent().getExtras();
        // Whether the intent carries extras picks mode 0 or 1. get_Contact makes the same test for
        // the adapter, so the popup and the rows use the same mode.
        if (bundle != null) {
            addContactPop = new AddContactPop(ContactActivity.this,0);
        } else {
            addContactPop = new AddContactPop(ContactActivity.this,1);
        }
        bee_show_pop_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContactPop.showPopupWindow(v);
            }
        });
        // 添加新联系人
        bee_new_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               intent = new Intent(ContactActivity.this,NewContactActivity_.class);
                // The result comes back through onActivityResult with this request code.
                startActivityForResult(intent,REQUSET);
            }
        });
        //设置搜索框输入监听器
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //根据输入框输入值的改变来过滤搜索
                try {
                    // Runs on every text change. If pinyin conversion throws, the error is only
                    // logged and the list stays as it was.
                    filerData(charSequence.toString());
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void SortData(){
        get_Contact();
    }

    //根据data 返回一个联系人模型
    private SortModel filledData(SortModel data) throws BadHanyuPinyinOutputFormatCombination {
            // The first character of the name's pinyin, upper-cased, becomes the section letter. A
            // name whose pinyin starts with "zhang" gets "Z", while a name starting with a digit
            // such as "1st" fails the A-Z test and goes under "#".
            String pinyin = PinYinKit.getPingYin(data.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                data.setSortLetters(sortString.toUpperCase());
            } else {
                data.setSortLetters("#");
            }
        return data;
    }

    /**
     * Any touch that reaches the activity closes an open popup, and the event is still passed on
     * to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(addContactPop!=null && addContactPop.isShowing()){
            System.out.println("showing");
            addContactPop.dismiss();
        }
        return super.onTouchEvent(event);
    }

    /**
     * An empty filter reuses the master list itself, so the sort below reorders sortModelList in
     * place. Otherwise an entry is kept when its name contains the filter, or when its pinyin
     * starts with the filter either as typed or upper-cased. For example, "ab" is checked as "ab"
     * and as "AB".
     */
    private void filerData(String filterStr) throws BadHanyuPinyinOutputFormatCombination {
        List<SortModel> fSortModels = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            fSortModels = sortModelList;
        } else {
            fSortModels.clear();
            for (SortModel sortModel : sortModelList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 ||
                        PinYinKit.getPingYin(name).startsWith(filterStr.toString()) || PinYinKit.getPingYin(name).startsWith(filterStr.toUpperCase().toString())) {
                    fSortModels.add(sortModel);
                }

            }
        }
        Collections.sort(fSortModels, comparator);
        // Before the first successful fetch, or after an empty one, there is no adapter, and the
        // filtered result is dropped.
        if (adapter != null) {
            adapter.updateListView(fSortModels);
        }
    }

    /**
     * Posts the contact held in model to the save endpoint. member_no is the logged-in account, or
     * an empty string when the login data is absent. The district is sent as address, and type is
     * "0" for the literal 发货人 and "1" for any other value.
     */
    private void save_contact(){
        Map<String,String> params = new HashMap<>();
        if(SplashActivity.loginCallBack.getData()!=null) {
            params.put("member_no", SplashActivity.loginCallBack.getData().getAccount());
        }
        else {
            params.put("member_no", "");
        }
        params.put("name",model.getName());
        params.put("phone",model.getPhone());
        params.put("company",model.getCompany());
        params.put("tel",model.getTel());
        params.put("province",model.getProvince());
        params.put("city",model.getCity());
        params.put("address",model.getDistrict());
        if(model.getType().equals("发货人")){
            params.put("type","0");
        }else {
            params.put("type","1");
        }
        helper.post(Contants.Save_Contact, params, new SpotsCallBack<LoginCallBack>(ContactActivity.this) {
            @Override
            public void onSuccess(Response response, LoginCallBack result) {
                // Only a failure status gets a reaction: a prompt to log in. Network and token
                // errors are ignored silently.
                if(result.getStatus().equals(Contants.Request_Fail)){
                    ToastUtils.show(ContactActivity.this,"请先登录");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });
    }

    /**
     * Requests the contact list with no parameters and rebuilds the list, the header, the title
     * and the adapter from the reply.
     */
    private void get_Contact(){
        Map<String,String> params = new HashMap<>();
        // Clearing before the request lets a reload after adding a contact replace the old entries
        // instead of appending to them.
        sortModelList.clear();
        helper.post(Contants.Get_Contact, params, new SpotsCallBack<ContactCallBack>(this) {
            @Override
            public void onSuccess(Response response, ContactCallBack callBack) {
                if(callBack.getStatus().equals(Contants.Request_Success)) {
                    // The header name and phone come from the login data kept on SplashActivity,
                    // not from this reply.
                    my_name.setText(SplashActivity.loginCallBack.getData().getName());
                    my_phone.setText(SplashActivity.loginCallBack.getData().getPhone());
                    List<SortModel> sorttemp = new ArrayList<SortModel>();
                    // An empty reply leaves the adapter and the title as they were, so after an
                    // earlier load the old adapter stays attached.
                    if(callBack.getData().size()>0){
                        for(int i = 0;i<callBack.getData().size();i++){
                            SortModel model = new SortModel();
                            model.setName(callBack.getData().get(i).getName());
                            model.setCompany(callBack.getData().get(i).getCompany());
                            model.setDistrict(callBack.getData().get(i).getAddress());
                            model.setProvince(callBack.getData().get(i).getProvince());
                            model.setCity(callBack.getData().get(i).getCity());
                            model.setPhone(callBack.getData().get(i).getPhone());
                            model.setTel(callBack.getData().get(i).getTel());
                            model.setType(callBack.getData().get(i).getType());
                            model.setId(callBack.getData().get(i).getId());
                            // The display address joins province, city and address with no
                            // separator: "A", "B" and "C" become "ABC". District keeps only the
                            // raw address part.
                            model.setAddress(callBack.getData().get(i).getProvince()+
                                    callBack.getData().get(i).getCity()+
                                    callBack.getData().get(i).getAddress());
                            // An entry whose pinyin conversion throws is left out, so the count in
                            // the title covers only the entries that were kept.
                            try {
                                sorttemp.add(filledData(model));
                            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                                badHanyuPinyinOutputFormatCombination.printStackTrace();
                            }
                        }
                        sortModelList.addAll(sorttemp);
                        Collections.sort(sortModelList, comparator);
                        Bundle bundle = getIntent().getExtras();
                        if (bundle != null) {
                            // A new adapter is built on every successful non-empty fetch, using
                            // the same extras test as the popup in init.
                            adapter = new SortAdapter(getApplicationContext(), sortModelList,ContactActivity.this,0);
                        } else {
                            adapter = new SortAdapter(getApplicationContext(), sortModelList,ContactActivity.this,1);
                        }
                        // The title shows the number of contacts loaded, for example 联系人列表(12) for
                        // twelve entries.
                        bee_contact_title.setText("联系人列表("+sortModelList.size()+")");
                        list_view_user_list.setAdapter(adapter);
                    }
                }else {
                    // A non-success status shows the server's description text.
                    ToastUtils.show(ContactActivity.this,callBack.getDesc());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A request error shows a load-failure toast, and the list keeps whatever it held
                // before.
                ToastUtils.show(ContactActivity.this,"加载失败");
            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the new-contact screen does not return RESULT_OK, so the list is not
        // fetched again.
        if(requestCode == REQUSET && resultCode == RESULT_OK){
              get_Contact();
        }
    }
}
