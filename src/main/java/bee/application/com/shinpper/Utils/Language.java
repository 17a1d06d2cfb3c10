/*
 * Declares an empty public class with no fields or methods.
 */
package bee.application.com.shinpper.Utils;

public class Language {
}
