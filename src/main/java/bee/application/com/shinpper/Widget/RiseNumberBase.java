/*
 * Declares a chainable setup contract: duration and number setters return the view, so calls can
 * be chained before start(), with an optional end listener.
 */
package bee.application.com.shinpper.Widget;

public interface RiseNumberBase {
    RiseNumberTextView setDuration(long duration);
    RiseNumberTextView withNumber(float number);
    RiseNumberTextView withNumber(float number, boolean flag);
    RiseNumberTextView withNumber(int number);
    void start();
    void setOnEnd(RiseNumberTextView.EndListener listener);

}
