/*
 * Builds a centered popup menu that acts on one contact held in a SortModel. The constructor's
 * local flag picks which menu items get click handlers. showPopupWindow must be called before a
 * click so the handlers read the chosen contact. Showing runs the AnimatorSet path, because
 * getShowAnimation returns null. The send and receive items hand the contact's fields back to the
 * hosting Activity as its result and finish it, while edit dismisses the popup and opens
 * NewContactActivity_ for a result.
 */
package bee.application.com.shinpper.PopWindown;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import bee.application.com.shinpper.Activity.NewContactActivity_;
import bee.application.com.shinpper.ContactList.SortModel;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ToastUtils;

public class AddContactPop extends BasePopupWindow implements View.OnClickListener{


    private Intent intent;
    /**
     * Starts as an empty SortModel so onClick has an object to read before showPopupWindow
     * replaces it.
     */
    private SortModel model=new SortModel();
    /**
     * Filled with the anchor view's on-screen x and y each time the popup is shown.
     */
    private int[] viewLocation=new int[2];
    /**
     * 提供上下文对象 的构造方法
     *
     * @param context
     */
    public AddContactPop(Activity context,int local) {
        // Both dimensions are WRAP_CONTENT, so the popup is only as large as the popup_menu layout
        // needs.
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With local 0 the send and receive items are hidden and only edit responds; pop_send_msg,
        // pop_phone and the container get no listener in this mode.
        if(local==0){
            mPopupView.findViewById(R.id.pop_add_send).setVisibility(View.GONE);
            mPopupView.findViewById(R.id.pop_add_receive).setVisibility(View.GONE);
            mPopupView.findViewById(R.id.pop_edit).setOnClickListener(this);
        }else {
            mPopupView.findViewById(R.id.pop_add_send).setOnClickListener(this);
            mPopupView.findViewById(R.id.pop_add_receive).setOnClickListener(this);
            mPopupView.findViewById(R.id.pop_send_msg).setOnClickListener(this);
            mPopupView.findViewById(R.id.pop_phone).setOnClickListener(this);
            mPopupView.findViewById(R.id.pop_edit).setOnClickListener(this);
            // A click on the container itself reaches the popup_contianer case in onClick and
            // dismisses the popup.
            mPopupView.findViewById(R.id.popup_contianer).setOnClickListener(this);
        }

    }

    /**
     * Returning null makes showPopupWindow skip the view-animation branch and start
     * getShowAnimator instead.
     */
    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    public Animator getShowAnimator() {
        // Rotates the anima view from 90 to 0 degrees about X and slides it up 250 pixels over 400
        // ms, while the fade-in lasts 600 ms and so ends 200 ms after the other two.
        AnimatorSet set = new AnimatorSet();

        set.playTogether(
                ObjectAnimator.ofFloat(mAnimaView, "rotationX", 90, 0).setDuration(400),
                ObjectAnimator.ofFloat(mAnimaView, "translationY", 250, 0).setDuration(400),
                ObjectAnimator.ofFloat(mAnimaView, "alpha", 0, 1).setDuration(600)
        );

        return set;
    }

    /**
     * 显示Pop
     *
     * @param v
     */
    @Override
    public void showPopupWindow(View v,SortModel model) {
        // Stored first, so every later click works on this contact.
        this.model=model;
        try {
            v.getLocationOnScreen(viewLocation);
            mPopupWindow.showAtLocation(v, Gravity.CENTER,0,0);
            if (getShowAnimation() != null) {
                if (mAnimaView != null) {
                    mAnimaView.clearAnimation();
                    mAnimaView.startAnimation(getShowAnimation());
                }
            }
            // getShowAnimator builds a new AnimatorSet on each call, so the set that is started is
            // the one created in this line.
            if (getShowAnimation() == null && getShowAnimator() != null) {
                if (mAnimaView != null) {
                    getShowAnimator().start();
                }
            }
        }catch (Exception e){
            // Any exception while showing is logged and reported to the user as a toast instead of
            // being thrown to the caller.
            Log.w("error","error");
            ToastUtils.show(mContext,"显示失败");
        }
    }

    /**
     * 这个方法中返回的View当被点击时会触发关闭Popup
     *
     * @return
     */
    @Override
    protected View getClickToDismissView() {
        return mPopupView;
    }

    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.popup_menu);
    }

    @Override
    public View getAnimaView() {
        // The animated view is the same container that the constructor wires to dismiss the popup
        // in non-zero mode.
        return mPopupView.findViewById(R.id.popup_contianer);
    }

    @Override
    public Animator getExitAnimator() {
        // Mirrors the show animation: rotates back to 90 degrees, drops 250 pixels and fades out
        // over 600 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mAnimaView, "rotationX", 0, 90).setDuration(400),
                ObjectAnimator.ofFloat(mAnimaView, "translationY", 0, 250).setDuration(400),
                ObjectAnimator.ofFloat(mAnimaView, "alpha", 1, 0).setDuration(600)
        );
        return set;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Copies eight contact fields into the result Intent, returns it with RESULT_OK and
            // finishes the hosting Activity.
            case R.id.pop_add_send:
                intent=new Intent();
                intent.putExtra("send_type",model.getType());
                intent.putExtra("name",model.getName());
                intent.putExtra("phone",model.getPhone());
                intent.putExtra("company",model.getCompany());
                intent.putExtra("address",model.getAddress());
                intent.putExtra("tel",model.getTel());
                intent.putExtra("city",model.getCity());
                intent.putExtra("province",model.getProvince());
                mContext.setResult(Activity.RESULT_OK,intent);
                mContext.finish();
                break;
            // Sends the same fields as the send item, and the caller tells the two apart only by
            // the result code, RESULT_FIRST_USER here.
            case R.id.pop_add_receive:
                intent=new Intent();
                intent.putExtra("send_type",model.getType());
                intent.putExtra("name",model.getName());
                intent.putExtra("phone",model.getPhone());
                intent.putExtra("company",model.getCompany());
                intent.putExtra("address",model.getAddress());
                intent.putExtra("tel",model.getTel());
                intent.putExtra("city",model.getCity());
                intent.putExtra("province",model.getProvince());
                mContext.setResult(Activity.RESULT_FIRST_USER,intent);
                mContext.finish();
                break;
            case R.id.pop_send_msg:

                break;
            case R.id.pop_phone:
                break;
            case R.id.pop_edit:
                // Builds a Bundle that also carries district and id, which the result Intents
                // above do not; it omits address and uses the key "type" rather than "send_type".
                intent=new Intent(mContext, NewContactActivity_.class);
                Bundle bundle=new Bundle();
                bundle.putString("name",model.getName());
                bundle.putString("phone",model.getPhone());
                bundle.putString("tel",model.getTel());
                bundle.putString("company",model.getCompany());
                bundle.putString("type",model.getType());
                bundle.putString("province",model.getProvince());
                bundle.putString("city",model.getCity());
                bundle.putString("district",model.getDistrict());
                bundle.putString("id",model.getId());
                intent.putExtras(bundle);
                // The popup is dismissed before the editor starts, and the edit result returns to
                // the hosting Activity with request code 1.
                dismiss();
                mContext.startActivityForResult(intent,1);
                break;
            case R.id.popup_contianer:
                dismiss();
                break;
        }
    }
}
