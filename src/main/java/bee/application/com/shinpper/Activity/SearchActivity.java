/*
 * Lets the user type a keyword, search orders on the server and open an order from the results,
 * while keeping a most-recent-first list of past keywords. Past keywords are read once in init
 * from SaveInfo as the JSON of a HistorySearch and held in the history list, which the history
 * adapter also displays. getSearch updates that list in memory, and it is written back only when
 * the screen is left by back. Each search first asks the server whether the user is logged in and
 * posts the keyword only after that answer. Three panels share the screen (ll_history, search_list
 * and no_search), and the methods switch which one is visible.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bee.application.com.shinpper.Adapter.HistorySearchAdapter;
import bee.application.com.shinpper.Adapter.RecycleViewBaseAdapter;
import bee.application.com.shinpper.Adapter.SearchAdapter;
import bee.application.com.shinpper.Bean.CheckLoginCallBack;
import bee.application.com.shinpper.Bean.HistorySearch;
import bee.application.com.shinpper.Bean.SearchResultBean;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.SaveInfo;

import com.baoyz.treasure.Treasure;
import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索
 */
@EActivity(R.layout.activity_search)
public class SearchActivity extends Activity {

    //搜索框
    @ViewById
    EditText search_edit;
    @ViewById
    RecyclerView search_list;
    @ViewById
    RecyclerView history_list;
    @ViewById
    RelativeLayout no_search;
    @ViewById
    LinearLayout ll_history;
    @ViewById
    ImageView search_clean;

    //存的历史记录数据
    SaveInfo saveInfo;
    Gson gson;
    HistorySearch datas = new HistorySearch();
    List<String> history;

    //网络请求和列表适配器
    OkHttpHelper helper;
    SearchAdapter adapter;
    HistorySearchAdapter historySearchAdapter;
    //用来判断历史记录是不是有重复的
    private int Flag = 0;

    /**
     * 清空历史记录
     * */
    @Click
    void clean_history(){
        // Clears the same list object the history adapter shows and stores an empty string, so the
        // next init skips parsing and hides the history panel.
        history.clear();
        saveInfo.setHistory("");
        ll_history.setVisibility(View.GONE);
    }

    /**
     * 返回键
     */
    @Click
    void search_back() {
        // The first back leaves the results or no-result panel and returns to the history panel;
        // only a back pressed while neither is visible saves and closes.
        if (search_list.getVisibility() == View.VISIBLE||no_search.getVisibility() == View.VISIBLE){
            no_search.setVisibility(View.GONE);
            search_list.setVisibility(View.GONE);
            ll_history.setVisibility(View.VISIBLE);
            // The adapter is null when no history was stored at start, because init creates it
            // only in that branch.
            if (historySearchAdapter != null) {
                historySearchAdapter.notifyDataSetChanged();
            }
        }else {
            // With an empty list nothing is written, so after clean_history the stored value stays
            // the empty string set there.
            if (history.size()!= 0){
                datas = new HistorySearch();
                datas.setData(history);
                saveInfo.setHistory(gson.toJson(datas));
            }
            finish();
        }
    }

    /**
     * 清除内容
     */
    @Click
    void search_clean() {
        search_edit.setText("");
    }

