package bee.application.com.shinpper.Utils;

/**
 * Subclass of JFRuntimeException. The message and optional cause pass straight to the parent
 * constructors.
 */
public class JFIllegalParamException extends JFRuntimeException {
	private static final long serialVersionUID = 7445865281084247929L;

	/**
	 * Instantiates a new jF illegal param exception.
	 */
	public JFIllegalParamException(final String s, final Throwable throwable) {
		super(s, throwable);
	}

	/**
	 * Instantiates a new jF illegal param exception.
	 */
	public JFIllegalParamException(final String s) {
		super(s);
	}

}
