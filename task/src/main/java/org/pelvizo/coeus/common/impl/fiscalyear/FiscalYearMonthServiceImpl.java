/*
 * Component scanning under org.pelvizo registers this empty class as a FiscalYearMonthService
 * bean.
 */
package org.pelvizo.coeus.common.impl.fiscalyear;

import org.pelvizo.coeus.common.framework.fiscalyear.FiscalYearMonthService;
import org.springframework.stereotype.Component;

@Component
public class FiscalYearMonthServiceImpl implements FiscalYearMonthService {
}
