/*
 * Declares no members; it only supplies a class implementing AgendaTypeService.
 */
package org.pelvizo.coeus.common.impl.costshare;

import org.pelvizo.rice.krms.framework.type.AgendaTypeService;

public class CostShareAgendaTypeServiceImpl implements AgendaTypeService {
}
