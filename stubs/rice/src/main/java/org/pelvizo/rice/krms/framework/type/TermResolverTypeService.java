// Stand-in for the rice framework type of the same name.
package org.pelvizo.rice.krms.framework.type;

public interface TermResolverTypeService {
}
