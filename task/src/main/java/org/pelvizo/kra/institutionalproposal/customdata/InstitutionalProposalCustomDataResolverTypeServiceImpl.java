/*
 * Declares no members; it only supplies a class implementing TermResolverTypeService, nothing
 * more.
 */
package org.pelvizo.kra.institutionalproposal.customdata;

import org.pelvizo.rice.krms.framework.type.TermResolverTypeService;

public class InstitutionalProposalCustomDataResolverTypeServiceImpl implements TermResolverTypeService {
}
