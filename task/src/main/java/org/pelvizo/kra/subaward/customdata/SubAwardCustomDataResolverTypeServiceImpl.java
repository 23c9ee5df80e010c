/*
 * Declares no members; it only supplies a class implementing TermResolverTypeService.
 */
package org.pelvizo.kra.subaward.customdata;

import org.pelvizo.rice.krms.framework.type.TermResolverTypeService;

public class SubAwardCustomDataResolverTypeServiceImpl implements TermResolverTypeService {
}
