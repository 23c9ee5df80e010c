/*
 * Implements an empty interface with an empty body, so it adds no behaviour.
 */
package org.pelvizo.coeus.common.impl.custom;


public class CustomDataJavaFunctionKrmsTermServiceImpl implements CustomDataJavaFunctionKrmsTermService {
}