    @TextChange
    void search_edit() {

        // Shows the clear button while the box has text and hides it once the text is empty,
        // including when search_clean sets it to "".
        if (search_edit.getText().toString().length() > 0) {
            search_clean.setVisibility(View.VISIBLE);
        }

        if (search_edit.getText().toString().length() == 0) {
            search_clean.setVisibility(View.GONE);
        }
    }


    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.no_color);

        helper = OkHttpHelper.getInstance();
        history = new ArrayList<>();
        gson = new Gson();
        //SharedPreferences保存数据初始化
        saveInfo = Treasure.get(this, SaveInfo.class);
        //获取数据
        if (!saveInfo.getHistory().isEmpty()){
            //有的话就解析数据，没有就不解析,隐藏
            datas = gson.fromJson(saveInfo.getHistory(), HistorySearch.class);
            //获取现有的数据
            history= datas.getData();
            // Built only when stored history exists; otherwise history_list gets no adapter and
            // history stays the empty ArrayList made above.
            historySearchAdapter = new HistorySearchAdapter(SearchActivity.this, history);
            history_list.setLayoutManager(new LinearLayoutManager(this));
            history_list.setAdapter(historySearchAdapter);
            historySearchAdapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    //隐藏键盘并搜索所选的历史记录
                    hideInput(SearchActivity.this,v);
                    // position indexes history directly, which matches the rows because the
                    // adapter was given this same list.
                    String key = history.get(position);
                    search_edit.setText(key);
                    getSearch(history.get(position));
                }
            });

        }else {
            ll_history.setVisibility(View.GONE);
            no_search.setVisibility(View.GONE);
        }

        search_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key release, so one Enter press, which sends a down and an up
                // event, starts a single search; an empty box is ignored. Returning false lets the
                // edit text handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER&&event.getAction() == KeyEvent.ACTION_UP){
                    if (!search_edit.getText().toString().isEmpty()){
                        ll_history.setVisibility(View.GONE);
                        hideInput(SearchActivity.this,v);
                        getSearch(search_edit.getText().toString());
                    }
                }
                return false;
            }
        });
        // Any touch on the box switches back to the history panel and refreshes it so keywords
        // added by earlier searches appear; returning false keeps the normal touch handling such
        // as focusing and placing the cursor.
        search_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (historySearchAdapter != null) {
                    historySearchAdapter.notifyDataSetChanged();
                }

                no_search.setVisibility(View.GONE);
                search_list.setVisibility(View.GONE);
                ll_history.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideInput(Context context, View view) {
        // hideSoftInputFromWindow needs the window token of a view in the window that holds the
        // keyboard, so the clicked row or the edit text both work.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void Go_Search(final String text) {
        // The keyword request is sent only from inside this login check's success callback, so
        // every search costs two requests in that order.
        helper.get(Contants.IsLogin, new SpotsCallBack<CheckLoginCallBack>(this) {
            @Override
            public void onSuccess(Response response, CheckLoginCallBack checkLoginCallBack) {
                //匿名用户
                if (checkLoginCallBack.getData().getUserType().equals("ANONYMOUS")) {
                    //到登陆接面
                    Intent intent = new Intent(SearchActivity.this, LoginActivity_.class);
                    startActivity(intent);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("keyword", text);
                    helper.post(Contants.Order_Search, params, new SpotsCallBack<SearchResultBean>(SearchActivity.this) {
                        @Override
                        public void onSuccess(Response response, final SearchResultBean result) {
                            // A status other than Request_Success leaves all three panels as they
                            // were.
                            if (result.getStatus().equals(Contants.Request_Success)) {
                                if (result.getData().size() != 0) {
                                    // A new adapter is made for each successful search, replacing
                                    // the earlier results; the click listener reads from this
                                    // response, so tapping position 2 opens the order with the id
                                    // of its third entry.
                                    adapter = new SearchAdapter(SearchActivity.this, result.getData());
                                    search_list.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                                    search_list.setAdapter(adapter);
                                    adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View v, int position) {
                                            Intent intent = new Intent(SearchActivity.this, OrderDetail_.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id",result.getData().get(position).getId());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                    no_search.setVisibility(View.GONE);
                                    ll_history.setVisibility(View.GONE);
                                    search_list.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty result list shows the no-result panel instead of an
                                    // empty list.
                                    no_search.setVisibility(View.VISIBLE);
                                    search_list.setVisibility(View.GONE);
                                    ll_history.setVisibility(View.GONE);
                                }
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
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onTokenError(Response response, int code) {

            }
        });
    }


    //保存数据和搜索在一块儿
    private void getSearch(final String text) {
        //请求服务器搜索
        Go_Search(text);
        // The search request goes out first, and the history is updated on the UI thread, which
        // the adapter and the save read it on, without waiting for the response.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Moves a repeated keyword to the front instead of storing it twice. Example: with
                // history [a, b, c] and text c, at i = 2 c is removed giving [a, b], then inserted
                // at 0 giving [c, a, b], and Flag becomes 1; the size is unchanged, so the loop
                // ends. With text d nothing matches and d is added at the front, giving [d, a, b,
                // c].
                for (int i = 0; i < history.size(); i++) {
                    //如果有重复的就先移除重复的数据,设置标识，再在第一位插入
                    if (text.equals(history.get(i))) {
                        history.remove(i);
                        history.add(0, text);
                        Flag = 1;
                    }
                }
                //没有就插入在数组第一位
                if (Flag != 1) {
                    history.add(0, text);
                } else {
                    Flag = 0;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on, with the same branches as search_back, and false is
        // returned for every key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (search_list.getVisibility() == View.VISIBLE||no_search.getVisibility() == View.VISIBLE){
                no_search.setVisibility(View.GONE);
                search_list.setVisibility(View.GONE);
                ll_history.setVisibility(View.VISIBLE);
                if (historySearchAdapter != null) {
                    historySearchAdapter.notifyDataSetChanged();
                }
            }else {
                if (history.size()!= 0){
                    datas = new HistorySearch();
                    datas.setData(history);
                    saveInfo.setHistory(gson.toJson(datas));
                }
                finish();
            }
        }
        return false;
    }

}
