/*
 * Empty interface; AwardJavaFunctionKrmsTermServiceImpl implements it and adds one setter.
 */
package org.pelvizo.kra.award.service;

public interface AwardJavaFunctionKrmsTermService {
}
