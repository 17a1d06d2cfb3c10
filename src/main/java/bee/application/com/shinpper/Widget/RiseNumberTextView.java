/*
 * Counts a TextView from 0 up to a target number with a ValueAnimator. Callers set the duration
 * and number with the chained setters, optionally an end listener, and then call start. Each
 * animation frame writes the current value, either with two decimals or as a truncated integer.
 */
package bee.application.com.shinpper.Widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 数字从 0 滚动到目标值的 TextView；小数显示两位
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

    public interface EndListener {
        void onEndFinish();
    }

    private float number;
    // true 显示两位小数，false 显示整数
    private boolean isFloat = true;
    /**
     * Milliseconds; 1000 unless setDuration changes it.
     */
    private long duration = 1000;
    private EndListener mEndListener;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        // A float defaults to two-decimal display, while the int overload below calls the same
        // method with false for integer display.
        return withNumber(number, true);
    }

    @Override
    public RiseNumberTextView withNumber(float number, boolean flag) {
        this.number = number;
        this.isFloat = flag;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        return withNumber(number, false);
    }

    @Override
    public void setOnEnd(EndListener listener) {
        mEndListener = listener;
    }

    @Override
    public void start() {
        // 上一次还没滚完就停掉，只显示最新的数字
        if (animator != null) {
            // Cancelling a running animator also calls its onAnimationEnd, so the end listener
            // fires for the cut-off roll as well.
            animator.cancel();
        }
        // Each roll starts from 0, whatever the text showed; a negative target counts down.
        animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Locale.US keeps a dot as the decimal separator; the int cast truncates, so 99.9
                // shows 99 in integer mode, and a target of 12.5 ends on 12.50 in float mode.
                setText(isFloat ? String.format(Locale.US, "%.2f", value) : String.valueOf((int) value));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }
}
