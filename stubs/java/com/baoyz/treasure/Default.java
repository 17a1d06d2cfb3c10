// Stand-in for the Treasure preferences library's @Default annotation (not served): the value a getter gives when nothing is saved.
package com.baoyz.treasure;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Default {
    String value();
}
