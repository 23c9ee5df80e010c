/*
 * Empty interface; CustomDataJavaFunctionKrmsTermServiceImpl implements it with no members.
 */
package org.pelvizo.coeus.common.impl.custom;

public interface CustomDataJavaFunctionKrmsTermService {
}
