/*
 * Implements an empty interface with an empty body, so it adds no behaviour at all.
 */
package org.pelvizo.kra.award.budget.service.impl;

import org.pelvizo.kra.award.budget.AwardBudgetJavaFunctionKrmsTermService;

public class AwardBudgetJavaFunctionKrmsTermServiceImpl implements AwardBudgetJavaFunctionKrmsTermService {
}
