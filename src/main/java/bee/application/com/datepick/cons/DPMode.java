/*
 * Lists the three picker modes SINGLE, MULTIPLE and NONE, with no behavior attached.
 */
package bee.application.com.datepick.cons;

public enum DPMode {
    SINGLE, MULTIPLE, NONE
}
