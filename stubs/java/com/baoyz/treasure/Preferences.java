// Stand-in for the Treasure preferences library's @Preferences annotation (not served): marks an interface whose implementation keeps its values in SharedPreferences.
package com.baoyz.treasure;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Preferences {
}
