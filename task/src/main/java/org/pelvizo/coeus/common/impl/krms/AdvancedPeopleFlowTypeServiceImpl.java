/*
 * Declares no members; it only supplies a class implementing PeopleFlowTypeService.
 */
package org.pelvizo.coeus.common.impl.krms;

import org.pelvizo.rice.kew.framework.peopleflow.PeopleFlowTypeService;

public class AdvancedPeopleFlowTypeServiceImpl implements PeopleFlowTypeService {
}
