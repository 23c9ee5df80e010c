/*
 * Empty interface; FiscalYearMonthServiceImpl is a component that implements it.
 */
package org.pelvizo.coeus.common.framework.fiscalyear;

public interface FiscalYearMonthService {
}
