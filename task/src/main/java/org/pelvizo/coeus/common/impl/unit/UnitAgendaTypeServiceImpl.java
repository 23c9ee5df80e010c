/*
 * Declares no members; it only supplies a class implementing AgendaTypeService.
 */
package org.pelvizo.coeus.common.impl.unit;

import org.pelvizo.rice.krms.framework.type.AgendaTypeService;

public class UnitAgendaTypeServiceImpl implements AgendaTypeService {
}
