// Stand-in for the Treasure preferences library's @Commit annotation (not served): marks a setter that commits at once.
package com.baoyz.treasure;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Commit {
}
