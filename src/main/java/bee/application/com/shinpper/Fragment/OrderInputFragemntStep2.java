/*
 * Second step of order entry: it collects a list of goods and a set of photos, then uploads the
 * photos when the user moves on. Each goods entry comes back from the NewGoods_ screen through
 * onActivityResult and is stored twice at the same index: as a display OrderInfo in list and as a
 * Cargos in the static cargoses. Add, edit and delete change both lists together so the indexes
 * stay aligned. Photos come from a photo picker into selectedPhotos and are shown by photoAdapter.
 * Pressing next switches to page 3 and starts a background thread that uploads each photo and
 * collects the server paths in the static photoPaths.
 */
package bee.application.com.shinpper.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.NewGoods_;
import bee.application.com.shinpper.Activity.OrderInputActivity;
import bee.application.com.shinpper.Adapter.GoodsInfoAdapter;
import bee.application.com.shinpper.Adapter.PhotoAdapter;
import bee.application.com.shinpper.Bean.InputResult;
import bee.application.com.shinpper.Bean.OrderInfo;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.OrderInfo.Cargos;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ToastUtils;
import bee.application.com.shinpper.Utils.UploadUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 订单填写页面
 */
@EFragment(R.layout.order_input_fragemnt_step2)
public class OrderInputFragemntStep2 extends Fragment implements View.OnClickListener {
    @ViewById
    ImageButton bee_add_new_goods;
    @ViewById
    LinearLayout bee_orange_pic_button;
    @ViewById
    RecyclerView bee_order_recycle_goods_info;
    private GoodsInfoAdapter adapter;

    /**
     * Request code for editing an existing entry. It differs from Request (10), REQUEST_CODE (1)
     * and CLEAN_CODE (2), so onActivityResult can tell the four results apart.
     */
    public static final int Edit_Goods=101;

    private static int Request = 10;
    @ViewById
    ImageView good_new;
    @ViewById
    RelativeLayout no_goods_info;
    @ViewById
    TextView good_size;

    @ViewById
    ImageView order_pic1;
    @ViewById
    RecyclerView order_photo;
    @ViewById
    TextView title_receive_address;
    @ViewById
    TextView title_send_address;
    private Intent intent;

    private OrderInfo orderInfo = new OrderInfo();
    /**
     * Static, and replaced with an empty list in init. Index i describes the same goods as index i
     * of list, which deleteItem and the edit result rely on.
     */
    public static List<Cargos> cargoses;
    private Cargos cargos = new Cargos();
    /**
     * Display entries for the goods adapter. On every change the adapter is rebuilt from this list
     * rather than notified.
     */
    List<OrderInfo> list = new ArrayList<>();

    //选择的图片路径
    ArrayList<String> selectedPhotos = new ArrayList();
    public static final int REQUEST_CODE = 1;
    public static final int CLEAN_CODE = 2;

    PhotoAdapter photoAdapter;

    /**
     * Shows the goods count as (n件). With no goods the add shortcut good_new stays hidden, leaving
     * bee_add_new_goods as the way to add.
     */
    private void initData(){
        good_size.setText("("+list.size()+"件)");
        if (list.size() == 0){
            good_new.setVisibility(View.GONE);
        }
    }
    /**
     * Static, so other pages read the uploaded source paths. It is replaced with a new list before
     * each upload batch; a copy-on-write list, since the upload thread adds to it while step 4 may
     * read it.
     */
    public static List<String> photoPaths = new CopyOnWriteArrayList<>();

