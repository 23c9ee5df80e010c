// Stand-in for the rice configuration service: reads the program's settings.
package org.pelvizo.rice.core.api.config.property;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class ConfigurationService {

    @Autowired
    private Environment environment;

    public boolean getPropertyValueAsBoolean(String key) {
        return "true".equals(environment.getProperty(key));
    }
}
