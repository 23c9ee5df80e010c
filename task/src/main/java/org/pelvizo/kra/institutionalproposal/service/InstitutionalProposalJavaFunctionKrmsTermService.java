/*
 * Empty interface; InstitutionalProposalJavaFunctionKrmsTermServiceImpl implements it and adds one
 * setter.
 */
package org.pelvizo.kra.institutionalproposal.service;

public interface InstitutionalProposalJavaFunctionKrmsTermService {
}
