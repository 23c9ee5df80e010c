/*
 * Implements an empty interface with an empty body, so it adds no behaviour.
 */
package org.pelvizo.coeus.propdev.impl.krms;


public class PropDevJavaFunctionKrmsTermServiceImpl implements PropDevJavaFunctionKrmsTermService {
}
