/*
 * Declares no members; it only supplies a class implementing TermResolverTypeService.
 */
package org.pelvizo.kra.award.customdata;

import org.pelvizo.rice.krms.framework.type.TermResolverTypeService;

public class AwardCustomDataResolverTypeServiceImpl implements TermResolverTypeService {
}
