/*
 * Declares no members; it only supplies a class implementing TermResolverTypeService.
 */
package org.pelvizo.coeus.propdev.impl.custom;

import org.pelvizo.rice.krms.framework.type.TermResolverTypeService;

public class ProposalDevelopmentCustomDataResolverTypeServiceImpl implements TermResolverTypeService {
}
