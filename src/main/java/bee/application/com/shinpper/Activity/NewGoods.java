/*
 * Collects one goods entry (name, weight, count, cargo kind and heavy-or-bulky type) and hands it
 * back to the calling screen as a result intent. When opened with extras it prefills name, weight
 * and count and relabels the save button, so the same screen also edits an existing entry. The
 * cargo kind comes from a second screen started for a result. The radio choice sets both the unit
 * label and the type string sent back.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.ToastUtils;
import bee.application.com.shinpper.Widget.SearchEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 新增货物
 */
@EActivity(R.layout.new_goods_activity)
public class NewGoods extends Activity {

    /**
     * Request code that ties the cargo-list screen's result to the check in onActivityResult.
     */
    private static final int REQUSET_Cargo = 3;

    @ViewById
    SearchEditText goods_name, goods_weight, goods_num;

    @ViewById
    LinearLayout cargo_list;

    @ViewById
    TextView cargo_name;

    @ViewById
    RadioButton new_weight,new_bubble;

    @ViewById
    TextView weight;

    @ViewById
    TextView goods_save;

    private Bundle bundle;

    @Click
    void bee_query_back() {
        finish();
    }

    @Click
    void btn_close() {
        finish();
    }
    @Click
    void btn_new_goods(){
        // All three text fields must be non-empty; the cargo name is not checked, so whatever
        // cargo_name shows at that moment is returned.
        if (goods_name.length() > 0 && goods_weight.length() > 0 && goods_num.length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("name", goods_name.getText().toString());
            intent.putExtra("weight", goods_weight.getText().toString());
            intent.putExtra("num", goods_num.getText().toString());
            intent.putExtra("cargo", cargo_name.getText().toString());
            // Only new_weight is read; any other state, including new_bubble checked, sends the
            // bulky type.
            if (new_weight.isChecked()){
                intent.putExtra("cargo_type", "重货");
            }else {
                intent.putExtra("cargo_type", "泡货");
            }
            // setResult must come before finish so the caller's onActivityResult receives these
            // extras.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(this, "请填写完整货物信息");
        }

    }

    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.order_title);
        // Heavy goods is the default choice each time the screen opens, also when editing.
        new_weight.setChecked(true);
        // Extras mean an existing entry is being edited; cargo and type are not among the
        // prefilled values.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            goods_name.setText(bundle.getString("name"));
            goods_weight.setText(bundle.getString("weight"));
            goods_num.setText(bundle.getString("num"));
            goods_save.setText("保存");
        }

        cargo_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewGoods.this, CargosList_.class);
                startActivityForResult(intent, REQUSET_Cargo);
            }
        });

    }

    /**
     * Runs when new_weight's checked state changes, switching the unit label between a weight unit
     * and a volume unit.
     */
    @CheckedChange
    void new_weight(boolean isCheck) {
        if (isCheck) {
            weight.setText("吨");
        } else {
            weight.setText("立方");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUSET_Cargo) {
            if (resultCode == RESULT_OK) {
                // A null "second" extra means only a top-level kind was picked; otherwise both
                // parts are joined, e.g. "A" and "B" give "A · B".
                if (data.getStringExtra("second") != null) {
                    cargo_name.setText(data.getStringExtra("first") + " · " + data.getStringExtra("second"));
                } else {
                    cargo_name.setText(data.getStringExtra("first"));
                }

            }
        }
    }


}
