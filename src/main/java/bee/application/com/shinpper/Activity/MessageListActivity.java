/*
 * Shows the message rows stored by MessageActivity in a vertical RecyclerView. A tapped row opens
 * OrderDetail with that row's business object id under "id". When MessageResult is null nothing is
 * bound and the list stays empty.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bee.application.com.shinpper.Adapter.MessageListAdapter;
import bee.application.com.shinpper.Adapter.RecycleViewBaseAdapter;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_message_list)
public class MessageListActivity extends Activity {
    @ViewById
    RecyclerView recycle_list;
    MessageListAdapter adapter;
    @Click
    void bee_query_back(){
        finish();
    }
    @AfterViews
    void init(){
        ChangeUi.Changes(this,R.color.no_color);
        // Reads the shared static result rather than intent extras, so the list shows the latest
        // fetch that returned rows.
        if(MessageActivity.MessageResult!=null) {
            adapter = new MessageListAdapter(MessageListActivity.this, MessageActivity.MessageResult.getData().getRows());
            recycle_list.setLayoutManager(new LinearLayoutManager(this));
            recycle_list.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent=new Intent(MessageListActivity.this,OrderDetail_.class);
                    Bundle bundle=new Bundle();
                    // position indexes the same rows list the adapter was built from, so it picks
                    // the id of the tapped row.
                    bundle.putString("id",MessageActivity.MessageResult.getData().getRows().get(position).getBizObject().getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

    }
}
