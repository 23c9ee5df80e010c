/*
 * Declares no members; it only supplies a class implementing ActionTypeService.
 */
package org.pelvizo.coeus.instprop.impl.krms;

import org.pelvizo.rice.krms.framework.type.ActionTypeService;

public class InstitutionalProposalValidationActionTypeServiceImpl implements ActionTypeService {
}
