/*
 * Maps a member source name to the set of member ids within it.
 */
package com.el.edp.cds.support.org;

import java.util.HashMap;
import java.util.Set;

public class EdpOrgCrowd extends HashMap<String, Set<String>> {

}
