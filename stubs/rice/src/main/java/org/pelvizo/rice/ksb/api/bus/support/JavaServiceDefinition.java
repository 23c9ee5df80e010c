// Stand-in for the rice service bus definition of a Java service: holds what is set.
package org.pelvizo.rice.ksb.api.bus.support;

public class JavaServiceDefinition {

    private Object service;
    private String serviceNameSpaceURI;
    private String localServiceName;
    private String serviceInterface;
    private boolean busSecurity;

    public void setService(Object service) {
        this.service = service;
    }

    public String getServiceNameSpaceURI() {
        return serviceNameSpaceURI;
    }

    public void setServiceNameSpaceURI(String serviceNameSpaceURI) {
        this.serviceNameSpaceURI = serviceNameSpaceURI;
    }

    public String getLocalServiceName() {
        return localServiceName;
    }

    public void setLocalServiceName(String localServiceName) {
        this.localServiceName = localServiceName;
    }

    public String getServiceInterface() {
        return serviceInterface;
    }

    public void setServiceInterface(String serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    public void setBusSecurity(boolean busSecurity) {
        this.busSecurity = busSecurity;
    }
}
