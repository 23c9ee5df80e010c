/*
 * Implements an empty interface and only keeps the AwardHierarchyService handed to its setter;
 * AwardHierarchyServiceImpl is a component of that type.
 */
package org.pelvizo.kra.award.service.impl;

import org.pelvizo.kra.award.awardhierarchy.AwardHierarchyService;
import org.pelvizo.kra.award.service.AwardJavaFunctionKrmsTermService;

public class AwardJavaFunctionKrmsTermServiceImpl implements AwardJavaFunctionKrmsTermService {

    private AwardHierarchyService awardHierarchyService;

    public void setAwardHierarchyService(AwardHierarchyService awardHierarchyService) {
        this.awardHierarchyService = awardHierarchyService;
    }
}
