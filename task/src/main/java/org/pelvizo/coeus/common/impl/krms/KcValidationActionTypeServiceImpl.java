/*
 * Declares no members; it only supplies a class implementing ActionTypeService.
 */
package org.pelvizo.coeus.common.impl.krms;

import org.pelvizo.rice.krms.framework.type.ActionTypeService;

public class KcValidationActionTypeServiceImpl implements ActionTypeService {
}
