// Stand-in for the Treasure preferences library's @Clear annotation (not served): marks a method that clears the preferences.
package com.baoyz.treasure;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Clear {
}
