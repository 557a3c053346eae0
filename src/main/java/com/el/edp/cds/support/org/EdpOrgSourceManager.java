/*
 * Resolves a crowd to user ids by reading only its user source; all other sources are ignored.
 */
package com.el.edp.cds.support.org;

import org.springframework.stereotype.Component;

import java.util.Set;
import java.util.stream.Collectors;

@Component
public class EdpOrgSourceManager {

    public Set<Long> resolveUsers(EdpOrgCrowd crowd) {
        // Ids that are not numeric make Long.valueOf throw NumberFormatException.
        return crowd.getOrDefault("user", Set.of()).stream().map(Long::valueOf).collect(Collectors.toSet());
    }

}
