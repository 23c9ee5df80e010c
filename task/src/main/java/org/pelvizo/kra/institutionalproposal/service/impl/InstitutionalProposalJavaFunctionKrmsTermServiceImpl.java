/*
 * Implements an empty interface and only keeps the FiscalYearMonthService handed to its setter, a
 * type for which FiscalYearMonthServiceImpl is a scanned component with no members.
 */
package org.pelvizo.kra.institutionalproposal.service.impl;

import org.pelvizo.coeus.common.framework.fiscalyear.FiscalYearMonthService;
import org.pelvizo.kra.institutionalproposal.service.InstitutionalProposalJavaFunctionKrmsTermService;

public class InstitutionalProposalJavaFunctionKrmsTermServiceImpl implements InstitutionalProposalJavaFunctionKrmsTermService {

    private FiscalYearMonthService fiscalYearMonthService;

    public void setFiscalYearMonthService(FiscalYearMonthService fiscalYearMonthService) {
        this.fiscalYearMonthService = fiscalYearMonthService;
    }
}
