/*
 * Empty interface; AwardHierarchyServiceImpl is a component that implements it.
 */
package org.pelvizo.kra.award.awardhierarchy;

public interface AwardHierarchyService {
}
