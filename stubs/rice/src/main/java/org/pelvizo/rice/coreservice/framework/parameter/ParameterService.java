// Stand-in for the rice parameter service: a bean named parameterService, with no members.
package org.pelvizo.rice.coreservice.framework.parameter;

import org.springframework.stereotype.Component;

@Component("parameterService")
public class ParameterService {
}
