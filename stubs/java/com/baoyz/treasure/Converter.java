// Stand-in for the Treasure preferences library's Converter (not served): only its Factory type is named by the preferences classes.
package com.baoyz.treasure;

public interface Converter {
    interface Factory {
    }
}
