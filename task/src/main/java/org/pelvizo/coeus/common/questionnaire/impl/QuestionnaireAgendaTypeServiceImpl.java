/*
 * Declares no members; it only supplies a class implementing AgendaTypeService.
 */
package org.pelvizo.coeus.common.questionnaire.impl;

import org.pelvizo.rice.krms.framework.type.AgendaTypeService;

public class QuestionnaireAgendaTypeServiceImpl implements AgendaTypeService {
}
