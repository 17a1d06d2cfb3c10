package bee.application.com.shinpper.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import bee.application.com.shinpper.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of OrderInputFragemntStep1 that binds its views and click and check listeners once the
 * view exists, then calls init(). Create instances through builder() so this subclass is the one
 * used.
 */
public final class OrderInputFragemntStep1_
    extends OrderInputFragemntStep1
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public OrderInputFragemntStep1_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only for the duration of onCreate, so registration in
        // init_ attaches this fragment to its own notifier; the previous one is restored
        // afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through the inflated root, so they return null before onCreateView and after
        // onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view returned by the superclass takes precedence; the step 1 layout is inflated
        // only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.order_input_fragemnt_step1, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root here makes findViewById return null until the next onCreateView.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the superclass has seen the view, so fields are bound on every
        // view creation, including recreation after onDestroyView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderInputFragemntStep1_.FragmentBuilder_ builder() {
        return new OrderInputFragemntStep1_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is reassigned on every call; an id missing from the layout leaves its field
        // null.
        order_get_date = ((TextView) hasViews.findViewById(R.id.order_get_date));
        order_today = ((RadioButton) hasViews.findViewById(R.id.order_today));
        edit_receiver = ((ImageView) hasViews.findViewById(R.id.edit_receiver));
        bee_add_new_send = ((ImageButton) hasViews.findViewById(R.id.bee_add_new_send));
        no_receive_info = ((LinearLayout) hasViews.findViewById(R.id.no_receive_info));
        send_address = ((TextView) hasViews.findViewById(R.id.send_address));
        receive_name = ((TextView) hasViews.findViewById(R.id.receive_name));
        order_today2 = ((RadioButton) hasViews.findViewById(R.id.order_today2));
        receive_company = ((TextView) hasViews.findViewById(R.id.receive_company));
        send_info = ((LinearLayout) hasViews.findViewById(R.id.send_info));
        show_date = ((ImageButton) hasViews.findViewById(R.id.show_date));
        title_receive_address = ((TextView) hasViews.findViewById(R.id.title_receive_address));
        receive_info = ((LinearLayout) hasViews.findViewById(R.id.receive_info));
        scroll = ((ScrollView) hasViews.findViewById(R.id.scroll));
        send_company = ((TextView) hasViews.findViewById(R.id.send_company));
        send_name = ((TextView) hasViews.findViewById(R.id.send_name));
        bee_orange_pic_button = ((LinearLayout) hasViews.findViewById(R.id.bee_orange_pic_button));
        title_send_address = ((TextView) hasViews.findViewById(R.id.title_send_address));
        send_phone = ((TextView) hasViews.findViewById(R.id.send_phone));
        no_send_info = ((LinearLayout) hasViews.findViewById(R.id.no_send_info));
        edit_sender = ((ImageView) hasViews.findViewById(R.id.edit_sender));
        receive_address = ((TextView) hasViews.findViewById(R.id.receive_address));
        bee_add_new_receive = ((ImageButton) hasViews.findViewById(R.id.bee_add_new_receive));
        receive_phone = ((TextView) hasViews.findViewById(R.id.receive_phone));
        order_today1 = ((RadioButton) hasViews.findViewById(R.id.order_today1));
        // Clicks on the receive_edit and send_edit views are routed to the matching methods only
        // when those ids exist in the layout.
        View view_ = hasViews.findViewById(R.id.receive_edit);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    receive_edit();
                }

            }
            );
        }
        view_ = hasViews.findViewById(R.id.send_edit);
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    send_edit();
                }

            }
            );
        }
        // The three date radio buttons call their handlers on every checked change, both check and
        // uncheck, and isChecked is not passed on. One selection change can therefore fire two
        // handlers.
        if (order_today1 != null) {
            order_today1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    order_today1();
                }

            }
            );
        }
        if (order_today!= null) {
            order_today.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    order_today();
                }

            }
            );
        }
        if (order_today2 != null) {
            order_today2 .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    order_today2();
                }

            }
            );
        }
        // init() runs last, so every field and listener above is already in place when it is
        // called.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, OrderInputFragemntStep1>
    {


        @Override
        public OrderInputFragemntStep1 build() {
            OrderInputFragemntStep1_ fragment_ = new OrderInputFragemntStep1_();
            // args is the builder's bundle; it becomes the fragment's arguments before the
            // fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
