/*
 * Declares six private int constants, 0 through 5; the class has no other members, so none of them
 * can be read outside it.
 */
package bee.application.com.shinpper.Utils;

public class ImageInput {
    private final static int FINISH = 0;
    private final static int FROM_ALBUM = 1;
    private final static int FROM_CAMERA = 2;
    private final static int CUT_PHOTO=3;
    private final static int CHOOSE_FROM_ALBUM =4;
    private final static int SET_PHOTO=5;
}
