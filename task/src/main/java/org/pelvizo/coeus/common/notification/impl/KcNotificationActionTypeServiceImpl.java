/*
 * Declares no members; it only supplies a class implementing ActionTypeService.
 */
package org.pelvizo.coeus.common.notification.impl;

import org.pelvizo.rice.krms.framework.type.ActionTypeService;

public class KcNotificationActionTypeServiceImpl implements ActionTypeService {
}
