// Stand-in for the rice service bus exporter: there is no bus, so publishing a service logs it.
package org.pelvizo.rice.ksb.api.bus.support;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

public class ServiceBusExporter implements InitializingBean {

    private static final Log LOG = LogFactory.getLog(ServiceBusExporter.class);

    private JavaServiceDefinition serviceDefinition;

    public void setServiceDefinition(JavaServiceDefinition serviceDefinition) {
        this.serviceDefinition = serviceDefinition;
    }

    @Override
    public void afterPropertiesSet() {
        LOG.info(String.format("Published {%s}%s as %s on the service bus", serviceDefinition.getServiceNameSpaceURI(),
                serviceDefinition.getLocalServiceName(), serviceDefinition.getServiceInterface()));
    }
}
