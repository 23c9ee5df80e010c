/*
 * Declares no members; it only supplies a class implementing ActionTypeService.
 */
package org.pelvizo.coeus.subaward.impl.krms;

import org.pelvizo.rice.krms.framework.type.ActionTypeService;

public class SubawardValidationActionTypeServiceImpl implements ActionTypeService {
}
