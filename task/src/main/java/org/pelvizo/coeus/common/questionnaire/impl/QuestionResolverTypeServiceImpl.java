/*
 * Declares no members; it only supplies a class implementing TermResolverTypeService.
 */
package org.pelvizo.coeus.common.questionnaire.impl;

import org.pelvizo.rice.krms.framework.type.TermResolverTypeService;

public class QuestionResolverTypeServiceImpl implements TermResolverTypeService {
}
