/*
 * Empty interface; AwardBudgetJavaFunctionKrmsTermServiceImpl implements it with no members.
 */
package org.pelvizo.kra.award.budget;

public interface AwardBudgetJavaFunctionKrmsTermService {
}
