// Stand-in for the rice framework type of the same name.
package org.pelvizo.rice.kew.framework.peopleflow;

public interface PeopleFlowTypeService {
}