    @AfterViews
    void init() {
        initData();
        cargoses = new ArrayList<>();

        adapter = new GoodsInfoAdapter(getActivity(), R.layout.item_goods_info, list, OrderInputFragemntStep2.this);

        bee_orange_pic_button.setOnClickListener(this);
        bee_add_new_goods.setOnClickListener(this);

        good_new.setOnClickListener(this);
        order_pic1.setOnClickListener(this);

        bee_order_recycle_goods_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        bee_order_recycle_goods_info.setAdapter(adapter);

        // City names chosen on the index page, read from its static fields and shown here only as
        // titles.
        title_receive_address.setText(IndexFragment.select_receive_city);
        title_send_address.setText(IndexFragment.select_send_city);


        // The adapter holds selectedPhotos itself, so onActivityResult changes that list in place
        // and then only needs notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(getActivity(), selectedPhotos,OrderInputFragemntStep2.this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Photos are shown as a horizontal strip.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        order_photo.setLayoutManager(manager);
        order_photo.setAdapter(photoAdapter);

    }
    int edit_position;
    /**
     * Opens NewGoods_ prefilled with the item's name, type, weight and count, and remembers
     * position so the Edit_Goods result replaces that same index. The result arrives in a later
     * callback, so recording position after startActivityForResult is still in time.
     */
    public void editItem(OrderInfo item, int position) {
        Intent intent = new Intent(getActivity(), NewGoods_.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", item.getName());
        bundle.putString("type", item.getType());
        bundle.putString("weight", item.getWeight());
        bundle.putString("num", item.getNum());
        intent.putExtras(bundle);
        startActivityForResult(intent, Edit_Goods);
        edit_position = position;
    }

    /**
     * Removes index position from both list and cargoses to keep them aligned, then rebuilds the
     * adapter. When the last item goes (size 1 to 0), the placeholder no_goods_info replaces the
     * list view and good_new is hidden.
     */
    public void deleteItem(int position) {
        list.remove(position);
        cargoses.remove(position);

        bee_order_recycle_goods_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GoodsInfoAdapter(getActivity(), R.layout.item_goods_info, list, OrderInputFragemntStep2.this);
        bee_order_recycle_goods_info.setAdapter(adapter);
        good_size.setText("("+list.size()+"件)");
        if (list.size()==0){
            good_new.setVisibility(View.GONE);
            bee_order_recycle_goods_info.setVisibility(View.GONE);
            no_goods_info.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bee_orange_pic_button://下一步
                // Next is refused until at least one goods entry exists. Photos are optional: an
                // empty selection starts a thread that uploads nothing.
                if (cargoses.size() == 0) {
                    ToastUtils.show(getActivity(), "请添加货物信息");
                } else {
                    OrderInputActivity.switchPage3();
                    // A fresh list per batch. The upload thread captures this instance, so paths
                    // from an earlier batch, or from a thread still running, are not mixed into
                    // it.
                    photoPaths = new CopyOnWriteArrayList<>();
                    file(selectedPhotos);
                }
                break;
            case R.id.order_pic1:
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                // Up to 7 photos per pick, with the camera offered as a source.
                intent.setPhotoCount(7);
                intent.setShowCamera(true);

                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.bee_add_new_goods:
            case R.id.good_new:
                // Both the header button and the add shortcut open a blank NewGoods_ with request
                // code Request.
                this.intent = new Intent(getActivity(), NewGoods_.class);
                startActivityForResult(this.intent, Request);
                break;
        }
    }

    String request;
    Gson gson;
    InputResult result;

    /**
     * Uploads run one after another on a background thread. Each JSON reply with data adds its
     * source path to this batch's photoPaths; a reply that is missing or does not parse is skipped.
     * request, gson and result are fields written from that thread.
     */
    private void file(final List<String> photopath) {
        // Captured once, so this thread writes to the batch list created just before the call even
        // if photoPaths is replaced later.
        final List<String> paths = photoPaths;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < photopath.size(); i++) {
                    File file = new File(photopath.get(i));
                    if (file != null) {
                        // A blocking upload, one file at a time in selection order. The collected
                        // paths follow selection order but skip failures: for example, three
                        // photos with the second failing give two paths, for the first and the
                        // third.
                        request = UploadUtil.uploadFile(file, Contants.Save_File);
                        gson = new Gson();
                        try {
                            result = gson.fromJson(request, InputResult.class);
                        } catch (JsonParseException e) {
                            result = null;
                        }
                        if (result != null && result.getData() != null) {
                            paths.add(result.getData().getSource_path());
                        }
                    }
                }
            }
        });
        thread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New goods: the extras name, num, cargo, weight and cargo_type come from NewGoods_. num
        // and weight must parse as int, or Integer.parseInt throws NumberFormatException, and
        // cargo_type must be present for the equals call below.
        if (requestCode == Request && resultCode== Activity.RESULT_OK && data != null){
            good_new.setVisibility(View.VISIBLE);

            orderInfo=new OrderInfo();
            orderInfo.setName(data.getStringExtra("name"));
            orderInfo.setNum(data.getStringExtra("num"));
            // The cargo extra fills both the OrderInfo type and the Cargos type_name. cargo_type
            // is a separate format label.
            orderInfo.setType(data.getStringExtra("cargo"));
            orderInfo.setWeight(data.getStringExtra("weight"));

            list.add(orderInfo);
            bee_order_recycle_goods_info.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new GoodsInfoAdapter(getActivity(), R.layout.item_goods_info, list, OrderInputFragemntStep2.this);
            bee_order_recycle_goods_info.setAdapter(adapter);

            good_size.setText("(" + list.size() + "件)");
            no_goods_info.setVisibility(View.GONE);
            bee_order_recycle_goods_info.setVisibility(View.VISIBLE);

            cargos = new Cargos();
            cargos.setName(data.getStringExtra("name"));
            cargos.setCount(Integer.parseInt(data.getStringExtra("num")));
            cargos.setWeight(Integer.parseInt(data.getStringExtra("weight")));
            cargos.setType_name(data.getStringExtra("cargo"));
            cargos.setFormat_name(data.getStringExtra("cargo_type"));

            // The format number is derived from the label: exactly 重货 gives "0", and any other
            // label gives "1".
            if (data.getStringExtra("cargo_type").equals("重货")){
                cargos.setFormat_no("0");
            }else {
                cargos.setFormat_no("1");
            }
            // Appended last, at the same index as the OrderInfo added to list above.
            cargoses.add(cargos);
        }
        if (requestCode == Edit_Goods && resultCode== Activity.RESULT_OK && data != null){
            good_new.setVisibility(View.VISIBLE);

            orderInfo=new OrderInfo();

            // An edit is a remove followed by an insert at edit_position in both lists, so the
            // entry keeps its place. For example, editing index 1 of three entries leaves it at
            // index 1.
            list.remove(edit_position);
            cargoses.remove(edit_position);

            orderInfo.setName(data.getStringExtra("name"));
            orderInfo.setNum(data.getStringExtra("num"));
            orderInfo.setType(data.getStringExtra("cargo"));
            orderInfo.setWeight(data.getStringExtra("weight"));

            list.add(edit_position, orderInfo);

            bee_order_recycle_goods_info.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new GoodsInfoAdapter(getActivity(), R.layout.item_goods_info, list, OrderInputFragemntStep2.this);
            bee_order_recycle_goods_info.setAdapter(adapter);

            good_size.setText("(" + list.size() + "件)");
            no_goods_info.setVisibility(View.GONE);
            bee_order_recycle_goods_info.setVisibility(View.VISIBLE);

            cargos = new Cargos();
            cargos.setName(data.getStringExtra("name"));
            cargos.setCount(Integer.parseInt(data.getStringExtra("num")));
            cargos.setWeight(Integer.parseInt(data.getStringExtra("weight")));
            cargos.setType_name(data.getStringExtra("cargo"));
            cargos.setFormat_name(data.getStringExtra("cargo_type"));

            if (data.getStringExtra("cargo_type").equals("重货")){
                cargos.setFormat_no("0");
            }else {
                cargos.setFormat_no("1");
            }
            cargoses.add(edit_position, cargos);
        }

        List<String> photos = null;
        // Picker result: the returned paths are appended, so picking twice keeps both sets. A
        // missing extra leaves the selection unchanged, but the strip is still refreshed.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();


        }else if (resultCode == Activity.RESULT_OK && requestCode == CLEAN_CODE) {
            // A CLEAN_CODE result replaces the whole selection with the returned list, or with
            // nothing if none came back. It also drops the collected upload paths, which belonged
            // to the old selection.
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            photoPaths = new CopyOnWriteArrayList<>();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }
}
