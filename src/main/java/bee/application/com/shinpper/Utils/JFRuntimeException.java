/*
 * Unchecked exception carrying a message and, optionally, the cause it wraps.
 */
package bee.application.com.shinpper.Utils;

public class JFRuntimeException extends RuntimeException {

	public JFRuntimeException(final String s, final Throwable throwable) {
		super(s, throwable);
	}

	public JFRuntimeException(final String s) {
		super(s);
	}

}
