/*
 * Base for popups shown in the middle of the screen. The constructor asks the subclass, through
 * getPopupView and getAnimaView, for the content view and the view to animate. It wraps the
 * content in a PopupWindow of the given size and wires an optional tap-to-close view to dismiss.
 * showPopupWindow shows the window and then plays the entry Animation, or the entry Animator when
 * there is no Animation. dismiss plays the exit Animator first and closes the window only when
 * that animator ends.
 */
package bee.application.com.shinpper.PopWindown;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import bee.application.com.shinpper.ContactList.SortModel;

/**
 * 弹窗基类：子类给出弹窗的 View、做动画的 View 和进出动画
 */
public abstract class BasePopupWindow implements BasePopup {

    protected Activity mContext;
    protected View mPopupView;
    protected View mAnimaView;
    protected PopupWindow mPopupWindow;

    public BasePopupWindow(Activity context, int width, int height) {
        mContext = context;
        // getPopupView runs inside this constructor, before any subclass field initialiser has
        // run, so it may rely only on mContext, set just above; getPopupViewById inflates with
        // that context.
        mPopupView = getPopupView();
        mAnimaView = getAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        View dismissView = getClickToDismissView();
        // A null dismiss view means the subclass offers no tap-to-close target.
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation getShowAnimation();

    public abstract Animator getShowAnimator();

    public abstract Animator getExitAnimator();

    /**
     * 这个方法中返回的View当被点击时会触发关闭Popup
     */
    protected abstract View getClickToDismissView();

    protected View getPopupViewById(int layoutResId) {
        return LayoutInflater.from(mContext).inflate(layoutResId, null);
    }

    /**
     * 不带联系人显示Pop
     */
    public void showPopupWindow(View v) {
        showPopupWindow(v, new SortModel());
    }

    /**
     * 显示Pop（居中），并播放进入动画
     */
    public void showPopupWindow(View v, SortModel model) {
        // v only supplies the window to show over; the popup is centred with zero offset wherever
        // v sits.
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        if (mAnimaView != null) {
            Animation animation = getShowAnimation();
            // A view Animation takes precedence; the Animator is asked for only when
            // getShowAnimation returns null.
            if (animation != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(animation);
            } else if (getShowAnimator() != null) {
                getShowAnimator().start();
            }
        }
    }

    /**
     * 先播放退出动画，再关闭
     */
    public void dismiss() {
        Animator exit = getExitAnimator();
        // With no exit Animator, or when the window is not showing, it closes at once with no
        // animation.
        if (exit == null || !mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        // The window closes in onAnimationEnd, so isShowing stays true while the exit animation
        // plays.
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mPopupWindow.dismiss();
            }
        });
        exit.start();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }
}
