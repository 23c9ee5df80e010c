/*
 * Component scanning registers this empty class as an AwardHierarchyService bean.
 */
package org.pelvizo.kra.award.awardhierarchy;

import org.springframework.stereotype.Component;

@Component
public class AwardHierarchyServiceImpl implements AwardHierarchyService {
}
