/*
 * Empty interface; PropDevJavaFunctionKrmsTermServiceImpl implements it with no members.
 */
package org.pelvizo.coeus.propdev.impl.krms;

public interface PropDevJavaFunctionKrmsTermService {
}
